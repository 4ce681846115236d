/*
 * Two public int arrays of fixed resource ids, holding two entries and one entry.
 */
package app.tvschedule.util;

public final class AttrIds
{	
	public static final int[] attrsPrimary = new int[] 
	{2130903389, 2130903390};
	
	public static final int[] attrsSecondary = new int[] 
	{2130903391};
}

/*
 * Line callback that appends each received string plus a newline to a shared buffer, so the joined
 * text ends with a newline.
 */
package app.tvschedule.util;

import app.core.ValueCallback;

public final class LicenseTextCollector implements ValueCallback<String>
{
    public final StringBuilder buffer;

    public LicenseTextCollector(StringBuilder buffer)
    {
        this.buffer = buffer;
    }

    @Override
    public void accept(String s)
    {
        buffer.append(s).append('\n');
    }
}

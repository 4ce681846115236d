/*
 * Two themes, each with a label string resource; the older Korean description field remains but is
 * deprecated.
 */
package app.settings;

import com.gmail.ecogeo.tvschedule2.R;

public enum Theme {
    LIGHT("밝은 테마", R.string.eco_theme_light),
    DARK("어두운 테마", R.string.eco_theme_dark),;

    /**
     * @deprecated use 'labelRes'
     */
    @Deprecated
    public String description;

    public int labelRes;

    Theme(String description, int labelRes) {
        this.description = description;
        this.labelRes = labelRes;
    }

}

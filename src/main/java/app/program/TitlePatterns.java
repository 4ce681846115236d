/*
 * Regexes for program titles: bracketPattern matches square-bracketed text or a parenthesised
 * number followed by 회, while episodePattern matches only the latter.
 */
package app.program;

import java.util.regex.Pattern;

public abstract class TitlePatterns {

    public static final Pattern bracketPattern = Pattern.compile("(\\[[^\\]]+\\])|(\\(\\d+회\\))");

    public static final Pattern episodePattern = Pattern.compile("(\\(\\d+회\\))");

}

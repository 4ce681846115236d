/*
 * Specializes the parser to jsoup: fetched content is an Elements list of Element entries.
 */
package app.epg.parser;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class HtmlScheduleParser extends ScheduleParser<Elements, Element> {
}

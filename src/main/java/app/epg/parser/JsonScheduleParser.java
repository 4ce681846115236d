/*
 * Specializes the parser to Jackson trees, keeping one ObjectMapper per instance for reading
 * response bodies.
 */
package app.epg.parser;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class JsonScheduleParser extends ScheduleParser<JsonNode, JsonNode> {
	public ObjectMapper objectMapper = new ObjectMapper();
}

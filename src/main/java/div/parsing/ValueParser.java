/*
 * Turns a JSONObject into a JsonConvertible, given a ParsingEnvironment that supplies the logger
 * and error handler.
 */
package div.parsing;

import org.json.JSONObject;

public interface ValueParser {
    JsonConvertible parse(ParsingEnvironment parsingEnvironment, JSONObject jSONObject);
}

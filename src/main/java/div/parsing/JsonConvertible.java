/*
 * Contract for objects that can render themselves as an org.json JSONObject.
 */
package div.parsing;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}

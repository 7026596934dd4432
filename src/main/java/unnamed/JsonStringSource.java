/*
 * Extends RequestProvider with a method that maps a JSON object to a string.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonStringSource extends RequestProvider {

    String get(JSONObject jsonObject);
}

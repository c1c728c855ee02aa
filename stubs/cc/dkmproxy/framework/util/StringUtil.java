// Stand-in for the proxy framework's string helper.
package cc.dkmproxy.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
	/** Parses JSON, including the lenient form {msg:'text'}; a text that is no JSON gives an empty object. */
	public static JSONObject toJSON(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			AKLogUtil.e("toJSON: " + e.getMessage());
			return new JSONObject();
		}
	}
}

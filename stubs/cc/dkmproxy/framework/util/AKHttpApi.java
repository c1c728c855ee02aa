// Stand-in for the proxy framework's HTTP client: a synchronous HttpURLConnection request whose JSON
// answer goes to the callback; a failure answers {state: 0, error_msg}.
package cc.dkmproxy.framework.util;

import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AKHttpApi {
	public enum ProxySdkHttpMethod { GET, POST }

	public void send(ProxySdkHttpMethod method, String url, Map<String, String> params,
			IHttpRequestJsonCallBack callBack) {
		JSONObject response;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method.name());
			try (InputStream in = connection.getInputStream()) {
				response = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			response = new JSONObject(Map.of("state", 0, "error_msg", "request failed: " + e));
		}
		callBack.callBack(response);
	}
}

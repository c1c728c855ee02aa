// Stand-in for the proxy's server at AkSDKConfig.AK_URL, run in-process by the tests and
// the host example: it keeps each request in `requests` and answers token checks, orders and events.
package cc.dkmproxy.server;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.util.AesEncryptionUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyServerStub {
	/** Each request got: its method and its decrypted args. */
	public static final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
	private static HttpServer server;
	private static int orders;
	private static int payType = 1;
	private static List<String> payChannels;

	/** Listens at the port of AK_URL; orders answer payType 1, or 2 with the given channels. */
	public static synchronized void start(int orderPayType, List<String> channels) throws Exception {
		payType = orderPayType;
		payChannels = channels;
		requests.clear();
		if (server == null) {
			URI url = URI.create(AkSDKConfig.AK_URL);
			server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
			server.createContext("/", ProxyServerStub::handle);
			server.start();
		}
	}

	private static void handle(HttpExchange exchange) throws java.io.IOException {
		JSONObject answer = new JSONObject();
		try {
			String method = "", args = "";
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals("m")) method = kv[1];
				if (kv[0].equals("args")) args = AesEncryptionUtil.decrypt(kv[1], "YOUR_AES_KEY", "YOUR_AES_IV");
			}
			requests.add(new String[] {method, args});
			answer = answer(method, new JSONObject(args));
		} catch (Exception e) {
			answer = new JSONObject(Map.of("state", 0, "error_msg", e.toString()));
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static synchronized JSONObject answer(String method, JSONObject args) throws Exception {
		JSONObject answer = new JSONObject().put("state", 0).put("error_msg", "");
		JSONObject data = new JSONObject();
		if (method.equals("User_LoginCheck")) {
			if (args.optString("cp_token").isEmpty()) return answer.put("error_msg", "empty token");
			String openId = args.getString("cp_openId");
			data.put("uid", "u" + Math.abs(openId.hashCode())).put("account", "vivo_" + openId)
					.put("token", Integer.toHexString((openId + args.getString("cp_token")).hashCode()));
		} else if (method.startsWith("Pay_")) {
			if (args.optDouble("money", 0) <= 0) return answer.put("error_msg", "money must be above 0");
			String orderId = "A" + System.currentTimeMillis() + (++orders);
			data.put("orderId", orderId).put("payType", payType)
					.put("pay_data", new JSONObject().put("orderNumber", "T" + orderId)
							.put("accessKey", Integer.toHexString((orderId + args.get("money")).hashCode())));
			if (payType == 2) data.put("payChannel", new JSONArray(payChannels));
		} else if (!method.equals("Data_TrackEvent")) {
			return answer.put("error_msg", "unknown method " + method);
		}
		return answer.put("state", 1).put("data", data);
	}
}

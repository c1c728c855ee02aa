/*
 * Builds the arguments of a Data_TrackEvent call (the shared request fields, the signed-in uid,
 * the event name and its parameters as a nested object). It AES-encrypts them into the query
 * string after AK_URL and POSTs that through AKHttpApi, so callers get no result back.
 */
package cc.raltato.vivo;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.util.AKHttpApi;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.AesEncryptionUtil;
import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Uploads the plug-in's events to the proxy's server, the way ProxyPayPlugin.payOrderId sends an
 * order; the answer is only logged.
 */
public class UploadEvent {

	public static void trackEventForParam(final String event, TreeMap<String, String> params) {
		StringBuilder sendUrl = new StringBuilder();
		try {
			// Action, server id and role level stay empty because the method travels in the m=
			// parameter instead.
			JSONObject args = AKHttpUtil.jsonParam("", "", "");
			args.put("userID", AkSDKConfig.sUid);
			args.put("event", event);
			args.put("params", new JSONObject(params));
			sendUrl.append("?m=Data_TrackEvent").append(
					"&args=" + AesEncryptionUtil.encrypt(args.toString(), "YOUR_AES_KEY", "YOUR_AES_IV"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, AkSDKConfig.AK_URL + sendUrl, null, new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(JSONObject response) {
				AKLogUtil.d("trackEvent " + event + ": " + response);
			}
		});
	}
}

// Stand-in for the proxy framework's calls to its server at AkSDKConfig.AK_URL: a POST of
// ?m=<method>&args=<AES of the JSON arguments>, answered by {state, error_msg, data}.
package cc.dkmproxy.framework.util;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.openapi.AkSDK;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AKHttpUtil {
	public interface SuccessCallback {
		void onSuccess(JSONObject data);

		void onFaile(String msg);
	}

	/** The fields every request carries. */
	public static JSONObject jsonParam(String action, String serverId, String roleLevel) throws Exception {
		JSONObject param = new JSONObject();
		param.put("gameId", AkSDKConfig.AK_GAMEID);
		param.put("partnerId", AkSDKConfig.AK_PARTNERID);
		param.put("channelId", AkSDKConfig.AK_CHANNEL_ID);
		param.put("action", action);
		param.put("serverId", serverId);
		param.put("roleLevel", roleLevel);
		param.put("time", System.currentTimeMillis() / 1000);
		return param;
	}

	/** Verifies the channel's token; on success keeps the account and tells the game with code 3. */
	public static void authLogin(Map<String, String> params, final SuccessCallback callback) {
		post("User_LoginCheck", params, "", "", new SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				AkSDKConfig.sUid = data.optString("uid");
				AkSDKConfig.sAccount = data.optString("account");
				AkSDKConfig.sToken = data.optString("token");
				AkSDK.getInstance().getResultCallback().onResult(3, data);
				callback.onSuccess(data);
			}

			@Override
			public void onFaile(String msg) {
				callback.onFaile(msg);
			}
		});
	}

	/** Asks the server for an order of the pay param. */
	public static void SdkParentOrderId(Map<String, String> extra, AkPayParam param, SuccessCallback callback) {
		Map<String, Object> fields = new TreeMap<String, Object>(extra);
		fields.put("userID", AkSDKConfig.sUid);
		fields.put("money", param.getPrice() + "");
		fields.put("productId", param.getProductId());
		fields.put("productName", param.getProductName());
		fields.put("roleID", param.getRoleId());
		fields.put("roleName", param.getRoleName());
		fields.put("extension", param.getExtension());
		post("Pay_SdkParentOrder", fields, param.getServerId(), param.getRoleLevel() + "", callback);
	}

	private static void post(String method, Map<String, ?> fields, String serverId, String roleLevel,
			final SuccessCallback callback) {
		String url;
		try {
			JSONObject args = jsonParam(method, serverId, roleLevel);
			for (Map.Entry<String, ?> field : fields.entrySet()) {
				args.put(field.getKey(), field.getValue());
			}
			url = AkSDKConfig.AK_URL + "?m=" + method + "&args="
					+ AesEncryptionUtil.encrypt(args.toString(), "YOUR_AES_KEY", "YOUR_AES_IV");
		} catch (Exception e) {
			callback.onFaile(e.toString());
			return;
		}
		new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, url, null, response -> {
			if (response.optInt("state") == 1) {
				callback.onSuccess(response.optJSONObject("data"));
			} else {
				callback.onFaile(response.optString("error_msg"));
			}
		});
	}
}

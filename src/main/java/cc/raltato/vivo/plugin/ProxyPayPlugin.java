/*
 * Bridges the framework's payment interface to the channel SDK and fetches an order id from the
 * server. pay passes the parameters straight to the ProxyPluginSDK singleton. The static
 * payOrderId packs role, product and price fields into JSON and encrypts it into the args query of
 * a POST to the configured base URL. It shows a progress bar on the SDK's current activity until
 * the response arrives. A state of 1 hands the data object to the caller's success callback; any
 * other state reports the error message and also sends a failure result to the SDK-wide result
 * callback.
 */
package cc.raltato.vivo.plugin;

import android.app.Activity;
import android.content.Context;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.plugin.IPayPlugin;
import cc.dkmproxy.framework.util.AKHttpApi;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.AesEncryptionUtil;
import cc.dkmproxy.framework.util.ProgressBarUtil;
import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;
import cc.dkmproxy.openapi.AkSDK;
import cc.raltato.vivo.ProxyPluginSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理支付插件代理类
 *
 */
public class ProxyPayPlugin implements IPayPlugin {

	private Activity mActivity = null;

	public ProxyPayPlugin(Activity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void pay(AkPayParam param) {
		// The singleton does the channel payment, using the same parameters unchanged.
		ProxyPluginSDK.getInstance().localpay(param);
	}

	public static void payOrderId(Context context, String userId, AkPayParam param,
								  final AKHttpUtil.SuccessCallback callback) {
		StringBuilder sendUrl = new StringBuilder();
		try {
			// Starts from the framework's shared parameter object, built from an empty first
			// argument, the server id and the role level as text.
			JSONObject args = AKHttpUtil.jsonParam("",param.getServerId(),param.getRoleLevel()+"");
			args.put("userID", userId);
			args.put("productId", param.getProductId());
			args.put("productName", param.getProductName());
			args.put("money", param.getPrice() + "");
			args.put("roleID", param.getRoleId());
			args.put("roleName", param.getRoleName());

			args.put("extension", param.getExtension());
			// The JSON text is AES-encrypted and sent as the args query value after the method
			// selector.
			sendUrl.append("?m=Pay_GnDealOrder").append(
					"&args=" + AesEncryptionUtil.encrypt(args.toString(), "YOUR_AES_KEY", "YOUR_AES_IV"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String lResultUrl = AkSDKConfig.AK_URL + sendUrl;
		AKLogUtil.d(lResultUrl);
		// 显示等待
		ProgressBarUtil.showProgressBar(AkSDK.getInstance().getActivity());
		new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, lResultUrl, null, new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(JSONObject lResponse) {
				// Hidden before parsing, so the bar is removed whether the response succeeds,
				// fails or throws.
				ProgressBarUtil.hideProgressBar(AkSDK.getInstance().getActivity());
				try {
					// Missing fields fall back to defaults: no state gives -3, which takes the
					// failure branch, and a missing data object reaches onSuccess as null.
					int state = lResponse.has("state") ? lResponse.getInt("state") : -3;
					String message = lResponse.has("error_msg") ? lResponse.getString("error_msg") : "";
					JSONObject data = lResponse.has("data") ? lResponse.getJSONObject("data") : null;
					if (state == 1) {
						if (callback != null) {
							callback.onSuccess(data);
						}
					} else {
						if (callback != null) {
							callback.onFaile(message);
						}
						JSONObject info = new JSONObject();
						try {
							info.put("msg", "获取订单号失败");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Besides the caller's callback, the SDK-wide result listener gets code 11
						// with a fixed failure message.
						AkSDK.getInstance().getResultCallback().onResult(11, info);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

}

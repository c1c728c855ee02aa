/*
 * Connects the game's proxy framework to the Vivo union SDK. It initialises that SDK with the
 * configured appId and turns Vivo account callbacks into framework result codes. It also checks
 * login tokens with the framework's server, creates orders and starts Vivo payment, reports role
 * data and shows the exit dialog. The single instance holds the activity captured in
 * initChannelSDK and the login state, so applicationOnCreate and initChannelSDK must run before
 * login, pay, role reports or back handling. Results go back through AkSDK's result callback as
 * numeric codes, and analytics go through AKStatistics and UploadEvent.
 */
package cc.raltato.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.extend.AkCustomerAct;
import cc.dkmproxy.framework.plugin.AKStatistics;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.dkmproxy.framework.util.StringUtil;
import cc.dkmproxy.openapi.AkSDK;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {

	/**
	 * Captured from AkSDK in initChannelSDK and null until then; payment launch, the order
	 * chooser, role reports and the exit dialog all read it.
	 */
	private Activity mActivity;
    private static ProxyPluginSDK instance;
    private static final String TAG = ProxyPluginSDK.class.getSimpleName();

	/**
	 * Copied from AkSDKConfig only after server token verification succeeds; logout() sends these
	 * values, so before verification it reports empty strings.
	 */
	private String mUid="";
	private String mAccount="";
	private String mToken="";
	/**
	 * Vivo's per-user identifier from the login callback, passed as the payer in VivoPayInfo and
	 * cleared on either logout path.
	 */
	private String mOpenId="";
	/**
	 * Static so the pay callback can read the order being paid; each SdkPay call overwrites it
	 * with the newest order.
	 */
	private static AkPayParam mParam;

	private ProxyPluginSDK(){

	}

	public void attachBaseContext(Context paramContext){

	}

	/**
	 * Reads appId from platform config, defaulting to empty, and initialises the Vivo SDK with the
	 * given context; this precedes initChannelSDK so callbacks register on an initialised SDK.
	 */
	public void applicationOnCreate(Context paramContext){

		String appId = PlatformConfig.getInstance().getData("appId", "");
		VivoUnionSDK.initSdk(paramContext, appId, false);

	}

	/**
	 * Creates the instance on the first call; the null check has no locking.
	 */
	public static ProxyPluginSDK getInstance(){
        if (instance == null) {
			instance = new ProxyPluginSDK();
        }
        return instance;
    }

	public void init(){

	}

	/**
	 * Registers the account callback, then marks the framework initialised and reports code 1 with
	 * game, partner and channel ids and the package; init is reported right away, without waiting
	 * for any Vivo response.
	 */
	public void initChannelSDK() {
		mActivity = AkSDK.getInstance().getActivity();

		VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {
			@Override
			public void onVivoAccountLogin(String userName, String openId, String authToken) {
				// openid：用户唯一标识
				// authtoken:用户身份令牌
				if (!TextUtils.isEmpty(authToken)) {
					mOpenId = openId;
					// TreeMap keeps the parameters in key order and matches the SortedMap type
					// that loginVerifyToken takes.
					SortedMap<String,String> tokenParams = new TreeMap<>();
					tokenParams.put("cp_token",authToken);
					tokenParams.put("cp_openId", openId);
					loginVerifyToken(tokenParams);
				} else {
					AkSDK.getInstance().getResultCallback().onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
				}

			}

			@Override
			public void onVivoAccountLogout(int i) {
				JSONObject js = new JSONObject();
				try {
					js.put("uid", AkSDKConfig.sUid);
					js.put("account", AkSDKConfig.sAccount);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mOpenId = "";
				AkSDKConfig.getInstance().setIsLogin(false);
				AkSDK.getInstance().getResultCallback().onResult(7, js);

			}
			//打开登录页面的时候取消用户登录会回调
			@Override
			public void onVivoAccountLoginCancel() {
				AkSDK.getInstance().getResultCallback().onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
			}
		});
		AKLogUtil.e("result","init success");
		AkSDKConfig.getInstance().setIsInit(true);
		JSONObject initInfo = new JSONObject();
		try {
			initInfo.put("game_id", AkSDKConfig.AK_GAMEID);
			initInfo.put("partner_id", AkSDKConfig.AK_PARTNERID);
			initInfo.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
			initInfo.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG",""));
			AkSDK.getInstance().getResultCallback().onResult(1, initInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the token parameters through AKHttpUtil.authLogin. On success it reads uid and account
	 * from AkSDKConfig, sets the login flag and records a login event whose ext2 is the Vivo
	 * channel info, or "0" when that is null. On failure only a log line is written, so the game
	 * gets no result callback.
	 */
	public void loginVerifyToken(SortedMap<String, String> tokenParams) {
		AKHttpUtil.authLogin(tokenParams, new AKHttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				AKLogUtil.e("loginVerifyToken", "onSuccess data: " + data);
				AKLogUtil.e("校验成功！");
				mUid = AkSDKConfig.sUid;
				mAccount = AkSDKConfig.sAccount;
				AkSDKConfig.getInstance().setIsLogin(true);
				String channelSource = VivoUnionSDK.getChannelInfo(mActivity);
				TreeMap<String,String> eventParams = new TreeMap<>();
				eventParams.put("ext2", channelSource == null ? "0" : channelSource);
				UploadEvent.trackEventForParam("vivo_data_login", eventParams);

			}

			@Override
			public void onFaile(String msg) {

				AKLogUtil.e("loginVerifyToken", "onFaile msg: " + msg);
			}

		});
	}

	/**
	 * Only opens Vivo's login UI; the outcome arrives later through the account callback
	 * registered in initChannelSDK.
	 */
	public void login(){
		AKLogUtil.e("resultVIVO开始登陆");

		VivoUnionSDK.login(AkSDK.getInstance().getActivity());

	}

	/**
	 * Clears the Vivo openId and the login flag and reports code 7 with uid and account; the Vivo
	 * SDK itself is not called.
	 */
	public void logout(){
		JSONObject js = new JSONObject();
		try {
			js.put("uid", mUid);
			js.put("account", mAccount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mOpenId = "";
		AkSDKConfig.getInstance().setIsLogin(false);
		AkSDK.getInstance().getResultCallback().onResult(7, js);

	}

	/**
	 * With no uid or token it starts login instead of paying, and the purchase is not retried
	 * afterwards. Otherwise it stamps the creation time on the param, sends it as cp_createTime in
	 * yyyyMMddHHmmss form (a 14-digit string) and asks the server for an order id. A failed order
	 * request is only logged.
	 */
	public void localpay(final AkPayParam param){
		if (AkSDKConfig.sUid == null
				|| TextUtils.isEmpty(AkSDKConfig.sToken)) {
			login();
		} else {

			long createTime = System.currentTimeMillis();
			param.setCreteTime(createTime);
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			String cp_createTime = format.format(new Date(createTime));
			TreeMap<String, String> map = new TreeMap<>();
			map.put("cp_createTime", cp_createTime);

			AKHttpUtil.SdkParentOrderId(map, param, new AKHttpUtil.SuccessCallback() {
				@Override
				public void onSuccess(JSONObject data) {
					requestOrderIdSuccess(param, data);
				}

				@Override
				public void onFaile(String msg) {
					Log.e(TAG, "下单失败：" + msg);
				}
			});

		}
	}

	/**
	 * Picks the flow from payType, defaulting to 1 when the field is absent. Type 1 pays through
	 * Vivo with orderNumber and accessKey from pay_data, and type 2 stores the server's channel
	 * names and opens the recharge chooser with the same param. Any other value does nothing, and
	 * missing fields fall back to empty values.
	 */
	private void requestOrderIdSuccess(AkPayParam param, JSONObject data) {
		try {
			Log.e(TAG, data.toString());
			String orderId = data.has("orderId") ? data.getString("orderId") : "";
			param.setOrderID(orderId);
			int payType = data.has("payType") ? data.getInt("payType") : 1;
			switch (payType) {
				case 1:
					JSONObject jsonObject = data.has("pay_data") ? data.getJSONObject("pay_data") : new JSONObject();
					String transNo = jsonObject.optString("orderNumber");
					String accessKey = jsonObject.optString("accessKey");
					SdkPay(param, transNo, accessKey);
					break;
				case 2:
					AKLogUtil.d(data.toString());
					JSONArray payChannels = data.has("payChannel") ? data.getJSONArray("payChannel") : new JSONArray();
					ArrayList<String> payList = new ArrayList<>();
					for (int i = 0; i < payChannels.length(); i++) {
						payList.add(i, (String) payChannels.get(i));
					}
					AkPayChannelList.setServerPayList(payList);
					// Uses mActivity, so initChannelSDK must have run before a type 2 order
					// arrives.
					Intent intent = new Intent(mActivity, AkRechargeSelectActivity.class);
					AkRechargeSelectActivity.setAkPayParam(param);
					mActivity.startActivity(intent);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SdkPay(AkPayParam param, String transNo, String accessKey){
		String appId = PlatformConfig.getInstance().getData("appId", "");
		// Price is sent in the smallest currency unit, so 6.0 becomes "600"; rounded, as the float
		// product may fall just below the whole cent.
		int amount = Math.round(param.getPrice()*100.0f);
		// The last argument joins the order id and appId with "|", so order A12 and app 99 give
		// "A12|99".
		VivoPayInfo vivoPayInfo = new VivoPayInfo(param.getProductName(), param.getProductName(), amount+"", accessKey, appId,
				transNo, mOpenId, param.getProductName(), "vip0",  param.getRoleLevel()+"", "工会", param.getRoleId(), param.getRoleName(),
				param.getServerName(), param.getOrderID() + "|" + appId);
		// Payment-start analytics are recorded only once a role has entered the game.
		if(AkSDKConfig.onEnterRoleInfo!=null) {
			AKStatistics.getInstance().setPaymentStart(param.getOrderID(), "vivo", "CNY", param.getPrice());
			AKStatistics.getInstance().setGamePaymentStart(AkSDKConfig.onEnterRoleInfo,param,param.getOrderID(), "vivo", "CNY", param.getPrice(), 0f,param.getProductName(),1);
		}
		mParam = param;

		VivoUnionSDK.pay(mActivity, vivoPayInfo, new VivoPayCallback() {
			@Override
			public void onVivoPayResult(String transNo, boolean isSuccess, String errMsg) {
				// Success with a stored order reports code 9, records payment analytics and sends
				// a pay event; otherwise code 11 is reported.
				if(isSuccess&&mParam!=null){
						AKStatistics.getInstance().setPayment(mParam.getOrderID(), "vivo", "CNY", mParam.getPrice());
						AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo,mParam,mParam.getOrderID(), "vivo", "CNY", mParam.getPrice(), 0f,mParam.getProductName(),1);
						AkSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));

						String channelSource = VivoUnionSDK.getChannelInfo(mActivity);
						TreeMap<String,String> eventParams = new TreeMap<>();
						eventParams.put("ext2", channelSource == null ? "0" : channelSource);
						eventParams.put("game_ver", param.getPrice()+"");
						UploadEvent.trackEventForParam("vivo_data_pay", eventParams);
				}else{
						AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
				}
			}
		});
	}


	/**
	 * Opens the framework's customer service screen only when AkSDK has an activity; otherwise it
	 * does nothing.
	 */
	public void openCustomerserviceCenter(){
		if(AkSDK.getInstance().getActivity()!=null){
			Intent intent = new Intent(AkSDK.getInstance().getActivity(), AkCustomerAct.class);
			AkSDK.getInstance().getActivity().startActivity(intent);
		}
	}

	public void CheckUpdateStart(){

	}

	public void CheckUpdateFinish(){

	}

	public void ClickEnterGameButton(){

	}


	/**
	 * createRole, enterGame and roleUpLevel each send the same VivoRoleInfo built from the current
	 * entered-role info; nothing is sent before a role has entered or before initChannelSDK sets
	 * mActivity.
	 */
	public void createRole(){
		if(AkSDKConfig.onEnterRoleInfo!=null&&mActivity!=null){
			VivoRoleInfo roleInfo = new VivoRoleInfo(AkSDKConfig.onEnterRoleInfo.getRoleId(),
			AkSDKConfig.onEnterRoleInfo.getRoleLevel()+"", AkSDKConfig.onEnterRoleInfo.getRoleName(), AkSDKConfig.onEnterRoleInfo.getServerId(), AkSDKConfig.onEnterRoleInfo.getServerName());
			VivoUnionSDK.reportRoleInfo(roleInfo);
		}
	}
	/*
	* 第三方CP上报游戏角色信息
	* 必要参数
	* roleId 用户在CP系统中的ID
	* roleName  用户名称 / 角色名称
	* roleLevel 角色等级
	* serverName 区服名
	* */
	public void enterGame(){
		if(AkSDKConfig.onEnterRoleInfo!=null&&mActivity!=null){
			VivoRoleInfo roleInfo = new VivoRoleInfo(AkSDKConfig.onEnterRoleInfo.getRoleId(),
					AkSDKConfig.onEnterRoleInfo.getRoleLevel()+"", AkSDKConfig.onEnterRoleInfo.getRoleName(), AkSDKConfig.onEnterRoleInfo.getServerId(), AkSDKConfig.onEnterRoleInfo.getServerName());
			VivoUnionSDK.reportRoleInfo(roleInfo);
		}
    }

	public void roleUpLevel(){
		if(AkSDKConfig.onEnterRoleInfo!=null&&mActivity!=null){
			VivoRoleInfo roleInfo = new VivoRoleInfo(AkSDKConfig.onEnterRoleInfo.getRoleId(),
					AkSDKConfig.onEnterRoleInfo.getRoleLevel()+"", AkSDKConfig.onEnterRoleInfo.getRoleName(), AkSDKConfig.onEnterRoleInfo.getServerId(), AkSDKConfig.onEnterRoleInfo.getServerName());
			VivoUnionSDK.reportRoleInfo(roleInfo);
		}
	}

	public void onStart(){

	}

	public void onPause(){

	}

	public void onResume(){

	}

	public void onNewIntent(Intent newIntent){

	}

	public void onStop(){

	}

	/**
	 * Ends the whole process on destroy, so no code after this hook runs.
	 */
	public void onDestroy(){
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void onRestart(){

	}

	/**
	 * Returns true once Vivo's exit dialog is requested and false when mActivity is unset.
	 * Confirming in the dialog finishes the activity and kills the process, while cancelling
	 * leaves the game running.
	 */
	public boolean onBackPressed()
	{
		// 在退出界面调VivoUnionSDK.exit()方法，玩家点击确定退出游戏后，即可回调到 onExitConfirm()方法
		boolean result = false; // 根据当前是否显示退出对话框返回true/false

		if (mActivity != null)
		{
			// 参数2接口，玩家点击继续游戏回调onExitCancel接口，玩家点击退出游戏回调onExitConfirm接口
			VivoUnionSDK.exit(mActivity, new VivoExitCallback()
			{
				@Override
				public void onExitCancel()
				{
					// 游戏继续
				}

				@Override
				public void onExitConfirm()
				{
					// 确认退出，关闭游戏的页面并结束进程
                    if (mActivity != null) {
                        mActivity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
				}
			});
			result = true;
		}

		return result;
	}

}

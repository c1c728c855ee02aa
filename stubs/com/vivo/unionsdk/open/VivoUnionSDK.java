// Stand-in for the vivo union SDK, a sign-in and billing service that can't be had here: plain dialogs
// for sign-in and exit; payments answer unpaid unless a test's own call set them to pay.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

public class VivoUnionSDK {
	private static String appId;
	private static VivoAccountCallback accountCallback;
	private static boolean paysForTest;
	private static VivoPayInfo lastPayInfo;
	private static VivoRoleInfo lastRoleInfo;

	public static void initSdk(Context context, String id, boolean debug) {
		appId = id;
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("vivo 账号登录")
				.setPositiveButton("登录", (dialog, which) -> {
					String openId = UUID.randomUUID().toString().replace("-", "");
					accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 6), openId,
							UUID.randomUUID().toString());
				})
				.setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
				.show();
	}

	/** The vivo side signs the account out. */
	public static void signOutFromVivo(int code) {
		accountCallback.onVivoAccountLogout(code);
	}

	/** No channel here. */
	public static String getChannelInfo(Activity activity) {
		return null;
	}

	public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		lastPayInfo = payInfo;
		callback.onVivoPayResult(payInfo.getTransNo(), paysForTest, paysForTest ? "" : "未支付");
	}

	/** Only a test's own call may make payments succeed. */
	public static void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public static void reportRoleInfo(VivoRoleInfo roleInfo) {
		lastRoleInfo = roleInfo;
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setTitle("退出游戏？")
				.setPositiveButton("退出游戏", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("继续游戏", (dialog, which) -> callback.onExitCancel())
				.show();
	}

	public static String getAppId() {
		return appId;
	}

	public static VivoPayInfo getLastPayInfo() {
		return lastPayInfo;
	}

	public static VivoRoleInfo getLastRoleInfo() {
		return lastRoleInfo;
	}
}

/*
 * Adapts the framework's user-plugin interface to the ProxyPluginSDK singleton. Application hooks,
 * channel init, login, logout, game-event reports and most activity lifecycle callbacks go
 * unchanged to the singleton method of the same name. The float window, activity result, onCreate,
 * state saving and configuration change callbacks have empty bodies, so those events go no
 * further. The class keeps no state and fetches the singleton on every call, so the singleton sets
 * any required call order, such as initialising before login.
 */
package cc.raltato.vivo.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cc.dkmproxy.framework.plugin.IUserPlugin;
import cc.raltato.vivo.ProxyPluginSDK;

/**
 * 用于登录插件代理类
 */
public class ProxyUserPlugin extends IUserPlugin {
	/**
	 * Both constructors leave the instance empty; the activity argument is not stored.
	 */
	public ProxyUserPlugin(Activity activity) {

	}

	public ProxyUserPlugin() {

	}

	@Override
	public void attachBaseContext(Context paramContext) {
		// Android calls this at application attach time, before applicationOnCreate, so the
		// singleton sees the base context first.
		ProxyPluginSDK.getInstance().attachBaseContext(paramContext);
	}

	@Override
	public void applicationOnCreate(Context paramContext) {
		ProxyPluginSDK.getInstance().applicationOnCreate(paramContext);
	}

	/**
	 * 初始化渠道 sdk
	 */
	@Override
	public void initChannelSDK() {
		ProxyPluginSDK.getInstance().initChannelSDK();
	}

	/**
	 * 用于登陆行为
	 */
	@Override
	public void login() {
		ProxyPluginSDK.getInstance().login();
	}

	/**
	 * 用于切换用户行为
	 */
	@Override
	public void logout() {
		ProxyPluginSDK.getInstance().logout();
	}

	/**
	 * No-op: showing or closing the float window does not reach the singleton.
	 */
	@Override
	public void showFloat() {
	}

	@Override
	public void closeFloat() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
		ProxyPluginSDK.getInstance().onStart();
	}

	@Override
	public void onPause() {
		ProxyPluginSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		ProxyPluginSDK.getInstance().onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		ProxyPluginSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onStop() {
		ProxyPluginSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		ProxyPluginSDK.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		ProxyPluginSDK.getInstance().onRestart();
	}

	@Override
	public boolean onBackPressed() {
		// Returns the singleton's answer unchanged, so it decides whether the back press counts as
		// handled.
		return ProxyPluginSDK.getInstance().onBackPressed();
	}

	/**
	 * No-op: neither saved state nor configuration changes reach the singleton.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void CheckUpdateStart() {
		ProxyPluginSDK.getInstance().CheckUpdateStart();
	}

	@Override
	public void CheckUpdateFinish() {
		ProxyPluginSDK.getInstance().CheckUpdateFinish();
	}

	@Override
	public void ClickEnterGameButton() {
		ProxyPluginSDK.getInstance().ClickEnterGameButton();
	}

	@Override
	public void createRole() {
		ProxyPluginSDK.getInstance().createRole();
	}

	@Override
	public void enterGame() {
		ProxyPluginSDK.getInstance().enterGame();
	}

	@Override
	public void roleUpLevel() {
		ProxyPluginSDK.getInstance().roleUpLevel();
	}

	@Override
	public void openCustomerserviceCenter() {
		ProxyPluginSDK.getInstance().openCustomerserviceCenter();
	}

}

// Stand-in for the proxy framework's user plug-in: the hooks the framework calls on a channel plug-in.
package cc.dkmproxy.framework.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class IUserPlugin {
	public abstract void attachBaseContext(Context paramContext);
	public abstract void applicationOnCreate(Context paramContext);
	public abstract void initChannelSDK();
	public abstract void login();
	public abstract void logout();
	public abstract void showFloat();
	public abstract void closeFloat();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onCreate(Bundle savedInstanceState);
	public abstract void onStart();
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onNewIntent(Intent intent);
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void onRestart();
	public abstract boolean onBackPressed();
	public abstract void onSaveInstanceState(Bundle outState);
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void CheckUpdateStart();
	public abstract void CheckUpdateFinish();
	public abstract void ClickEnterGameButton();
	public abstract void createRole();
	public abstract void enterGame();
	public abstract void roleUpLevel();
	public abstract void openCustomerserviceCenter();
}

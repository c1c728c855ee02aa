// Stand-in for the proxy framework's AkSDKConfig: ids and server address from the plug-in's settings,
// the verified account and the role the game entered with.
package cc.dkmproxy.framework;

import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.PlatformConfig;

public class AkSDKConfig {
	public static final String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
	public static final String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");
	public static final String AK_CHANNEL_ID = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
	public static final String AK_URL = PlatformConfig.getInstance().getData("AK_URL", "");
	public static String sUid;
	public static String sAccount;
	public static String sToken;
	public static AkRoleParam onEnterRoleInfo;

	private static final AkSDKConfig instance = new AkSDKConfig();
	private boolean isLogin;
	private boolean isInit;

	public static AkSDKConfig getInstance() {
		return instance;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsInit(boolean isInit) {
		this.isInit = isInit;
	}
}

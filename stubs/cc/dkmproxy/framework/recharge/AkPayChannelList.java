// Stand-in for the proxy framework's list of pay channels that the server offers.
package cc.dkmproxy.framework.recharge;

import java.util.ArrayList;
import java.util.List;

public class AkPayChannelList {
	private static List<String> serverPayList = new ArrayList<>();

	public static void setServerPayList(List<String> list) {
		serverPayList = list;
	}

	public static List<String> getServerPayList() {
		return serverPayList;
	}
}

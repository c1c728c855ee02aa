// Stand-in for the proxy framework's analytics service: it only logs the calls it gets.
package cc.dkmproxy.framework.plugin;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.AKLogUtil;

public class AKStatistics {
	private static final AKStatistics instance = new AKStatistics();

	public static AKStatistics getInstance() {
		return instance;
	}

	public void setPaymentStart(String orderId, String channel, String currency, float price) {
		AKLogUtil.d("setPaymentStart " + orderId + " " + price);
	}

	public void setPayment(String orderId, String channel, String currency, float price) {
		AKLogUtil.d("setPayment " + orderId + " " + price);
	}

	public void setGamePaymentStart(AkRoleParam role, AkPayParam param, String orderId, String channel,
			String currency, float price, float discount, String productName, int count) {
		AKLogUtil.d("setGamePaymentStart " + orderId + " " + productName);
	}

	public void setGamePayment(AkRoleParam role, AkPayParam param, String orderId, String channel,
			String currency, float price, float discount, String productName, int count) {
		AKLogUtil.d("setGamePayment " + orderId + " " + productName);
	}
}

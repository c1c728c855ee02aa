// Stand-in for the vivo union SDK's pay info: it keeps the amount, transNo, openId and extra info.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	private final String amount, transNo, openId, extInfo;

	public VivoPayInfo(String productName, String productDesc, String amount, String accessKey, String appId,
			String transNo, String openId, String productId, String vipLevel, String roleLevel, String party,
			String roleId, String roleName, String serverName, String extInfo) {
		this.amount = amount;
		this.transNo = transNo;
		this.openId = openId;
		this.extInfo = extInfo;
	}

	public String getAmount() {
		return amount;
	}

	public String getTransNo() {
		return transNo;
	}

	public String getOpenId() {
		return openId;
	}

	public String getExtInfo() {
		return extInfo;
	}
}

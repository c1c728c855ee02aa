// Stand-in for the proxy framework's pay parameters, filled by the host through the constructor.
package cc.dkmproxy.framework.bean;

public class AkPayParam {
	private final float price;
	private final int roleLevel;
	private final String productId, productName, roleId, roleName, serverId, serverName, extension;
	private String orderID;
	private long creteTime;

	public AkPayParam(float price, String productId, String productName, String roleId, String roleName,
			int roleLevel, String serverId, String serverName, String extension) {
		this.price = price;
		this.productId = productId;
		this.productName = productName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
		this.extension = extension;
	}

	public float getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getExtension() {
		return extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setCreteTime(long creteTime) {
		this.creteTime = creteTime;
	}
}

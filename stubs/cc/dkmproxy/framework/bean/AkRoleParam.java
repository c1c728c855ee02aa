// Stand-in for the proxy framework's role bean: the role the game entered with, set by the host.
package cc.dkmproxy.framework.bean;

public class AkRoleParam {
	private final String roleId, roleName, serverId, serverName;
	private final int roleLevel;

	public AkRoleParam(String roleId, int roleLevel, String roleName, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}
}

// Stand-in for the vivo union SDK's role info: it keeps the role's id and name.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	private final String roleId, roleName;

	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}
}

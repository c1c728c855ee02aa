// Stand-in for the vivo union SDK's role info: it keeps the role's id.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	private final String roleId;

	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}
}

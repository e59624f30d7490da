// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.entry;

public class CommonSdkExtendData {
    private String roleId, roleName, roleLevel, servceId, servceName, userMoney, vipLevel, partyname;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getServceId() { return servceId; }
    public void setServceId(String servceId) { this.servceId = servceId; }
    public String getServceName() { return servceName; }
    public void setServceName(String servceName) { this.servceName = servceName; }
    public String getUserMoney() { return userMoney; }
    public void setUserMoney(String userMoney) { this.userMoney = userMoney; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getPartyname() { return partyname; }
    public void setPartyname(String partyname) { this.partyname = partyname; }
}

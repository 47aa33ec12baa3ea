/*
 * Stand-in for the channel SDK's role report (com.garnorio.ccpay.bean.PlayUserInfo): the fields
 * that the adapter sets.
 */
package com.garnorio.ccpay.bean;

public class PlayUserInfo {
    private int dataType;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private long roleCreateTime;
    private int roleGender;
    private String roleID;
    private int roleLevel;
    private long roleLevelUpTime;
    private String roleName;
    private String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "type=" + dataType + " server=" + serverID + "/" + serverName + " role=" + roleID + "/" + roleName
                + " level=" + roleLevel + " vip=" + vip + " money=" + moneyNum + " gender=" + roleGender
                + " created=" + roleCreateTime + " levelUp=" + roleLevelUpTime;
    }
}

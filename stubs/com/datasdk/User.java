/*
 * Part of the replacement for the aggregator's game API (com.datasdk): login, logout and role
 * reports, mapped onto the adapter's user manager and extend parts.
 */
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    private static final User instance = new User();
    private final DataSdk data = DataSdk.getInstance();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        data.adapter.userManager().login(activity, null);
    }

    public void logout(Activity activity) {
        data.adapter.userManager().logout(activity, null);
    }

    /** Reports the role as created, levelled up or entering a server. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean create, boolean levelUp) {
        String type = create ? "createRole" : levelUp ? "levelUp" : "enterServer";
        JSONObject json = new JSONObject();
        try {
            json.put("roleId", role.getGameRoleID());
            json.put("roleName", role.getGameRoleName());
            json.put("roleLevel", role.getGameRoleLevel());
            json.put("zoneId", role.getServerID());
            json.put("zoneName", role.getServerName());
            json.put("balance", role.getGameBalance());
            json.put("vip", role.getVipLevel());
            json.put("roleCTime", role.getRoleCreateTime());
        } catch (JSONException e) {
            Log.e("DataSdk", "role " + e);
        }
        data.adapter.extend().setData(activity, type, json.toString());
    }
}

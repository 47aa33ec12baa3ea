/*
 * Keeps the player's server and role data in static fields that setData fills from a JSON string.
 * It builds PlayUserInfo records from these fields for the SDK. setData reports the game event,
 * and CCPayActivity and the exit listener call buildPlayUserInfo themselves. The dataSet flag
 * gates payment.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.content.Context;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.belsanex.cn.ganga.base.IExtend;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendImpl implements IExtend {

	/**
	 * These defaults apply until setData supplies values. Being static, they are shared by the
	 * whole process.
	 */
	private static int zoneId = 1;
	private static String zoneName = "";
	private static int balance = 0;
	private static long roleCreateTime = 0;
	private static long roleLevelUpTime = 0;
	private static String roleName = "";
	private static String roleId = "1";
	private static int roleLevel = 1;
	private static String vip = "1";
	/**
	 * Read by CCPayActivity, which refuses to pay while it is false.
	 */
	public static boolean dataSet = false;

	/**
	 * Left empty, so role data arrives only through setData.
	 */
	@Override
	public final void setRoleData(Context context, String roleId,
			String roleName, String roleLevel, String zoneName, String vip) {

	}

	@Override
	public final void setData(Context context, String datatype, Object jsonData) {
		try {
			// jsonData must be a String. Any other type throws ClassCastException, which is not
			// caught here, so dataSet stays unchanged.
			JSONObject jData = new JSONObject((String) jsonData);
			// A missing key keeps the previous value, so updates merge. For example,
			// {"roleLevel":"12"} changes only the level.
			if (jData.has("roleId"))
				roleId = jData.getString("roleId");
			if (jData.has("roleName"))
				roleName = jData.getString("roleName");
			// Numeric fields arrive as strings; a non-numeric value throws NumberFormatException.
			if (jData.has("roleLevel"))
				roleLevel = Integer.valueOf(jData
						.getString("roleLevel"));

			// zoneId becomes the server ID in every record, including type 1.
			if (jData.has("zoneId"))
				zoneId = Integer.valueOf(jData
						.getString("zoneId"));
			if (jData.has("zoneName"))
				zoneName = jData.getString("zoneName");

			// Times are parsed as long, so values beyond int range are accepted.
			if (jData.has("roleCTime"))
				roleCreateTime = Long.valueOf(jData
						.getString("roleCTime"));

			if (jData.has("roleLevelMTime"))
				roleLevelUpTime = Long.valueOf(jData
						.getString("roleLevelMTime"));

			if (jData.has("balance"))
				balance = Integer.valueOf(jData
						.getString("balance"));
			if (jData.has("vip"))
				vip = jData.getString("vip");
			// Set only once the whole data has parsed, so malformed data does not enable payment.
			dataSet = true;
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			// Data that fails to parse is neither paid with nor reported, even after earlier data.
			dataSet = false;
			return;
		}

		// Matched after trimming and ignoring case. Any other datatype updates the fields but
		// reports nothing, and a null datatype throws only after the fields are stored.
		if (datatype.trim().equalsIgnoreCase("enterServer")) {
			// enterServer sends two records. Type 1 carries only the server id and name, while
			// type 3 carries the full role data.
			CCPaySdk.getInstance().submitExtraData(buildPlayUserInfo(1));
			CCPaySdk.getInstance().submitExtraData(buildPlayUserInfo(3));
		} else if (datatype.trim().equalsIgnoreCase("levelUp")) {
			CCPaySdk.getInstance().submitExtraData(buildPlayUserInfo(4));
		} else if (datatype.trim().equalsIgnoreCase("createRole")) {
			CCPaySdk.getInstance().submitExtraData(buildPlayUserInfo(2));
		}

	}

	/**
	 * When type is 1, only the type, server id and server name are filled. Every other type adds
	 * the role fields, with gender fixed at 1.
	 */
	public static PlayUserInfo buildPlayUserInfo(int type) {
		PlayUserInfo pInfo = new PlayUserInfo();
		pInfo.setDataType(type);
		pInfo.setServerID(zoneId);
		pInfo.setServerName(zoneName);

		if (1 != type) {
			pInfo.setMoneyNum(balance);
			pInfo.setRoleCreateTime(roleCreateTime);
			pInfo.setRoleGender(1);
			pInfo.setRoleID(roleId);
			pInfo.setRoleLevel(roleLevel);
			pInfo.setRoleLevelUpTime(roleLevelUpTime);
			pInfo.setRoleName(roleName);
			pInfo.setVip(vip);
		}

		return pInfo;
	}
}

package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {
	void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneName, String vip);

	void setData(Context context, String datatype, Object jsonData);
}

package com.belsanex.cn.ganga.http;

public interface StateListener {
	void onStateChanged(TaskState taskState);
}

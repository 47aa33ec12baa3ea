package com.belsanex.cn.ganga.http;

public enum TaskState {
	Started, Canceled, Error, Stopped, Finished
}

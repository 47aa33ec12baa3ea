package com.belsanex.cn.ganga.base;

public interface IHttpListener {
	void response(boolean success, IPR result, String msg);
}

package com.belsanex.cn.ganga.http;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * One request: its url, its body, the sink that the response body goes to and the listener of its
 * states.
 */
public class HttpRequest {
	public static final String METHOD_POST = "POST";

	final String url;
	final PacketWriter sink;
	final StateListener listener;
	final Options options;
	String method = "GET";
	byte[] content;

	public HttpRequest(String url, PacketWriter sink, StateListener listener, Options options) {
		this.url = url;
		this.sink = sink;
		this.listener = listener;
		this.options = options;
	}

	public void setContent(String method, byte[] content) {
		this.method = method;
		this.content = content;
	}

	/** Timeouts in milliseconds. */
	public static class Options {
		public final int connectTimeout;
		public final int readTimeout;

		public Options(int connectTimeout, int readTimeout) {
			this.connectTimeout = connectTimeout;
			this.readTimeout = readTimeout;
		}
	}
}

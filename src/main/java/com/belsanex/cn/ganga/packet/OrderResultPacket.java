package com.belsanex.cn.ganga.packet;

import java.nio.charset.StandardCharsets;

/**
 * The result of a request; result is null when the body was empty.
 */
public class OrderResultPacket {
	public final Result result;

	OrderResultPacket(byte[] data) {
		this.result = data.length == 0 ? null : new Result(new String(data, StandardCharsets.UTF_8));
	}

	public static final class Result {
		private final String data;

		Result(String data) {
			this.data = data;
		}

		public String getData() {
			return data;
		}
	}
}

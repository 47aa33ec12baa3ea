package com.belsanex.cn.ganga.utils;

import com.belsanex.cn.ganga.http.HttpRequest;

import java.security.SecureRandom;

public final class Utils {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** A fresh key for each message. */
	public static byte[] getEncodeKey() {
		byte[] key = new byte[16];
		RANDOM.nextBytes(key);
		return key;
	}

	public static HttpRequest.Options getRequestOptions() {
		return new HttpRequest.Options(10000, 15000);
	}
}

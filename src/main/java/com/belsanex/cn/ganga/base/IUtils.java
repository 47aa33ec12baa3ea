package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

public interface IUtils {
	static String bytesToString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}

package com.belsanex.cn.ganga.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A growing byte buffer that writes big-endian numbers and length-prefixed UTF-8 strings. As an
 * OutputStream, it also collects response bodies.
 */
public class PacketWriter extends ByteArrayOutputStream {

	public void writeInt(int value) {
		write(value >>> 24);
		write(value >>> 16);
		write(value >>> 8);
		write(value);
	}

	/**
	 * Writes the string's UTF-8 length in lengthBytes bytes (1, 2 or 4), then its bytes.
	 */
	public void writeString(String value, int lengthBytes) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		if (lengthBytes < 4 && bytes.length >= 1 << (8 * lengthBytes)) {
			throw new IllegalArgumentException("string too long for " + lengthBytes + " length bytes");
		}
		for (int shift = 8 * (lengthBytes - 1); shift >= 0; shift -= 8) {
			write(bytes.length >>> shift);
		}
		write(bytes, 0, bytes.length);
	}
}

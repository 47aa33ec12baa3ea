package com.belsanex.cn.ganga.utils;

/**
 * The order protocol's reversible encoding. The encoded form is the mode byte, the key's length,
 * the key, then the data, each byte XORed with the key and the mode, so decode needs no key.
 */
public final class CipherUtils {

	public static byte[] encode(byte[] data, int mode, byte[] key) {
		if (key.length == 0 || key.length > 255) {
			throw new IllegalArgumentException("key length " + key.length);
		}
		byte[] out = new byte[2 + key.length + data.length];
		out[0] = (byte) mode;
		out[1] = (byte) key.length;
		System.arraycopy(key, 0, out, 2, key.length);
		for (int i = 0; i < data.length; i++) {
			out[2 + key.length + i] = (byte) (data[i] ^ key[i % key.length] ^ mode);
		}
		return out;
	}

	public static byte[] decode(byte[] data, int mode) {
		if (data.length < 2 || data[0] != (byte) mode) {
			throw new IllegalArgumentException("not encoded in mode " + mode);
		}
		int keyLength = data[1] & 0xff;
		if (keyLength == 0 || data.length < 2 + keyLength) {
			throw new IllegalArgumentException("truncated key");
		}
		byte[] out = new byte[data.length - 2 - keyLength];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) (data[2 + keyLength + i] ^ data[2 + i % keyLength] ^ mode);
		}
		return out;
	}
}

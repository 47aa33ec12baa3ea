package com.belsanex.cn.ganga.packet;

import java.util.HashMap;
import java.util.Map;

/**
 * What PacketCodec decoded, by packet type.
 */
public class ResponsePacket {
	final Map<Integer, Object> results = new HashMap<Integer, Object>();

	/** The result of the given type, or null when the response held none. */
	public Object get(int type) {
		return results.get(type);
	}
}

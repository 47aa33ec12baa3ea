package com.belsanex.cn.ganga.packet;

import java.nio.ByteBuffer;

/**
 * Reads the order's callback url answer into a CbUrlResultPacket.
 */
public class CbUrlQueryPacket extends Packet {
	public static final int TYPE = 292;

	public CbUrlQueryPacket() {
		super(TYPE);
	}

	@Override
	protected Object read(ByteBuffer body) {
		int code = body.getInt();
		return new CbUrlResultPacket(code, readString(body, 2));
	}
}

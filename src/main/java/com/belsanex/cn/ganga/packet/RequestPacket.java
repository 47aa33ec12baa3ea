package com.belsanex.cn.ganga.packet;

import java.nio.ByteBuffer;

/**
 * Reads the whole body of its type as the data of an OrderResultPacket.
 */
public class RequestPacket extends Packet {

	public RequestPacket(int type) {
		super(type);
	}

	@Override
	protected Object read(ByteBuffer body) {
		byte[] data = new byte[body.remaining()];
		body.get(data);
		return new OrderResultPacket(data);
	}
}

package com.belsanex.cn.ganga.packet;

import java.nio.ByteBuffer;

/**
 * Reads the order server's answer about an order into an OrderStatusPacket.
 */
public class OrderQueryPacket extends Packet {
	public static final int TYPE = 3;

	public OrderQueryPacket() {
		super(TYPE);
	}

	@Override
	protected Object read(ByteBuffer body) {
		int status = body.getInt();
		return new OrderStatusPacket(status, readString(body, 2));
	}
}

package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * An order's status, 0 when it was created, and its id.
 */
public class OrderStatusPacket extends Packet {
	public final int status;
	public final String orderId;

	public OrderStatusPacket(int status, String orderId) {
		super(OrderQueryPacket.TYPE);
		this.status = status;
		this.orderId = orderId;
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(status);
		out.writeString(orderId, 2);
	}
}

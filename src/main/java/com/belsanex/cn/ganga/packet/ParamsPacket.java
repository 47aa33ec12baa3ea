package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * Extra key/value pairs: the caller writes each pair into getWriter() and counts it in count.
 */
public class ParamsPacket extends Packet {
	public static final int TYPE = 2;
	public int count;
	private final PacketWriter writer = new PacketWriter();

	public ParamsPacket() {
		super(TYPE);
	}

	public PacketWriter getWriter() {
		return writer;
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(count);
		out.write(writer.toByteArray(), 0, writer.size());
	}
}

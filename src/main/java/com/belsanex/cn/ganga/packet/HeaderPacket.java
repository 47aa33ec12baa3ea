package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * Opens a request with the protocol's version.
 */
public class HeaderPacket extends Packet {
	public static final int TYPE = 1;
	private static final int PROTOCOL_VERSION = 1;

	public HeaderPacket() {
		super(TYPE);
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(PROTOCOL_VERSION);
	}
}

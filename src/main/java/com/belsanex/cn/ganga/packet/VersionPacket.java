package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

public class VersionPacket extends Packet {
	public static final int TYPE = 5;
	private final String version;

	public VersionPacket(String version) {
		super(TYPE);
		this.version = version;
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeString(version, 1);
	}
}

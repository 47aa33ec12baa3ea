package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * The callback url of an order, valid when code is 0.
 */
public class CbUrlResultPacket extends Packet {
	public final int code;
	public final String cbUrl;

	public CbUrlResultPacket(int code, String cbUrl) {
		super(CbUrlQueryPacket.TYPE);
		this.code = code;
		this.cbUrl = cbUrl;
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(code);
		out.writeString(cbUrl, 2);
	}
}

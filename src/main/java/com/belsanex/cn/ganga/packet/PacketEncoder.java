package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames packets, in the order they were added.
 */
public class PacketEncoder {
	private final List<Packet> packets = new ArrayList<Packet>();

	public void add(Packet packet) {
		packets.add(packet);
	}

	public byte[] encode() {
		PacketWriter out = new PacketWriter();
		for (Packet packet : packets) {
			PacketWriter body = new PacketWriter();
			packet.write(body);
			out.writeInt(packet.getType());
			out.writeInt(body.size());
			out.write(body.toByteArray(), 0, body.size());
		}
		return out.toByteArray();
	}
}

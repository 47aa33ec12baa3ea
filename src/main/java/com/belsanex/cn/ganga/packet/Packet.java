package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.utils.PacketWriter;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A packet of the order protocol. On the wire each packet is its type, its body length and its
 * body, the numbers big-endian. PacketEncoder frames what write gives; PacketCodec hands each body
 * to the packet registered for its type and keeps what read gives.
 */
public abstract class Packet {
	private final int type;

	protected Packet(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	protected void write(PacketWriter out) {
	}

	protected Object read(ByteBuffer body) {
		return null;
	}

	/** Reads a string that PacketWriter.writeString wrote with the same lengthBytes. */
	protected static String readString(ByteBuffer in, int lengthBytes) {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			length = (length << 8) | (in.get() & 0xff);
		}
		byte[] bytes = new byte[length];
		in.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}

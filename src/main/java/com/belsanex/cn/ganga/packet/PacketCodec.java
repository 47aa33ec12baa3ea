package com.belsanex.cn.ganga.packet;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes framed packets with the packets registered for their types. Types with none are skipped.
 */
public class PacketCodec {
	private final Map<Integer, Packet> decoders = new HashMap<Integer, Packet>();

	public void register(int type, Packet decoder) {
		decoders.put(type, decoder);
	}

	/** Returns null when the bytes do not parse. */
	public ResponsePacket decode(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		ByteBuffer in = ByteBuffer.wrap(bytes);
		ResponsePacket response = new ResponsePacket();
		try {
			while (in.hasRemaining()) {
				int type = in.getInt();
				int length = in.getInt();
				if (length < 0 || length > in.remaining()) {
					return null;
				}
				byte[] body = new byte[length];
				in.get(body);
				Packet decoder = decoders.get(type);
				if (decoder != null) {
					ByteBuffer bodyIn = ByteBuffer.wrap(body);
					response.results.put(type, decoder.read(bodyIn));
					if (bodyIn.hasRemaining()) {
						return null;
					}
				}
			}
		} catch (BufferUnderflowException e) {
			return null;
		}
		return response;
	}
}

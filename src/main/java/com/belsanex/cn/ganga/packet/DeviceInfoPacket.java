package com.belsanex.cn.ganga.packet;

import android.os.Build;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * The device the order comes from.
 */
public class DeviceInfoPacket extends Packet {
	public static final int TYPE = 7;

	public DeviceInfoPacket() {
		super(TYPE);
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeString(String.valueOf(Build.MANUFACTURER), 1);
		out.writeString(String.valueOf(Build.MODEL), 1);
	}
}

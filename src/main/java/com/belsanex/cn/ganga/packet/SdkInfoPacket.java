package com.belsanex.cn.ganga.packet;

import android.os.Build;

import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * The Android version the order comes from.
 */
public class SdkInfoPacket extends Packet {
	public static final int TYPE = 6;

	public SdkInfoPacket() {
		super(TYPE);
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(Build.VERSION.SDK_INT);
		out.writeString(String.valueOf(Build.VERSION.RELEASE), 1);
	}
}

package com.belsanex.cn.ganga.packet;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.PacketWriter;

/**
 * Asks the order server for a new order: unit price in fen, count, charge flag and the goods.
 */
public class OrderCreatePacket extends Packet {
	public static final int TYPE = 4;
	private final PayInfo payInfo;
	private final String goodsName;
	private final String goodsDesc;

	public OrderCreatePacket(PayInfo payInfo, String goodsName, String goodsDesc) {
		super(TYPE);
		this.payInfo = payInfo;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
	}

	@Override
	protected void write(PacketWriter out) {
		out.writeInt(payInfo.unitPrice);
		out.writeInt(payInfo.defaultCount);
		out.writeInt(payInfo.isCharge ? 1 : 0);
		out.writeString(goodsName, 2);
		out.writeString(goodsDesc, 2);
	}
}

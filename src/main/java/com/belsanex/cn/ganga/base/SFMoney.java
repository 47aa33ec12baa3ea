package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/**
 * An amount of RMB, kept in fen.
 */
public final class SFMoney {
	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		return new SFMoney(fen.multiply(factor));
	}

	/** The amount in yuan without trailing zeros: 1200 fen is 12, 150 fen is 1.5. */
	public BigDecimal valueOfRMBYuan() {
		BigDecimal yuan = fen.movePointLeft(2).stripTrailingZeros();
		return yuan.scale() < 0 ? yuan.setScale(0) : yuan;
	}
}

/*
 * Holds four point balances as public ints with matching getters and setters; nothing ties them
 * together (the available amount is not derived from the others), and each starts at 0.
 */
package com.midatix.tytx.bean;

public class BeanOfPersonalIntegration {
	public int AvailableCredit;// 可用积分
	public int ConsumeCredit;// 已获积分
	public int OverdueCredit;// 过期积分
	public int FreezeCredit;// 冻结积分

	public int getAvailableCredit() {
		return AvailableCredit;
	}

	public void setAvailableCredit(int availableCredit) {
		AvailableCredit = availableCredit;
	}

	public int getConsumeCredit() {
		return ConsumeCredit;
	}

	public void setConsumeCredit(int consumeCredit) {
		ConsumeCredit = consumeCredit;
	}

	public int getOverdueCredit() {
		return OverdueCredit;
	}

	public void setOverdueCredit(int overdueCredit) {
		OverdueCredit = overdueCredit;
	}

	public int getFreezeCredit() {
		return FreezeCredit;
	}

	public void setFreezeCredit(int freezeCredit) {
		FreezeCredit = freezeCredit;
	}

}

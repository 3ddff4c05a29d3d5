/*
 * Wraps one page of order results: a list of BeanOfOrderInfo entries plus TotalCount and
 * TotalPageCount, all public and also reachable through getters and setters. Each BeanOfOrderInfo
 * groups an order record, discount texts, union order numbers and its goods, stored as given.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfPageOrder {
	public List<BeanOfOrderInfo> goodsModel_Orders;
	public int TotalCount;
	public int TotalPageCount;

	public List<BeanOfOrderInfo> getGoodsModel_Orders() {
		return goodsModel_Orders;
	}

	public void setGoodsModel_Orders(List<BeanOfOrderInfo> goodsModel_Orders) {
		this.goodsModel_Orders = goodsModel_Orders;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public int getTotalPageCount() {
		return TotalPageCount;
	}

	public void setTotalPageCount(int totalPageCount) {
		TotalPageCount = totalPageCount;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing BeanOfPageOrder
	 * and is created from one, as outer.new BeanOfOrderInfo().
	 */
	public class BeanOfOrderInfo {
		public BeanOfOrder orderAndShops;
		/**
		 * Arrays are handed back as the same object, so writing into them changes this record.
		 */
		private String[] DiscountInfo;
		private String[] UnionOrderNumbers;
		private List<BeanOfGoods> GoodsInfo;

		public BeanOfOrder getOrderAndShops() {
			return orderAndShops;
		}

		public void setOrderAndShops(BeanOfOrder orderAndShops) {
			this.orderAndShops = orderAndShops;
		}

		public String[] getDiscountInfo() {
			return DiscountInfo;
		}

		public void setDiscountInfo(String[] discountInfo) {
			DiscountInfo = discountInfo;
		}

		public String[] getUnionOrderNumbers() {
			return UnionOrderNumbers;
		}

		public void setUnionOrderNumbers(String[] unionOrderNumbers) {
			UnionOrderNumbers = unionOrderNumbers;
		}

		public List<BeanOfGoods> getGoodsInfo() {
			return GoodsInfo;
		}

		public void setGoodsInfo(List<BeanOfGoods> goodsInfo) {
			GoodsInfo = goodsInfo;
		}

	}

}

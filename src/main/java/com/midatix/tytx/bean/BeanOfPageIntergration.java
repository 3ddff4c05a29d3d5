/*
 * Carries one page of BeanOfIntger records with the package-private paging figures
 * StartRecordIndex, EndRecordIndex, TotalPageCount and TotalItemCount; the accessors only read or
 * overwrite them, and nothing checks that they agree with the list size.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfPageIntergration {
	int StartRecordIndex;
	int EndRecordIndex;
	int TotalPageCount;
	int TotalItemCount;
	/**
	 * getData returns this same list object, so changes made through it show in the bean.
	 */
	List<BeanOfIntger> data;
	public List<BeanOfIntger> getData() {
		return data;
	}
	public void setData(List<BeanOfIntger> data) {
		this.data = data;
	}
	public int getStartRecordIndex() {
		return StartRecordIndex;
	}
	public void setStartRecordIndex(int startRecordIndex) {
		StartRecordIndex = startRecordIndex;
	}
	public int getEndRecordIndex() {
		return EndRecordIndex;
	}
	public void setEndRecordIndex(int endRecordIndex) {
		EndRecordIndex = endRecordIndex;
	}
	public int getTotalPageCount() {
		return TotalPageCount;
	}
	public void setTotalPageCount(int totalPageCount) {
		TotalPageCount = totalPageCount;
	}
	public int getTotalItemCount() {
		return TotalItemCount;
	}
	public void setTotalItemCount(int totalItemCount) {
		TotalItemCount = totalItemCount;
	}

}

package com.midatix.tytx.http;

import com.midatix.tytx.bean.BaseBean;

/**
 * 网络访问回调
 **/
public interface xxCommHttpCallBack {
	/**
	 * 
	 * @方法名 reLoadData
	 *@param resultCode  请求码
	 * @param reBean 网络请求回来的实体
	 */
	void reLoadData(int resultCode, BaseBean reBean);
}

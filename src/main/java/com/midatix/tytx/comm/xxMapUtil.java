/*
 * Starts a one-shot, high-accuracy AMap location request with address lookup and delivers the
 * result to the caller's listener.
 */
package com.midatix.tytx.comm;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public  class xxMapUtil {
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption option = null;
    Context context;

    public xxMapUtil(Context context) {
        this.context = context;
    }

    public void getLocationMsg(AMapLocationListener listener) {
        try{
            // Each call builds a new client and replaces the field's earlier one.
            mLocationClient = new AMapLocationClient(context);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);

        // If the constructor threw, the field keeps its earlier value (null on a first call) and
        // no request starts, so the listener is not called.
        if (null != mLocationClient) {
            mLocationClient.setLocationListener(listener);
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }
}

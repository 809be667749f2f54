// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder. With no Baidu server
// it places addresses from a small table: 天津 and the six districts the app offers. An address is
// placed when it names the city and one of those districts; otherwise the result is RESULT_NOT_FOUND.
// Like the SDK, the result arrives later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private static final String CITY = "天津";
    private static final String[] DISTRICTS = {"南开区", "河西区", "和平区", "河北区", "红桥区", "河东区"};
    // 各区中心的大致坐标 (纬度, 经度)
    private static final double[][] LOCATIONS = {
            {39.138, 117.150}, {39.110, 117.223}, {39.117, 117.195},
            {39.148, 117.197}, {39.167, 117.151}, {39.123, 117.251}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        String address = option.address == null ? "" : option.address;
        if ((option.city != null && option.city.contains(CITY)) || address.contains(CITY)) {
            for (int i = 0; i < DISTRICTS.length; i++) {
                if (address.contains(DISTRICTS[i])) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.location = new LatLng(LOCATIONS[i][0], LOCATIONS[i][1]);
                    break;
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

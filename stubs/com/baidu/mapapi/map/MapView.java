// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain view (no map tiles) that
// owns a BaiduMap keeping the map's state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // 没有地图图层, 也就没有缩放控件可显示
    }
}

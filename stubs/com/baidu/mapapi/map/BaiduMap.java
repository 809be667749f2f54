// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps map type, location layer
// switch, map status and overlays (nothing is drawn).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStatus mapStatus;
    private final List<Overlay> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void clear() {
        overlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}

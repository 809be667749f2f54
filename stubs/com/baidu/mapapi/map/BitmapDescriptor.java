// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: holds the decoded image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

// Stand-in for the Google Maps add-on's MapController: the stand-in draws no map, so the centre
// and zoom it is given change nothing.
package com.google.android.maps;

public class MapController {

    public void setCenter(GeoPoint point) {
    }

    public int setZoom(int level) {
        return level;
    }
}

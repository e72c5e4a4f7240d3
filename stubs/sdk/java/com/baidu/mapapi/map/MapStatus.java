// Stand-in for the Baidu map SDK: the map's centre (the stand-in map does not zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }

    public static class Builder {
        /**
         * Zoom is ignored here, unlike in the SDK's builder.
         */
        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null);
        }
    }
}

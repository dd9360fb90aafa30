// Stand-in for the map of Google Play services Maps, written for this project: it keeps its markers and camera, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Returns nothing; the library's addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }
}

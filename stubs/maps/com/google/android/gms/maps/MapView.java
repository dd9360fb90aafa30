// Stand-in for the map view of Google Play services Maps, written for this project: it draws no map tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds one GoogleMap and hands it, once created, to each getMapAsync callback on the main thread. */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The map arrives later, never inside this call; before onCreate it is not handed out. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            // A callback is dropped for good if onCreate has not run by now; the library keeps it
            // until the map exists.
            if (created) callback.onMapReady(map);
        });
    }
}

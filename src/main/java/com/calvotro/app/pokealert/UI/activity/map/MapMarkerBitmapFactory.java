package com.calvotro.app.pokealert.UI.activity.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders views that are never attached to a window into bitmaps, for use as map marker icons.
 */
public class MapMarkerBitmapFactory {

    public static MapMarkerBitmapFactory create() {
        return new MapMarkerBitmapFactory();
    }

    private MapMarkerBitmapFactory() {
    }

    /**
     * Measures the view at its wanted size, lays it out at that size and draws it into a new
     * bitmap of the same size.
     */
    public Bitmap getNearbyPokemonBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

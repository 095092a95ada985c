/*
 * Keeps map markers in a list in the order they are added and hands them to the map add-on by
 * index. After each add, populate() makes the add-on reread size() and createItem(). A tap fills
 * one balloon view, which is built and added to the map on the first tap and reused after that.
 */
package in.ralnedex.map;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers that share one image. A tap on a marker shows its BalloonOverlayView on the map.
 */
public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private MapView mapView;
	private int markerHeight;
	private BalloonOverlayView<OverlayItem> balloonView;

	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		// The marker image's height is kept so the balloon can be built with it on the first tap.
		markerHeight = defaultMarker.getIntrinsicHeight();
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		if (balloonView == null) {
			balloonView = new BalloonOverlayView<OverlayItem>(mapView.getContext(), markerHeight);
			mapView.addView(balloonView);
		}
		balloonView.setData(getItem(index));
		// Returning true tells the add-on that the tap was handled.
		return true;
	}
}

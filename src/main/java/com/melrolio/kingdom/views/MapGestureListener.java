/*
 * Gesture listener for the map view that turns flings into a swipe direction and single taps into
 * cell taps. Fling thresholds are fixed numbers multiplied by the map view's scale, so they track
 * screen density. A recognised fling is stored in mapView.slideDirection, and the method returns
 * true; it does not call the listener itself.
 */
package com.melrolio.kingdom.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.logging.Logger;

final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
	private int axisThreshold;
	private KingdomMapView mapView;
	private int minDistance;
	private int minVelocity;

	private View anchorView;

	public MapGestureListener(final KingdomMapView mapView,
			final View anchorView) {
		super();
		this.mapView = mapView;
		// At scale 1.5, the distance and axis thresholds become 135 px and the minimum velocity
		// becomes 75 px per second.
		this.minDistance = (int) (90F * mapView.scale);
		this.axisThreshold = (int) (90F * mapView.scale);
		this.minVelocity = (int) (50F * mapView.scale);
		this.anchorView = anchorView;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Without a slide listener, flings are not consumed at all.
		if (this.mapView.slideListener == null)
			return false;
		try {
			// The axis is chosen by vertical travel alone. At scale 1, a fling from y 500 to y 350
			// at velocityY -800 moves 150 > 90 vertically, goes up by 150 > 90, and 800 > 50, so
			// it gives UP.
			if (Math.abs(e1.getY() - e2.getY()) > axisThreshold) {
				// Vertical Swipe
				if (e1.getY() - e2.getY() > minDistance
						&& Math.abs(velocityY) > minVelocity) {
					// bottom->top
					this.mapView.slideDirection = SwipeDirection.UP;
					return true;
				}
				if (e2.getY() - e1.getY() > minDistance
						&& Math.abs(velocityY) > minVelocity) {
					// top->bottom
					this.mapView.slideDirection = SwipeDirection.DOWN;
					return true;
				}
			} else {
				// Horizontal Swipe
				if (e1.getX() - e2.getX() > minDistance
						&& Math.abs(velocityX) > minVelocity) {
					// right->left
					this.mapView.slideDirection = SwipeDirection.LEFT;
					return true;
				}
				if (e2.getX() - e1.getX() > minDistance
						&& Math.abs(velocityX) > minVelocity) {
					// left->right
					this.mapView.slideDirection = SwipeDirection.RIGHT;
					return true;
				}
			}
		} catch (Exception e) {
			// Any failure while reading the events is logged, and the fling is reported as not
			// handled.
			Logger.error("KingDomMapView");
		}

		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Always consumed, so every single tap is passed to the map as a cell tap at the touch
		// point.
		this.mapView.onCellTapped(e.getX(), e.getY());
		return true;
	}
}

/*
 * Turns single taps on the mines map into mine selections by hit-testing each scaled mine center.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melrolio.kingdom.utils.Point;

final class MinesMapGestureListener extends GestureDetector.SimpleOnGestureListener {

	private MinesMapView view;

	MinesMapGestureListener(MinesMapView v) {
		view = v;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		if (view.onMineClickListener != null) {
			int r2 = view.mineRadius * view.mineRadius;
			for (int i = 0; i < view.mineScreenCoords.size(); ++i) {
				Point center = (Point) view.mineScreenCoords.get(i);
				// Squared distances avoid a square root: with radius 30, a tap 20 px right and 20
				// px below a center gives 400 + 400 = 800 ≤ 900, a hit. The first matching index
				// in list order wins.
				if ((event.getX() -center.x)*(event.getX() -center.x) + (event.getY() - center.y)*(event.getY() - center.y) <= r2) {
					view.onMineClickListener.onPageSelected(i);
					return true;
				}
			}
		}
		return false;
	}

}

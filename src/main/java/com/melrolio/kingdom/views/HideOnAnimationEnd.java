/*
 * Animation listener that hides the map view's inner map view once an animation finishes. Start
 * and repeat events are ignored.
 */
package com.melrolio.kingdom.views;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEnd implements Animation.AnimationListener {
	private KingdomMapView mapView;

	HideOnAnimationEnd(KingdomMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the view's layout space, so the views around it do not shift when it
		// disappears.
		this.mapView.mapView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}

/*
 * Listens to an animation and, each time it repeats, posts an empty message 1 to the layout's
 * flayHandler; the start and end callbacks do nothing.
 */
package com.melrolio.kingdom.activity.maincity;

import android.view.animation.Animation;

final class CityBgFlayAnimListener2
implements Animation.AnimationListener
{
	private CityBgLayout layout = null;
	
	CityBgFlayAnimListener2(CityBgLayout layout)
	{
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
	}
	
	public void onAnimationRepeat(Animation animation) {
		
		layout.flayHandler.sendEmptyMessage(1);
	}

	public void onAnimationStart(Animation animation) {
	}
}

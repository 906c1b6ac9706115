/*
 * Listens to an animation and, on each repeat, sends message 1 to the layout's flayHandler; start
 * and end do nothing.
 */
package com.melrolio.kingdom.activity.maincity;

import android.view.animation.Animation;

final class CityBgFlayAnimListener
implements Animation.AnimationListener
{
	private CityBgLayout layout = null;
	
	CityBgFlayAnimListener(CityBgLayout layout)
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

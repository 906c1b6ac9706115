/*
 * Receives a swipe direction once one has been recognised.
 */
package com.melrolio.kingdom.views;

public interface DirectionListener {
	void onDirectionSwiped(SwipeDirection direction);
}

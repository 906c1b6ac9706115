/*
 * Swipe direction recognised from a fling, with NONE for no swipe.
 */
package com.melrolio.kingdom.views;

public enum SwipeDirection {
	NONE, UP, DOWN, LEFT, RIGHT
}

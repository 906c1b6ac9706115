/*
 * Which party a value belongs to: self or opponent.
 */
package com.melrolio.kingdom.views;

public enum Side {
	SELF, OPPONENT
}

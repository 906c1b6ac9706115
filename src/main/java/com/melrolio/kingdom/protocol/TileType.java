/*
 * Enumerates three tile kinds, with ordinals EMPTY 0, TRAP 1, TURRET 2.
 */
package com.melrolio.kingdom.protocol;

public enum TileType{
	EMPTY, TRAP, TURRET
}

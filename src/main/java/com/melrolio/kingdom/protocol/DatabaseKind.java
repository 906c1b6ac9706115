/*
 * Two constants naming the treasures and barracks databases, with no data or behavior of their
 * own.
 */
package com.melrolio.kingdom.protocol;

public enum DatabaseKind {
	TREASURES_DATABASE, BARRACKS_DATABASE
}

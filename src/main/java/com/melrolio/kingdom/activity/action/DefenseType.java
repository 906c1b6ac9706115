/*
 * Lists the two kinds of defense placement: traps and turrets.
 */
package com.melrolio.kingdom.activity.action;

/**
 * 布防类型
 * 
 */
enum DefenseType {
	TRAP, TURRET
}

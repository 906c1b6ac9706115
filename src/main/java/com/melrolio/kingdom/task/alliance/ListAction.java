/*
 * Selects which block-list call ActionListTask makes: add, remove or fetch the list.
 */
package com.melrolio.kingdom.task.alliance;

public enum ListAction {
	ADD, REMOVE, GETLIST
}

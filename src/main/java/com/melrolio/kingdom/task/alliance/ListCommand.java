/*
 * Selects which friend-list call CommandListTask makes: add, remove or fetch the list.
 */
package com.melrolio.kingdom.task.alliance;

public enum ListCommand {
	ADD, REMOVE, GETLIST
}

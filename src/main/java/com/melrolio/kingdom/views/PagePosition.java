/*
 * Where the current page sits in a paged list: first, middle or last.
 */
package com.melrolio.kingdom.views;

public enum PagePosition {
	AT_FIRST, NORMAL, AT_LAST
}

/*
 * Declares four constants; reordering them changes each one's ordinal() value.
 */
package com.melrolio.kingdom.activity.alliance;

public enum PageMode {
	AT_FIRST, NORMAL, AT_LAST, ONE_PAGE;
}

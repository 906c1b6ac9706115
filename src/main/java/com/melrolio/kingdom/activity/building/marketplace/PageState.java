/*
 * Paging positions that the goods list passes to updatePageButtons.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public enum PageState {AT_FIRST, NORMAL, AT_LAST, ONE_PAGE}

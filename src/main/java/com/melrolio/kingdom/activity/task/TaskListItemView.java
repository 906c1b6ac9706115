/*
 * Empty LinearLayout subtype constructed only through a protected constructor.
 */
package com.melrolio.kingdom.activity.task;

import android.widget.LinearLayout;

public class TaskListItemView extends LinearLayout {

	protected TaskListItemView() {
		super(null);
	}
}

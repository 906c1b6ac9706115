/*
 * Base for resource screens; it only places the resource_factory layout, so subclasses must call
 * super.onCreate before looking up views.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class MineActivity extends ActivityTemplate {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.resource_factory);
	}
}

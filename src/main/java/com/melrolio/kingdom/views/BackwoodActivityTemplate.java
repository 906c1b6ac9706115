/*
 * Base activity with one content box and three footer buttons whose visibility a subclass picks
 * with a bit mask. setContentWithButtons takes the place of super.onCreate: it runs the parent
 * onCreate, sets the template, adds the inflated content and hooks the three buttons to onClick.
 * onClick dispatches to onLeftClick, onCentralClick and onRightClick. The left and central
 * handlers do nothing unless overridden, and the right one finishes the activity.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

public abstract class BackwoodActivityTemplate extends KingdomActivty
		implements View.OnClickListener {

	public void onLeftClick() {

	}

	protected final void setTitleRes(int resID) {
		((TextView) findViewById(R.id.activity_template_title_bar))
				.setText(resID);
	}

	public final void setContentWithButtons(Bundle savedInstanceState,
			int layoutResID, int buttons) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backwoodview_template);
		LinearLayout boxLayout = (LinearLayout) findViewById(R.id.activity_template_main_box);
		View content = View.inflate(this, layoutResID, null);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		boxLayout.addView(content, params);
		getLeftButton().setOnClickListener(this);
		getCentralButton().setOnClickListener(this);
		getRightButton().setOnClickListener(this);

		getString(R.string.dialog_loading_data);
		// Each button has its own bit, 0x100 for left, 0x10 for central and 1 for right: a set bit
		// shows the button and a clear bit makes it GONE. For example, 0x101 shows left and right
		// and hides central.
		if ((buttons & 0x100) > 0) {
			Logger.info("show btn");
			getLeftButton().setVisibility(View.VISIBLE);
		} else {
			getLeftButton().setVisibility(View.GONE);
		}
		if ((buttons & 0x10) > 0) {
			getCentralButton().setVisibility(View.VISIBLE);
		} else {
			getCentralButton().setVisibility(View.GONE);
		}
		if ((buttons & 1) > 0) {
			getRightButton().setVisibility(View.VISIBLE);
		} else {
			getRightButton().setVisibility(View.GONE);
		}
	}

	public void onCentralClick() {

	}

	/**
	 * Only the label changes; the action still comes from onLeftClick.
	 */
	protected final void setForumButton() {
		getLeftButton().setText(R.string.forum);
	}

	protected final Button getLeftButton() {
		return (Button) findViewById(R.id.activity_template_button_left);
	}

	protected final void setSupportButton() {
		getCentralButton().setText(R.string.support);
	}

	protected final Button getCentralButton() {
		return (Button) findViewById(R.id.activity_template_button_central);
	}

	public void onRightClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_template_button_left:
			onLeftClick();
			break;
		case R.id.activity_template_button_right:
			onRightClick();
			break;
		case R.id.activity_template_button_central:
			onCentralClick();
			break;
		}
	}

	protected final void setCloseButton() {
		getRightButton().setText(R.string.close);
	}

	protected final Button getRightButton() {
		return (Button) findViewById(R.id.activity_template_button_right);
	}
}

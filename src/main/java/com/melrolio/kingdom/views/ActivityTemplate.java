/*
 * Base activity that wraps a subclass layout in a shared template with a title bar and left and
 * right buttons. A subclass calls setContentInBox or setContentInScroll from its own onCreate in
 * place of super.onCreate, and both go through setupContent. Button clicks go through onClick to
 * onLeftClick, which each subclass must supply, or to onRightClick, which finishes by default. The
 * getters look views up by id on every call, so they only work after setupContent has set the
 * content view.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;

public abstract class ActivityTemplate extends KingdomActivty implements
		View.OnClickListener {

	private void setupContent(Bundle savedInstanceState, int layoutResID,
			boolean scrollable) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView or the platform throws, which is
		// why it sits between the parent onCreate and the template layout.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_template);

		LinearLayout boxLayout = (LinearLayout) findViewById(R.id.activity_template_main_box);
		ScrollView scrollLayout = (ScrollView) findViewById(R.id.activity_template_scroll_main_box);

		View content = View.inflate(this, layoutResID, null);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// Content goes into exactly one container and the other is set to GONE, so only the chosen
		// one takes space.
		if (scrollable) {
			scrollLayout.addView(content, params);

			boxLayout.setVisibility(View.GONE);
			scrollLayout.setVisibility(View.VISIBLE);
		} else {
			boxLayout.addView(content, params);

			boxLayout.setVisibility(View.VISIBLE);
			scrollLayout.setVisibility(View.GONE);
		}

		// Both buttons use this activity as their listener so that onClick can dispatch by view
		// id; the ok and close labels are defaults that setLeftButtonText and setRightButtonText
		// can replace.
		getLeftButton().setOnClickListener(this);
		getLeftButton().setText(getString(R.string.ok));
		getLeftButton().setUpgradeText(getString(R.string.ok));

		getRightButton().setOnClickListener(this);
		getRightButton().setText(getString(R.string.close));
		getRightButton().setUpgradeText(getString(R.string.close));
		getRightButton().setUpgradeText(
				getResources().getString(R.string.close));


		getString(R.string.dialog_loading_data);
	}

	public abstract void onLeftClick();

	public final void setContentInBox(Bundle savedInstanceState,
			int layoutResID) {
		setupContent(savedInstanceState, layoutResID, false);
	}

	public void onRightClick() {
		finish();
	}

	public void setContentInScroll(Bundle savedInstanceState, int layoutResID) {
		setupContent(savedInstanceState, layoutResID, true);
	}

	protected final void setTitleText(String text) {
		getTitleBar().setText(text);
	}

	protected final void setTitleRes(int resID) {
		getTitleBar().setText(resID);
	}

	protected final void setLeftButtonText(int resID) {
		getLeftButton().setText(resID);
	}

	protected final void setRightButtonText(int resID) {
		getRightButton().setText(resID);
	}

	protected final TextView getTitleBar() {
		return (TextView) findViewById(R.id.activity_template_title_bar);
	}

	protected final KingdomToggleButton getLeftButton() {
		return (KingdomToggleButton) findViewById(R.id.activity_template_button_left);
	}

	protected final KingdomToggleButton getRightButton() {
		return (KingdomToggleButton) findViewById(R.id.activity_template_button_right);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view other than the two template buttons fall through the switch and are
		// ignored.
		switch (v.getId()) {
		case R.id.activity_template_button_left:
			onLeftClick();
			break;
		case R.id.activity_template_button_right:
			onRightClick();
			break;
		}
	}
}

/*
 * Abstract activity base that lays out a closable screen with up and down arrow buttons around a
 * list area. Subclasses call setupLayout from their own onCreate. They override onUpClicked and
 * onDownClicked to page through the list, and call updateArrows to dim the arrow at either end.
 * Clicks on the three buttons reach onClick, which dispatches by view id.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;

public abstract class ListUpDownTemplate extends KingdomActivty implements
		View.OnClickListener {
	/**
	 * Hook for subclasses; does nothing by default.
	 */
	protected void onUpClicked() {

	}

	protected void onDownClicked() {
	};

	private ImageButton getUpButton() {
		return (ImageButton) findViewById(R.id.activity_template_button_up);
	}

	private ImageButton getDownButton() {
		return (ImageButton) findViewById(R.id.activity_template_button_down);
	}

	public final void setupLayout(Bundle savedInstanceState) {
		// Calls the parent onCreate itself, so a subclass should call setupLayout in place of
		// super.onCreate rather than in addition to it.
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this line has
		// to stay above the next.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.list_up_down_template);

		LinearLayout mainBox = (LinearLayout) findViewById(R.id.activity_template_main_box);
		// Inflated without a parent, so its size comes only from the params given when it is
		// added.
		View list = View.inflate(this,
				R.layout.alliance_list, null);

		// Copies the main box's own width and height, so the list fills the same space the layout
		// reserved for it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainBox
				.getLayoutParams().width, mainBox.getLayoutParams().height);
		mainBox.addView(list, layoutParams);

		((Button) findViewById(R.id.activity_template_button_close))
				.setOnClickListener(this);

		getUpButton().setOnClickListener(this);
		getDownButton().setOnClickListener(this);
	}

	public final void updateArrows(PagePosition pagePosition) {
		// ImageView alpha ranges from 0 to 255, so 100 dims an arrow to about 40 percent to show
		// that paging that way ends here.
		if (pagePosition == PagePosition.AT_FIRST) {
			getUpButton().setAlpha(100);
			getDownButton().setAlpha(255);
		} else if (pagePosition == PagePosition.AT_LAST) {
			getUpButton().setAlpha(255);
			getDownButton().setAlpha(100);
		} else {
			getUpButton().setAlpha(255);
			getDownButton().setAlpha(255);
		}
	}

	/**
	 * Ids other than the three template buttons are ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_template_button_up:
			onUpClicked();
			break;
		case R.id.activity_template_button_down:
			onDownClicked();
			break;
		case R.id.activity_template_button_close:
			finish();
			break;
		}
	}
}

/*
 * Abstract full-screen dialog built from a shared template with three buttons around a content
 * area. A subclass passes its content layout id and a bit mask of the buttons to show. Each click
 * dismisses the dialog first, then runs the subclass hook or the listener set for that button. The
 * Context must be an Activity, because the template roots are looked up through it.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.activity.R;

public abstract class TemplateDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared by every instance: -1 by -1 is MATCH_PARENT in both directions, so the template fills
     * the dialog window.
     */
    private static WindowManager.LayoutParams layoutParams;

    private View.OnClickListener leftListener;
    private View.OnClickListener centralListener;
    private View.OnClickListener rightListener;

    private Context context;

    static  { 
    	layoutParams = new WindowManager.LayoutParams(-1, -1);
    }
	@SuppressWarnings("deprecation")
	public TemplateDialog(Context context, int dialogId, int buttonFlags) {
		super(context, R.style.Theme_MelrolioFullsrceenDialog);
		this.context = context;
		// The same key as Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// The template must be added first, because the next steps look up its main box and
		// buttons.
		addContentView(layoutInflater.inflate(R.layout.dialog_template, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_template_layout_root)), layoutParams);
		View view = layoutInflater.inflate(dialogId, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_template_main_box));
		// The content is added by hand into the template's main box, which can only be found once
		// the template is in the dialog.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dialog_template_main_box);
		linearLayout.addView(view);
		getLeftButton().setOnClickListener(this);
		getCentralButton().setOnClickListener(this);
		getRightButton().setOnClickListener( this);
		// Bits 256, 16 and 1 show the left, central and right buttons; setVisibility 0 shows a
		// button and 8 removes it from layout. For example, flags 257 show left and right and hide
		// central.
		if ((buttonFlags & 256) > 0)
			getLeftButton().setVisibility(0);
		else
			getLeftButton().setVisibility(8);
		if ((buttonFlags & 16) > 0)
			getCentralButton().setVisibility(0);
		else
			getCentralButton().setVisibility(8);
		if ((buttonFlags & 1) > 0)
			getRightButton().setVisibility(0);
		else {
			getRightButton().setVisibility(8);
		}
	}

	private Button getLeftButton() {
		return (Button) findViewById(R.id.dialog_template_button_left);
	}

	private Button getCentralButton() {
		return (Button) findViewById(R.id.dialog_template_button_central);
	}

	private Button getRightButton() {
		return (Button) findViewById(R.id.dialog_template_button_right);
	}

	/**
	 * Hook for subclasses, run on a left click before any left listener.
	 */
	public void onLeftClicked() {

	}

	protected final void setLeftListener(View.OnClickListener onClickListener) {
		leftListener = onClickListener;
	}

	protected final void setLeftText(String btnTxt) {
		getLeftButton().setText(btnTxt);
	}

	protected final void setCentralToClose() {
		getCentralButton().setText(R.string.close);
	}

	protected final void setRightListener(View.OnClickListener l) {
		rightListener = l;
	}

	protected final void setRightText(String btnTxt) {
		getRightButton().setText(btnTxt);
	}

	protected final void setRightToClose() {
		getRightButton().setText(R.string.close);
	}

	/**
	 * Each branch dismisses before running its callback, so a callback that shows another dialog
	 * opens it after this one has closed.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_template_button_left:
			dismiss();
			onLeftClicked();
			if (leftListener != null)
				leftListener.onClick(view);
			break;
		case R.id.dialog_template_button_central:
			dismiss();
			if (centralListener != null)
				centralListener.onClick(view);
			break;
		case R.id.dialog_template_button_right:
			dismiss();
			if (rightListener != null)
				rightListener.onClick(view);
			break;
		}
	}
}

/*
 * Abstract tab activity base that tracks whether it is running, and cleans up its dialogs and
 * timers when destroyed. Its lifecycle callbacks set the status, and showDialog2 and the progress
 * overlay check it before showing anything. Dialogs shown through showDialog2 are kept in a list,
 * so onDestroy can dismiss them.
 */
package com.melrolio.kingdom.views;

import android.app.Dialog;
import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import com.melrolio.kingdom.utils.DialogFactory;
import com.melrolio.kingdom.logging.Logger;

public abstract class TabActivityTemplate extends TabActivity implements
		StatusProvider, DialogHost, ProgressOverlayHost {

	private ProgressOverlay progressOverlay = null;

	/**
	 * Starts as STOP, so nothing is shown before onCreate runs.
	 */
	private ActivityStatus status = ActivityStatus.STOP;

	private void setStatus(ActivityStatus status) {
		Logger.info("set status:" + status);
		this.status = status;
	}

	/**
	 * Raw list whose items are cast to CountDownLabel in onDestroy, so any other type added here
	 * would throw there.
	 */
	private ArrayList timers = new ArrayList();

	private ArrayList dialogs = new ArrayList();

	public final ActivityStatus getStatus() {
		Logger.info("current status:" + status);
		return status;
	}

	public final ProgressOverlay getProgressOverlay() {
		// Created on first request with this activity as both its Context and its status source.
		if (progressOverlay == null) {
			progressOverlay = new ProgressOverlay(this, this);
		}
		return progressOverlay;
	}

	public final void showDialog2(String msg, View.OnClickListener buttonEvent) {
		// Outside RUN the message is silently dropped.
		if (getStatus() == ActivityStatus.RUN) {
			Dialog dialog = DialogFactory
					.createMessageDialog(this, msg, buttonEvent);
			// Kept so onDestroy can dismiss the dialog if the activity ends while it is still
			// open.
			dialogs.add(dialog);
			dialog.show();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RUN here and in onResume; STOP in onPause, onStop and onDestroy.
		setStatus(ActivityStatus.RUN);
	}

	protected void onDestroy() {
		super.onDestroy();
		setStatus(ActivityStatus.STOP);
		// Running timers are cancelled so none can tick or fire callbacks after the activity is
		// gone.
		Iterator iterator = timers.iterator();
		while (iterator.hasNext()) {
			CountDownLabel timer = (CountDownLabel) iterator.next();
			timer.cancel();
		}
		timers.removeAll(timers);
		// Every dialog still listed is dismissed, whether or not it is showing.
		iterator = dialogs.iterator();
		while (iterator.hasNext()) {
			Dialog dialog = (Dialog) iterator.next();
			dialog.dismiss();
		}
		dialogs.removeAll(dialogs);
	}

	protected void onPause() {
		super.onPause();
		setStatus(ActivityStatus.STOP);
	}

	protected void onResume() {
		super.onResume();
		setStatus(ActivityStatus.RUN);
	}

	protected void onStop() {
		super.onStop();
		setStatus(ActivityStatus.STOP);
	}

}

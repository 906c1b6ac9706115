/*
 * Shows a full-screen dialog holding a pulsing image while work runs, but only if the host reports
 * RUN. The dialog and its view are built once, on the first show, and reused after that. The pulse
 * animation is rebuilt on every show. The Context must be an Activity, because the layout root is
 * looked up through it. hide and isShowing both treat a never-built dialog as not showing.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

public final class ProgressOverlay {

	/**
	 * Static, so all overlays share these params, and the gravity set in show changes them for
	 * every instance.
	 */
	private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.FILL_PARENT,
			WindowManager.LayoutParams.FILL_PARENT,
			4,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			PixelFormat.TRANSLUCENT);

	private Dialog dialog;
	private View overlayView;
	private ImageView rollImage;

	private Context appContext;
	
	private StatusProvider host;

	public ProgressOverlay(Context context, StatusProvider host) {
		appContext = context;
		this.host = host;
	}

	public final void show() {

		if (host == null) {
			Logger.error("mStatus==null");
			return;
		}

		Logger.info("mStatus.getActivityStatus():" + host.getStatus());
		// Showing a dialog outside RUN is skipped, so no window is attached to an activity that is
		// paused or gone.
		if (host.getStatus() == ActivityStatus.RUN) {
			try {
				// Lazy build: after the first successful show, later calls only re-show the same
				// dialog.
				if (dialog == null) {
					dialog = new Dialog(appContext,
							R.style.Theme_MelrolioFullsrceenDialog);
					LayoutInflater layoutInflater = (LayoutInflater) appContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The layout is inflated with the activity's layout_root as its parent.
					overlayView = layoutInflater.inflate(
							R.layout.kingdom_processbar,
							(ViewGroup) ((Activity) appContext)
									.findViewById(R.id.layout_root));
					rollImage = (ImageView) overlayView
							.findViewById(R.id.roll_image);
					layoutParams.gravity = Gravity.CENTER;
					dialog.addContentView(overlayView, layoutParams);
				}
				// Shown before the animation starts, so the image is attached when the animation
				// begins.
				dialog.show();

				View imageView = rollImage;

				// Fades from 0.2 to full opacity over 1500 ms, then reverses, forever: one full
				// pulse takes 3000 ms.
				Animation rollAnim = new AlphaAnimation(0.2f, 1.0f);
				rollAnim.setDuration(1500);
				rollAnim.setStartOffset(0);
				rollAnim.setRepeatMode(Animation.REVERSE);
				rollAnim.setRepeatCount(Animation.INFINITE);
				Interpolator interpolator = new AccelerateDecelerateInterpolator();
				rollAnim.setInterpolator(interpolator);

				// The false argument lets the child animation keep its own interpolator instead of
				// sharing one from the set.
				AnimationSet rollAnimSet = new AnimationSet(false);
				rollAnimSet.addAnimation(rollAnim);

				imageView.setAnimation(rollAnimSet);
				rollAnimSet.startNow();

			} catch (Exception e) {
				// On failure the dialog is dropped, so the next show builds a fresh one.
				if (dialog.isShowing())
					dialog.dismiss();
				dialog = null;
				Logger.error(e.toString());
			}
		} else {
			Logger.warn("Activity not in show.Failed to attach progress bar.");
		}
	}

	public final void hide() {
		// Does nothing if the overlay was never shown or is already hidden.
		if (dialog != null && dialog.isShowing()) {
			try {
				// An IllegalArgumentException from dismiss is logged rather than passed to the
				// caller.
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				Logger.error(e.toString());
			}
		}
	}

	public final boolean isShowing() {
		if (dialog != null && dialog.isShowing())
			return true;

		return false;
	}

}

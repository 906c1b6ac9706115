package com.melrolio.kingdom.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.CountDownCallback;

/**
 * A countdown on one TextView that ticks every second and reports onTimerFinished(taskId) to an
 * optional listener.
 */
public final class TaskCountDown extends CountDownTimer
{
	private KingdomActivty activity;
	
	private TextView textView = null;
	private CountDownCallback listener;
	private int taskId;
	private String format = "%1$s";
	
	/* If auto update is turned on, the text is refreshed on each tick, and once more right when it is turned back on.*/
	private boolean autoUpdate = true;
	
	private long lastRemaining = 0;
	private long elapsedMillis = 0;
	private long totalMillis = 0;

	private int mode = 0;
	private long baseTime = 0;

	public TaskCountDown(KingdomActivty activity, CountDownCallback listener,  int taskId, TextView textView, long millisInFuture, String format, int mode, long baseTime)
	{
		super(millisInFuture, 1000);
		
		this.activity = activity;
		this.textView = textView;
		// Dereferences textView here, so the constructor needs a non-null view even though onTick
		// checks for null.
		this.textView.setVisibility(View.VISIBLE);
		
		if (format != null)
		{
			this.format = format;
		}
		
		if (listener != null)
		{
			this.listener = listener;
			this.taskId = taskId;
		}
		
		this.mode = mode;
		this.baseTime = baseTime;
		this.totalMillis = millisInFuture;
		this.lastRemaining = millisInFuture;
	}
	
	/**
	 * In modes other than 0 the shown value is the base time plus the time elapsed since the
	 * timer started.
	 */
	private void updateText(long millisUntilFinished)
	{
		if (mode == 0)
		{
			textView.setText(String.format(format, TextHelper.formatTime(millisUntilFinished)));
		}
		else
		{
			elapsedMillis = totalMillis - millisUntilFinished;
			textView.setText(String.format(format, TextHelper.formatTime(baseTime + elapsedMillis)));
		}
		
	}
	
	/* (non-Javadoc)
	 * @see android.os.CountDownTimer#onFinish()
	 */
	@Override
	public final void onFinish()
	{
		Logger.logInfo("TaskCountDown", "Count down was finish.");
		
		if (this.listener != null)
		{
			listener.onTimerFinished(taskId);
		}
	}

	/* (non-Javadoc)
	 * @see android.os.CountDownTimer#onTick(long)
	 */
	@Override
	public final void onTick(long millisUntilFinished)
	{
		lastRemaining =  millisUntilFinished;
		
		if (textView != null && autoUpdate)
		{
			updateText(millisUntilFinished);
		}
	}

	public final void setTextView(TextView textView)
	{
		this.textView = textView;
	}
	
	public final void setAutoUpdate(boolean autoUpdate)
	{
		this.autoUpdate = autoUpdate;
		
		if (this.autoUpdate)
		{
			// Shows the last remaining time right away instead of waiting for the next tick.
			updateText(lastRemaining);
		}
	}
}

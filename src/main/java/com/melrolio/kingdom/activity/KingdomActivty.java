/*
 * Abstract base activity that tracks a RUN/STOP status and owns its screen's progress overlay,
 * dialogs and countdown timers. onStart registers receivers for five broadcast actions. onStop
 * removes four of them, and the quit receiver stays registered until onDestroy. The kingdom and
 * city receivers call the overridable on...Loaded hooks, which default to onRefresh, and then
 * hideLoadingProgress. The dialog helpers show nothing unless status is RUN, and they record each
 * dialog they show so onDestroy can dismiss it; countdowns are recorded the same way and cancelled
 * there.
 */
package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.utils.DialogFactory;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlay;
import com.melrolio.kingdom.views.ProgressOverlayHost;
import com.melrolio.kingdom.views.StatusProvider;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class KingdomActivty extends Activity implements StatusProvider,DialogHost,ProgressOverlayHost
{
	/**
	 * Created lazily by getProgressOverlay and set back to null in onDestroy, so a later call
	 * builds a fresh overlay.
	 */
	private com.melrolio.kingdom.views.ProgressOverlay progressView = null;
	/**
	 * Used for the overlay and for message dialogs; onCreate sets it to this activity, and
	 * setContext can replace it.
	 */
	private Context context = null;
	
	private static final long[] LOAD_DELAY_MS = new long[] { 200 };
	
	/**
	 * Static, so every instance shares these filters; each receiver below is registered against
	 * exactly one of them.
	 */
	private static final IntentFilter kingdomInfoFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
	private static final IntentFilter cityInfoFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
	private static final IntentFilter taskQueueInfoFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
	private static final IntentFilter errorInfoFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
	private static final IntentFilter quitFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");
	
	/**
	 * Holds TaskCountDown objects from startCountDown; it is emptied only by cancelCountDowns.
	 */
	private ArrayList countDowns = new ArrayList();
	
	/**
	 * Dialogs stay here even after the user closes them; onDestroy dismisses every entry again and
	 * then empties the list.
	 */
	private ArrayList dialogs = new ArrayList();
	
// Activity Life Cycle.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Android calls onActivityResult before onResume, so a screen returning from a
		// started-for-result activity is marked RUN early.
		this.status = ActivityStatus.RUN;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		
		status = ActivityStatus.RUN;
		context = this;
	}
	
	@Override
	protected void onDestroy() 
	{
		status = ActivityStatus.STOP;
		
		try
		{
			// Only the quit receiver is removed here because onStop already removed the other
			// four; Android throws IllegalArgumentException if it is not registered.
			unregisterReceiver(quitReceiver);
		}
		catch (IllegalArgumentException ie)
		{
			Logger.error("Could not unregister the receiver");
		}
		
		super.onDestroy();
		
		// Cancels and forgets every tracked timer, then the loop below dismisses each recorded
		// dialog.
		cancelCountDowns();
		
		for (Iterator iterator = dialogs.iterator(); iterator.hasNext();)
		{
			Dialog dialog = (Dialog) iterator.next();
			dialog.dismiss();
		}
		
		// Calling removeAll with the list itself empties it, the same as clear().
		dialogs.removeAll(dialogs);
		
		if (progressView!= null)
		{
			if (progressView.isShowing())
			{
				progressView.hide();
			}
		}
		progressView = null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() 
	{
		status = ActivityStatus.STOP;
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		status = ActivityStatus.RUN;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Registration repeats on every start, and onStop removes these four, so their broadcasts
		// reach this activity only between onStart and onStop.
		registerReceiver(kingdomInfoReceiver, kingdomInfoFilter);
		registerReceiver(cityInfoReceiver, cityInfoFilter);
		registerReceiver(taskQueueReceiver, taskQueueInfoFilter);
		registerReceiver(errorReceiver, errorInfoFilter);
		registerReceiver(quitReceiver, quitFilter);
		
		status = ActivityStatus.RUN;
		
		// If any of GameState's three loading flags is still true when the screen starts, the
		// overlay is shown again.
		if (GameState.isLoadingKingdomInfo == true || GameState.isLoadingCityInfo == true || GameState.isLoadingTaskInfo == true)
		{
			getProgressOverlay().show();
		}

        // Each start opens an analytics session, and onStop closes it.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop()
	{
		status = ActivityStatus.STOP;
		super.onStop();
		
		// The quit receiver is not removed here, so quit broadcasts still reach a stopped activity
		// until onDestroy.
		unregisterReceiver(kingdomInfoReceiver);
		unregisterReceiver(cityInfoReceiver);
		unregisterReceiver(taskQueueReceiver);
		unregisterReceiver(errorReceiver);
		
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void finish() 
	{
		super.finish();
		
		// Status becomes STOP only after finish returns; from then on, dialog helpers show
		// nothing.
		status = ActivityStatus.STOP;
	}
	
// Status Related.	
	/**
	 * Current status of the activity.
	 */
	private ActivityStatus status = ActivityStatus.STOP;
	
	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.StatusProvider#getStatus()
	 */
	@Override
	public final ActivityStatus getStatus()
	{
		// Logs on every call, so each status check in the dialog helpers also writes a log line.
		Logger.info("current status:" + status);
		
		return status;
	}
	
	public final void setStatus(ActivityStatus status)
	{
		this.status = status;
	}
	
	public final void setContext(Context context)
	{
		this.context = context;
	}
	
// Loading.
	
	protected final void hideLoadingProgress()
	{
		Logger.info("KingdomUtil.isLoadingKingdomInfo:" + GameState.isLoadingKingdomInfo + ",KingdomUtil.isLoadingCityInfo:" + GameState.isLoadingCityInfo + ",KingdomUtil.isLoadingTaskInfo:" + GameState.isLoadingTaskInfo);
		
		// Hides only when all three flags are false; for example, with the city loaded but the
		// kingdom still loading, the overlay stays up.
		if (!GameState.isLoadingKingdomInfo && !GameState.isLoadingCityInfo && !GameState.isLoadingTaskInfo)
		{
			Logger.info("dismis the progress bar.");
			
			getProgressOverlay().hide();
		}
	}
	
	protected final void showLoadingProgress()
	{
		if (GameState.isLoadingKingdomInfo == true || GameState.isLoadingCityInfo == true || GameState.isLoadingTaskInfo == true)
		{
			getProgressOverlay().show();
		}
	}
	
	@Override
	public final ProgressOverlay getProgressOverlay()
	{
		if (progressView == null)
		{
			progressView = new ProgressOverlay(context,this);
		}
		
		return progressView;
	}
	
	/**
	 * When the kingdom info is updated, the action 
	 * INTENT_ACTION_ON_LOAD_KINGDOM_INFO is broadcasted.
	 * We handle it here.
	 */
	private BroadcastReceiver kingdomInfoReceiver = new KingdomInfoReceiver(this);

	/**
	 * Overwrite to follow the behavior as will.
	 */
	protected void onKingdomInfoLoaded()
	{
		// The default hooks only call onRefresh, which is empty here; subclasses can override
		// either one.
		onRefresh();
	}

	/**
	 * When the city info is updated, the action
	 * INTENT_ACTION_ON_LOAD_CITY_INFO is broadcasted.
	 * We handle it here.   
	 */
	private BroadcastReceiver cityInfoReceiver = new CityInfoReceiver(this);

	/**
	 * Overwrite to follow the behavior as will.
	 */
	protected void onCityInfoLoaded()
	{
		onRefresh();
	}

	/**
	 * When the task queue info is updated, the action
	 * INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO is broadcasted.
	 * We handle it here.
	 */
	private BroadcastReceiver taskQueueReceiver = new IntentReceiver(this);

// Dialog Shown

	public final void showMessage(String message)
	{
		// Builds the dialog with the stored context field rather than with this, and passes no
		// click listener.
		showDialogInContext(context, message, null);
	}
	

	protected final void showMessageDialog(String message, OnClickListener listener)
	{	
		// A null second line routes a single message through DialogFactory.createTwoButtonDialog
		// with the given listener.
		showTwoLineDialog(message, null, listener);
	}

	public final void showDialogInContext(Context context, String message, OnClickListener ocL)
	{	
		// When status is not RUN, no dialog is created and the call returns silently.
		if (getStatus() == ActivityStatus.RUN)
		{
			Dialog dialog = null;
			
			dialog = DialogFactory.createMessageDialog(context, message, ocL);
			
			try 
			{
				// The dialog is recorded only if show succeeds; on failure it is dismissed if it
				// is partly showing, and it is left out of the list.
				dialog.show();
				dialogs.add(dialog);
			}
			catch (Exception e)
			{	
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				Logger.error("Could not show the dialogs.");
				
				e.printStackTrace();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.DialogHost#showDialog2(java.lang.String, android.view.View.OnClickListener)
	 */
	@Override
	public final void showDialog2(String message, OnClickListener listener) 
	{
		showDialogInContext(context, message, listener);
	}
	
	/**
	 * Overwrite to follow the behavior as will.
	 */
	protected void onTaskQueueInfoLoaded()
	{
		onRefresh();
	}

	/**
	 * We handle the error according to the intent 
	 * INTENT_ACTION_ON_LOAD_ERROR_INFO.
	 * From it, we'll know the error from server.
	 */
	private BroadcastReceiver errorReceiver = new ErrorReceiver(this);

	/**
	 * Overwrite to follow the behavior as will.
	 */
	protected void onError(Intent intent)
	{
		Logger.info("On error ");
		// Hides the overlay even if other loads are still pending.
		getProgressOverlay().hide();
		
		final String message = intent.getStringExtra("ON_ERROR");

		// Shows the server text from the ON_ERROR extra when it is present and non-empty;
		// otherwise it shows the generic network error string.
		if (message != null && !message.equals(""))
		{
			showMessage(message);
		}
		else
		{
			showMessage(getString(R.string.network_error));
		}
	}

	/**
	 * Handles a quit broadcast. The activity finishes unless the intent asks
	 * to close only the top activity and this activity is stopped.
	 * @param intent The Intent to be handled.
	 */
	protected void handleCloseIntent(Intent intent)
	{
		// With the flag set, only an activity whose status is RUN finishes and stopped ones stay;
		// without it, every activity reached finishes.
		if (intent.getBooleanExtra("com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", false))
		{
			if (status == ActivityStatus.STOP)
			{
				return;
			}
		}
		
		finish();
	}

	protected void onRefresh(){};

	private BroadcastReceiver quitReceiver = new QuitReceiver(this);
	
	public final TaskCountDown startCountDown(TextView textView, long time, String format)
	{
		// These overloads fill in defaults: no callback, task id 0, a null format so the timer
		// keeps its own, mode 0 and base time 0.
		return startCountDown(null, 0, textView, time, format);
	}
	
	public final TaskCountDown startCountDown(CountDownCallback listener, int taskId, TextView textView, long time)
	{
		return startCountDown(listener, taskId, textView, time, null);
	}
	
	public final TaskCountDown startCountDown(CountDownCallback listener, int taskId, TextView textView, long time, String format)
	{
		return startCountDown(listener, taskId, textView, time, format, 0, 0);
	}
	
	public final TaskCountDown startCountDown(CountDownCallback listener, int taskId, TextView textView, long time, String format, int mode, long baseTime)
	{
		long millis;
		
		// Mode 0 treats time as an absolute deadline; for time 90000 and elapsed 30000 the timer
		// runs 60000 ms. Any other mode runs for Long.MAX_VALUE and shows baseTime plus the time
		// elapsed.
		if (mode == 0)
		{
			millis = time - GameState.getElapsedTime();
		}
		else
		{
			millis = Long.MAX_VALUE;
		}
		
		TaskCountDown countDown = new TaskCountDown(this, listener, taskId, textView, millis, format, mode, baseTime);
		// Recorded so it can be cancelled later; this method never calls start(), so the caller
		// must.
		countDowns.add(countDown);
		
		return countDown;
	}
	
	public final void cancelCountDowns()
	{
		for (Iterator iterator = countDowns.iterator(); iterator.hasNext();)
		{
			TaskCountDown countDown = (TaskCountDown) iterator.next();
			
			countDown.cancel();
		}
		
		countDowns.removeAll(countDowns);
	}
	protected final void showIntentDialog(final String message, Intent Intent, OnClickListener listener)
	{
		if (getStatus() == ActivityStatus.RUN)
		{
			// Uses this activity, not the context field, as the dialog context, unlike
			// showDialogInContext.
			Dialog dialog =  DialogFactory.createIntentDialog(this, message, Intent, listener);

			try
			{
				dialog.show();
				dialogs.add(dialog);
			}
			catch (Exception e)
			{
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				Logger.error("Could not show the dialogs.");
				
				e.printStackTrace();
			}
		}
	}
	
	protected final void showTwoLineDialog(final String line1, final String line2, OnClickListener listener)
	{
		if (getStatus() == ActivityStatus.RUN)
		{
			Logger.info("come to here "+"if(status==KINGDOM_ACTIVITY_STATUS.RUN)");
			
			Dialog dialog =  DialogFactory.createTwoButtonDialog(this, line1, line2, listener);
			
			try 
			{
				dialog.show();
				dialogs.add(dialog);
			}
			catch (Exception e)
			{	
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				Logger.error("Could not show the dialogs.");
				
				e.printStackTrace();
			}
		}
	}
	
	protected final void showTwoButtonDialog(final String line1, final String line2, OnClickListener listener1, final String button2Text, OnClickListener listener2)
	{
		if (getStatus() == ActivityStatus.RUN)
		{
			Dialog dialog =  DialogFactory.createFullDialog(this, line1, line2, listener1, button2Text, listener2);
			
			try 
			{
				dialog.show();
				dialogs.add(dialog);
			}
			catch (Exception e)
			{	
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				Logger.error("Could not show the dialogs.");
				
				e.printStackTrace();
			}
		}
	}
}

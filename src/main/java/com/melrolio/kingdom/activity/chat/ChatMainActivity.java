/*
 * Hosts the chat screen as three tabs, world, alliance and private, each running its own activity.
 * On creation it shows the progress overlay. It then starts an AllianceRefreshTask when
 * GameRequests2 is not loading, or an AllianceListAllTask otherwise, and both report to callback.
 * Between onStart and onStop a Timer runs a RefreshTimerTask once a second.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.alliance.AllianceListAllTask;
import com.melrolio.kingdom.task.alliance.AllianceRefreshTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.TabActivityTemplate;

import java.util.Timer;

public class ChatMainActivity extends TabActivityTemplate {

    long lastRefreshTime = 0;

    boolean showProgressOnRefresh = false;

    boolean autoRefreshEnabled = true;

    /**
     * A new Timer is built in every onStart, because a java.util.Timer cannot schedule tasks after
     * cancel, and onStop cancels it.
     */
    private Timer refreshTimer = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main);

        TabHost tabHost = getTabHost();

        tabHost.addTab(tabHost
                .newTabSpec("world")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.textview_world_chat, null))
                .setContent(new Intent(this, WorldChatActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("alliance")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.textview_alliance_chat, null))
                .setContent(new Intent(this, AllienceChatActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("private")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.textview_private_chat, null))
                .setContent(new Intent(this, PrivateChatActivity.class)));

        // Both branches show the overlay before starting their task, so the task's callback is
        // expected to close it.
        if (!GameRequests2.isLoading()) {
            getProgressOverlay().show();
            // Status 6 is the code this refresh reports back through callback.
            new AllianceRefreshTask(callback, 6).execute();
        } else {
            getProgressOverlay().show();
            new AllianceListAllTask(callback).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run before onCreate's body, so callback is already set when onCreate
     * starts its tasks.
     */
    public ActionCallback callback = new ChatMainResponseHandler(this, this, this);

    public Handler messageHandler = new ChatMainMessageHandler(this);

    @Override
    public void onStart() {
        super.onStart();
        Logger.info("chat main onStart");
        refreshTimer = new Timer();
        // A delay of 0 runs the first tick at once, then every 1000 ms. The ticks run on the
        // Timer's own background thread, not the UI thread.
        refreshTimer.schedule(new RefreshTimerTask(this), 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This stops further ticks while the screen is not visible. onStart replaces the timer
        // when the screen returns.
        refreshTimer.cancel();
    }
}

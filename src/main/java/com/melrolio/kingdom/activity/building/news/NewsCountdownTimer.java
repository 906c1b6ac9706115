/*
 * Updates the countdown text of one news row, ticking every 1000 ms over the given total. Each
 * tick records the time left and, while itemView is set and running is true, writes it into the
 * row's countdown view through the format string, whose %1$s receives the TextHelper.formatTime
 * result. On finish it reports its row position to the CountDownCallback, if one was given.
 */
package com.melrolio.kingdom.activity.building.news;

import android.os.CountDownTimer;
import android.view.View;

import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.CountDownCallback;

/**
 * implement of count down timer
 */
public final class NewsCountdownTimer extends CountDownTimer {

    // the callback
    private CountDownCallback listener;

    // item inside list
    private int position;
    private long remainingMillis = 0;
    private boolean running = true;

    // the format string to put time string
    private String format = "%1$s";

    // the view where to put count down
    private NewsCenterItemView itemView = null;

    // tick counter
    private int tickCount = 0;

    private long baseMillis = 0;
    private long elapsedMillis = 0;

    private NewsListAdapter adapter;

    /**
     * constructor
     *
     * @param position
     * @param itemView
     */
    public NewsCountdownTimer(NewsListAdapter adapter, CountDownCallback listener, int position, NewsCenterItemView itemView, long millisInFutrue, String format) {
        // The second argument is the tick interval in milliseconds, so the text changes about once
        // a second.
        super(millisInFutrue, 1000);
        // owning adapter
        this.adapter = adapter;
        // init fields
        this.itemView = itemView;
        // set visible
        this.itemView.setVisibility(View.VISIBLE);
        // A null format keeps the default %1$s, which shows the time string alone.
        if (null != format) {
            this.format = format;
        }
        // position is stored only together with a listener, because onFinish is its only reader
        // and uses it only when a listener exists.
        if (null != listener) {
            this.listener = listener;
            this.position = position;
        }
        tickCount = 0;
        baseMillis = 0;
    }

    @Override
    public final void onFinish() {
        if (null != listener)
            listener.onTimerFinished(position);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        remainingMillis = millisUntilFinished;
        if (null != this.itemView && running) {
            // tickCount is 0 here, so the text shows the time left that CountDownTimer reports for
            // this tick.
            if (tickCount == 0) {
                itemView.countdownView.setText(String.format(format, TextHelper.formatTime(millisUntilFinished)));
            } else {
                elapsedMillis += 1000;
                itemView.countdownView.setText(String.format(format, TextHelper.formatTime(this.baseMillis + elapsedMillis)));
            }
        }
    }
}

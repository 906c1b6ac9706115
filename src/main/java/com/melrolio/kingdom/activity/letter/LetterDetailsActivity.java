/*
 * Base screen for one letter's details. A subclass's onCreate calls setContentInScroll, which
 * inflates the layout and runs initViews. It then reads the version extra and starts a
 * CityLookupTask with the shared callback while the progress overlay shows. A missing version
 * closes the screen. Subclasses supply bindLetter, which fills the views with a LetterHeaderItem.
 */
package com.melrolio.kingdom.activity.letter;

import android.os.Bundle;

import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CityLookupTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class LetterDetailsActivity extends ActivityTemplate {
    private static String EXTRA_SUBJECT = "suject";
    private static String EXTRA_FROM = "from";
    /**
     * Public because the list screen uses it as the only extra it sends.
     */
    public static String EXTRA_VERSION = "version";
    private static String EXTRA_TYPE= "type";
    private ActionCallback callback = new LetterDetailsCallback(this, this, this);

    protected abstract void bindLetter(LetterHeaderItem letter);

    @Override
    public final void setContentInScroll(Bundle savedInstanceState,int layoutId) {
        super.setContentInScroll(savedInstanceState,layoutId);
        initViews();

        // -1 is the default returned when the extra is absent and is treated as "no letter to
        // load".
        int version = getIntent().getIntExtra(EXTRA_VERSION,-1);
        if (version!=-1){
            getProgressOverlay().show();
            new CityLookupTask(callback).execute(version);
        } else {
            Logger.warn("letter version not correct.");

            // The screen is closed before any task starts, so bindLetter is never reached from
            // here.
            finish();

        }

    }

    protected abstract void initViews();
    @Override
    public void onLeftClick() {
    }
}

/*
 * Shows a mine's log in a ListView backed by TextPairAdapter, requesting the entries with
 * AllianceMemberByIdTask, whose replies go to logCallback. The left button is hidden and
 * onLeftClick is empty, so the screen offers viewing only.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceMemberByIdTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceMineLogListActivity extends ActivityTemplate {


    private ListView mineLogList = null;
    TextPairAdapter mineLogAdapter;


    @Override
    public final void onLeftClick() {
    }

    /**
     * Built with this activity as all three arguments.
     */
    private ActionCallback logCallback = new AllianceMineLogCallback(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.setContentInBox(savedInstanceState, R.layout.alliance_mine_log);

        setTitleRes(R.string.alliance_mine_detail_activity_mine_log);
        getLeftButton().setVisibility(Button.INVISIBLE);


        mineLogList = (ListView) findViewById(R.id.listMineLog);

        mineLogList.setItemsCanFocus(true);
        mineLogAdapter = new TextPairAdapter(this);
        mineLogList.setAdapter(mineLogAdapter);

        // Index -1 means no mine was given and nothing is requested. The request sends the index
        // plus one.
        int mineIndex = getIntent().getIntExtra("mine_index", -1);
        if (mineIndex != -1) {
            getProgressOverlay().show();
            // For example, mine_index 0 is sent as 1.
            new AllianceMemberByIdTask(logCallback).execute(mineIndex + 1);
        }
    }
}

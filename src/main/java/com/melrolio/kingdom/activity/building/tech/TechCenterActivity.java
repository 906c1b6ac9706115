/*
 * Shows the city's technology list and keeps each row's research countdown running while the list
 * view recycles rows. BdLoadTask and UnitLevelTask both report to one shared TechCenterCallback,
 * whose responses call refreshTechList. refreshTechList cancels every countdown, empties the
 * index-to-countdown map and rebinds all rows through TechListAdapter. Each row view calls
 * onItemSelected with the index it showed before, which pauses that countdown, and calls
 * onItemUpdated when its new item is researching, which attaches a countdown or starts one. A
 * successful result from SpeedUpTaskActivity triggers the same reload as a finished timer.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TechManager;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.BdLoadTask;
import com.melrolio.kingdom.task.UnitLevelTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.ItemUpdateListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

import java.util.HashMap;

public class TechCenterActivity extends ActivityTemplate implements ItemUpdateListener, CountDownCallback, 
UpgradeListener, SpeedupListener {
    /**
     * Maps a row index, boxed as Integer, to that row's TaskCountDown. Only onItemUpdated adds
     * entries, and refreshTechList empties the map only after cancelling the countdowns.
     */
    private HashMap itemViews;
    
    /**
     * Set to this in onCreate, so onSpeedupClicked depends on onCreate having run first.
     */
    private Context context;
    
    private ListView listView; 
    private TechListAdapter adapter; 
    
    private ActionCallback netCallback;

    public TechCenterActivity()
    {
        this.itemViews = new HashMap();
        // One callback serves every network task started here, with this activity as both its
        // dialog host and its progress overlay host.
        this.netCallback = new TechCenterCallback(this, this, this);
    }
    
    /**
     * Does nothing; onCreate also makes the left button invisible.
     */
    @Override
    public final void onLeftClick() {
    }

    @Override
    public final void onTimerFinished(int index)
    {
        // When a research countdown ends, the overlay is shown, GameState data is refreshed and
        // the tech list is reloaded so the row can show its new state.
        getProgressOverlay().show();
        GameState.refreshData(6);
        new BdLoadTask(this.netCallback).execute(new Void[0]);

    }

    @Override
	public final void onItemUpdated(int index, TextView textView, long reaminedMillis,
			int saveOrChange, long userData)
	{
        TaskCountDown countdown;
        // An existing countdown keeps its own time and only moves to the row view's current text
        // view; a new one starts from reaminedMillis, e.g. 90000 for an item with 90 seconds left.
        if (this.itemViews.containsKey(index))
        {
            countdown = (TaskCountDown) this.itemViews.get(index);
            countdown.setTextView(textView);
        }
        else
        {
            countdown = startCountDown(this, index, textView, reaminedMillis, null);
            this.itemViews.put(index, countdown);
            countdown.start();
        }
        // Auto update is switched back on in both branches, which undoes any pause set earlier by
        // onItemSelected for this index.
        countdown.setAutoUpdate(true);
	}

    @Override
    public final void onUpgradeClicked(KingdomToggleButton btn, int indexs)
    {
        Logger.info("index:" + btn.getState());
        getProgressOverlay().show();
        // The row index goes to the task as its single Integer argument; the result comes back
        // through netCallback.
        new UnitLevelTask(this.netCallback).execute(new Integer[]{Integer.valueOf(indexs)});
        Logger.info("on upgrade");
    }
 
    @Override
	public final void onItemSelected(int index){
        // Receives the index a row view showed before rebinding, so pausing that countdown stops
        // it writing into a text view that now shows another row. Index -1, an unbound view, never
        // has an entry, so nothing happens.
        if(this.itemViews.containsKey(index))
        {
        	TaskCountDown timer = (TaskCountDown)this.itemViews.get(index);
            timer.setAutoUpdate(false);
        }
	}
    
    @Override
    public final void onSpeedupClicked(KingdomToggleButton btn, int indexs)
    {
        // indexs is the adapter position, which matches the order of the TechManager list because
        // setItems copies that list in order.
        TechItem techListItem = (TechItem)TechManager.getTechList().get(indexs);
        if (techListItem != null)
        {
        	Intent intent = new Intent(this.context, SpeedUpTaskActivity.class);

        	intent.putExtra("TaskID", techListItem.getTaskId());
        	// onActivityResult matches this same request code.
        	startActivityForResult(intent, android.R.raw.loaderror);
        }
        Logger.info("on speed up");
        return;
    }
    
    @SuppressWarnings("unchecked")
	final void refreshTechList()
    {
        // Countdowns are cancelled before the map is cleared, so no old timer keeps writing into
        // recycled views. resetViews sets each view's remembered index to -1, so the next bind
        // pauses nothing.
        cancelCountDowns();
        this.itemViews.clear();
        adapter.resetViews();
        // setItems copies the current list, and notifyDataSetChanged then rebinds the visible
        // rows, which starts new countdowns for items that are researching.
        adapter.setItems(TechManager.getTechList());
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected final void onTaskQueueInfoLoaded()
    {
        refreshTechList();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the speed-up request code reloads the list; every other result is
        // ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                case android.R.raw.loaderror:
                    getProgressOverlay().show();
                    new BdLoadTask(this.netCallback).execute(new Void[0]);
                    break;
                default:
                    break;
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.setContentInBox(savedInstanceState, R.layout.technoloy_center);
        this.context = this;
        
        setTitleRes(R.string.tech_center);
        getLeftButton().setVisibility(View.INVISIBLE);
        this.listView = ((ListView)findViewById(R.id.tech_list_view));
        this.listView.setItemsCanFocus(true);

        this.adapter = new TechListAdapter(this, this);
        this.listView.setAdapter(this.adapter);

        // If tech data is already loaded, the list is filled at once. Otherwise it stays empty
        // until the load's response calls refreshTechList.
        if (!TechManager.isTechListReady())
        {
            getProgressOverlay().show();
            new BdLoadTask(this.netCallback).execute(new Void[0]);
        }
        else
        {
            refreshTechList();
        }

    }
}

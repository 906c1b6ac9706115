/*
 * Shows the letter list and routes each letter to its detail screen. onCreate fills the list
 * through an adapter and starts a CzByIdTask, with the progress overlay shown, using a callback
 * shared with the context-menu action. A tapped letter opens a detail screen chosen by its type,
 * with only its version passed along. The left button opens the mail composer. The single
 * context-menu item starts a CzLookupTask for the chosen letter's version.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CzByIdTask;
import com.melrolio.kingdom.task.CzLookupTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class LettersListActivity extends ActivityTemplate {
    ListView listView = null;
    LetterListAdapter adapter = null;
    /**
     * Request code used for every detail screen; the composer opened from here uses 3100 instead.
     */
    static int requestCode=101;
    private ActionCallback callback = new LettersListCallback(this, this, this);

    // Opens the detail screen matching the letter type.
    static void openLetterDetails(LettersListActivity activity, LetterHeaderItem letter) {
        Intent intent = null;
        switch (letter.type) {
            case 0:
            case 1:
            case 5:
                intent = new Intent(activity, NormalLetterActivity.class);
                break;
            case 2:
                intent = new Intent(activity, WarReportActivity.class);
                break;
            case 3:
                intent = new Intent(activity, ScoutReportActivity.class);
                break;
            case 4:
                intent = new Intent(activity, HuntReortActivity.class);
                break;
            // Any type other than 0 to 5 leaves the intent null, so the tap does nothing.
            default:
                break;
        }
        if (intent == null) {
            return;
        }
        // Only the version is sent; LetterDetailsActivity loads the letter itself from it.
        intent.putExtra(LetterDetailsActivity.EXTRA_VERSION, letter.version);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInBox(savedInstanceState,R.layout.letters_list);
        listView = (ListView) findViewById(R.id.listview_letters);
        setTitleRes(R.string.letter_activity_letter);

        getLeftButton().setText(R.string.write);

        adapter = new LetterListAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LettersListItemClickListener(this));
        getProgressOverlay().show();
        new CzByIdTask(callback,0x40).execute(0);
    }


    @Override
    public final void onLeftClick() {
        Intent intent =new Intent(this,WriteMailActivity.class);
        startActivityForResult(intent, 3100);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu,
                                    final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // Only one item exists, with id 0, so onContextItemSelected does not check which item was
        // chosen.
        menu.add(0, 0, 0, getResources().getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // For a list-view context menu, the menu info carries the row position, which indexes
        // straight into the adapter.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView
                .AdapterContextMenuInfo) item
                .getMenuInfo();
        final LetterHeaderItem letter =
                adapter
                        .getItem(info.position);
        getProgressOverlay().show();
        new CzLookupTask(callback).execute(letter.version);
        return true;
    }

    @Override
    protected void onResume() {
        // Redraws the rows each time the screen returns to the front, for example after a detail
        // or compose screen closes.
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}

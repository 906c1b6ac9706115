/*
 * Lists the saved favorite spots and lets the user add, remove, or jump to one. Tapping a row
 * stores that row's FavoriteSpot as the selection and shows its description. Remove asks for
 * confirmation and hands deletion to DeleteSpotClickListener, which refreshes the adapter and
 * clears the selection. Goto returns RESULT_OK to the caller with locatetype 1 and the spot's
 * coordinates, the same extras MapLocateActivity returns for a position search. Add opens
 * MapAddFavoriteSpot and closes this screen, and Close closes it without setting a result.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.provider.FavoriteSpot;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapFavoriteListActivity extends ActivityTemplate implements android.view.View.OnClickListener {

    private TextView descriptionText;

    @Override
    public final void onLeftClick() {
    }

    /**
     * Package-private so that DeleteSpotClickListener can notify it after removing a row.
     */
    FavoriteListAdapter adapter;
    private Button addButton;
    private Button removeButton;
    private Button gotoButton;
    private Button closeButton;
    /**
     * Starts as null, so Remove and Goto do nothing until a row has been tapped.
     */
    private FavoriteSpot selectedSpot;
    private android.widget.AdapterView.OnItemClickListener itemClickListener;

    public MapFavoriteListActivity() {
        selectedSpot = null;
        itemClickListener = new SpotItemClickListener(this);
    }

    /**
     * Called by the row click listener and, with null after a delete, by DeleteSpotClickListener.
     * Null clears the description text.
     */
    public final void setSelectedSpot(FavoriteSpot favoritespot) {
        String s;
        selectedSpot = favoritespot;
        if (selectedSpot != null) {
            s = selectedSpot.description;
            descriptionText.setText(s);
        } else {
            s = "";
            descriptionText.setText(s);
        }
    }

    @Override
    public void onClick(View view) {
        // Cases that break reach the shared finish call at the end, while cases that return keep
        // the screen open.
        switch (view.getId()) {
            default:
                return;

            case R.id.button_add:
                startActivity(new Intent(this, MapAddFavoriteSpot.class));
                break;

            case R.id.button_remove:
                if (selectedSpot != null) {
                    // The spot is captured when the dialog is built, so deletion removes the spot
                    // selected at that moment.
                    showMessageDialog(getString(R.string.map_favorite_activity_confirm_delete), new DeleteSpotClickListener(this, selectedSpot));
                }
                return;

            case R.id.button_goto:
                // Without a selection, Goto returns without setting a result or finishing.
                if (selectedSpot != null) {
                    Intent intent = new Intent();
                    intent.putExtra("locatetype", 1);
                    intent.putExtra("positionx", selectedSpot.positionX);
                    intent.putExtra("positiony", selectedSpot.positionY);
                    // The result is set just before the shared finish below, so the caller
                    // receives these extras.
                    setResult(-1, intent);
                    break;
                }
                return;

            case R.id.button_close:
                break;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.setContentInBox(bundle, R.layout.map_favorite_list);
        setTitleRes(R.string.map_favorite_activity_title);
        // The template's left and right buttons are hidden because this screen uses its own four
        // buttons. onLeftClick is left empty for the same reason.
        getLeftButton().setVisibility(View.INVISIBLE);
        getRightButton().setVisibility(View.INVISIBLE);
        descriptionText = (TextView)findViewById(R.id.textview_spot_description);
        addButton = (Button)findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        removeButton = (Button)findViewById(R.id.button_remove);
        removeButton.setOnClickListener(this);
        gotoButton = (Button)findViewById(R.id.button_goto);
        gotoButton.setOnClickListener(this);
        closeButton = (Button)findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        // The adapter is created after setContentInBox, and its managed query opens the cursor at
        // this point.
        adapter = new FavoriteListAdapter(this);
        ListView listView = (ListView)findViewById(R.id.listview_map_favorite);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.requestFocusFromTouch();
    }
}

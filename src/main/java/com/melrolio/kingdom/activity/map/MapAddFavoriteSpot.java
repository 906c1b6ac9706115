/*
 * Form screen for saving a new favorite map spot. onCreate prefills the X and Y fields from the
 * positionx and positiony intent extras, with 0 when an extra is absent. The left button validates
 * the input, refuses a spot whose coordinates are already stored, inserts the new spot through the
 * content provider and then opens MapFavoriteListActivity. The right button opens that list
 * without saving anything. Both buttons finish this screen once the list is started, so it does
 * not stay on the back stack.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.provider.FavoriteSpot;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapAddFavoriteSpot extends ActivityTemplate {

    private EditText positionXInput;

    @Override
    public final void onLeftClick() {

        String s = positionXInput.getText().toString();
        String s1 = positionYInput.getText().toString();
        // Both coordinates must be non-empty and at most 4 characters long. For example, "12345"
        // fails here even though its parsed value is checked separately.
        boolean flag = !s.equals("") && !s1.toString().equals("") && s.length() <= 4 && s1.length() <= 4;
        int i = TextHelper.parseInt(s, -1);
        int j = TextHelper.parseInt(s1, -1);
        // A coordinate is accepted only if its value is from 0 to 600 inclusive and the length
        // check passed. For example, "601" or a -1 from TextHelper.parseInt is rejected, while the
        // prefilled "0" is accepted.
        if (!(j < 0 || j > 600 ? false : i < 0 || i > 600 ? false : flag)) {
            showMessage(getString(R.string.map_favorite_activity_new_spot_description_err));
            flag = false;
        } else if (descriptionInput.getText().toString().equals("")) {
            showMessage(getString(R.string.map_favorite_activity_new_spot_location_err));
            flag = false;
        } else {
            flag = true;
        }
        if (flag) {
            // Builds the selection for the duplicate check. For example, X 12 and Y 34 give
            // "positionx=12 and positiony=34".
            String selection = String.format("%1$s=%2$d and %3$s=%4$d", new Object[] { "positionx", Integer.valueOf(i), "positiony", Integer.valueOf(j) });
            FavoriteSpot favoritespot = new FavoriteSpot(i, j, descriptionInput.getText().toString());
            // Any stored spot with the same X and Y blocks the insert, whatever its description.
            int i1 = getContentResolver().query(FavoriteSpot.CONTENT_URI, PROJECTION, selection, null, "_ID ASC").getCount();
            Logger.logInfo("MapAddFavoriteSpot", (new StringBuilder("queryCount:")).append(i1).toString());
            if (i1 != 0) {
                showMessage(getString(R.string.map_favorite_activity_duplicate_record));
                return;
            }
            // A null URI from insert means nothing was stored. The screen then stays open so the
            // user can try again.
            if (getContentResolver().insert(FavoriteSpot.CONTENT_URI, favoritespot.toContentValues()) == null) {
                showMessage(getString(R.string.map_favorite_activity_insert_err));
                return;
            }
            startActivity(new Intent(this, MapFavoriteListActivity.class));
            finish();
        }
    }

    private EditText positionYInput;
    private EditText descriptionInput;
    private static final String PROJECTION[] = {
        "_id", "positionx", "positiony"
    };

    public MapAddFavoriteSpot() {
    }

    @Override
    public final void onRightClick() {
        startActivity(new Intent(this, MapFavoriteListActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.setContentInScroll(bundle, R.layout.map_add_favorite);
        setTitleRes(R.string.map_favorite_activity_add_title);
        positionXInput = (EditText)findViewById(R.id.textview_position_x);
        positionYInput = (EditText)findViewById(R.id.textview_position_y);
        descriptionInput = (EditText)findViewById(R.id.textview_description);
        Intent intent = getIntent();
        int i = intent.getIntExtra("positionx", 0);
        int j = intent.getIntExtra("positiony", 0);
        positionXInput.setText(String.valueOf(i));
        positionYInput.setText(String.valueOf(j));
    }
}

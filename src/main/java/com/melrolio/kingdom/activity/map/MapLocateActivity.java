/*
 * Search form for finding a place on the map, either by coordinates or by player name. The left
 * button tries coordinates first. If both are valid, it returns RESULT_OK with locatetype 1 and
 * positionx/positiony. Otherwise it falls back to the name field and returns locatetype 2 with
 * positionuser. If neither input passes, an error is shown and the screen stays open. The right
 * button returns result 0 (RESULT_CANCELED).
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapLocateActivity extends ActivityTemplate {

    @Override
    public final void onLeftClick() {
        String positionX = positionXInput.getText().toString();
        String positionY = positionYInput.getText().toString();
        // Both coordinate strings must be non-empty and at most 4 characters long before their
        // values are checked.
        boolean locateByPosition = !positionX.equals("") && !positionY.toString().equals("") && positionX.length() <= 4 && positionY.length() <= 4;
        int positionXInt = TextHelper.parseInt(positionX, -1);
        int positionYInt = TextHelper.parseInt(positionY, -1);
        // Both values must lie from 0 to 600 inclusive. For example, X "250" and Y "-3" fail here
        // and the name field is tried next.
        if ((positionYInt < 0 || positionYInt > 600 ? false : positionXInt < 0 || positionXInt > 600 ? false : locateByPosition)) {
            Intent intent = new Intent();
            intent.putExtra("locatetype", 1);
            intent.putExtra("positionx", positionXInt);
            intent.putExtra("positiony", positionYInt);
            setResult(-1, intent);
            finish();
        } else {
            // The name must be 1 to 10 characters long and pass TextHelper.isSafeAscii. For
            // example, empty coordinates with the name "abc" lead to locatetype 2.
            boolean locateByUsername = usernameInput.getText().length() > 0 && usernameInput.getText().length() <= 10 && TextHelper.isSafeAscii(usernameInput.getText().toString().toCharArray());
            if (locateByUsername) {
                Intent intent = new Intent();
                intent.putExtra("locatetype", 2);
                intent.putExtra("positionuser", usernameInput.getText().toString());
                setResult(-1, intent);
                finish();
            } else {
                // Shown only when neither the coordinates nor the name pass their checks.
                showMessage(getString(R.string.map_favorite_activity_new_spot_description_err));
                Logger.logInfo("MapLocateActivity", "Input error.");
            }
        }
    }

    private String usernamePattern;
    private EditText positionXInput;
    private EditText positionYInput;
    private EditText usernameInput;

    public MapLocateActivity() {
        usernamePattern = "[a-zA-Z0-9|$|#]{1,10}";
    }

    @Override
    public final void onRightClick() {
        setResult(0);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.setContentInScroll(bundle, R.layout.map_locate);
        setTitleRes(R.string.map_locate_activity_title);
        positionXInput = (EditText)findViewById(R.id.edit_position_x);
        positionYInput = (EditText)findViewById(R.id.edit_position_y);
        usernameInput = (EditText)findViewById(R.id.edit_username);
    }
}

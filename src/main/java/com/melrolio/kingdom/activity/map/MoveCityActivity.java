/*
 * Screen for moving the current city to new coordinates. onCreate shows the city's present X and Y
 * from GameState in read-only fields, and prefills the target from the citytox and citytoy intent
 * extras. The left button checks the target range and then shows a confirmation dialog with the
 * move cost. MoveCityConfirmListener returns the target to the caller when the dialog is
 * confirmed. No move request is sent from here.
 */
package com.melrolio.kingdom.activity.map;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MoveCityActivity extends ActivityTemplate {

    @Override
    public final void onLeftClick() {
        // Empty or non-numeric text in these fields reads as 0, which is rejected below.
        int x = TextHelper.parseInt(toXField.getText().toString(), 0);
        int y = TextHelper.parseInt(toYField.getText().toString(), 0);

        // Target values must be from 1 to 600. Unlike the favorite and locate forms, 0 is
        // rejected, so the default prefill of 0 from missing extras must be changed before moving.
        if (x <= 0 || x > 600 || y <= 0 || y > 600) {
            showMessage(String.format(getString(R.string.move_city_invalid), new Object[] {
                Integer.valueOf(x), Integer.valueOf(y)
            }));
            return;
        }

        // The cost shown is 40 when the current city's type is 1 and 20 for any other type. It is
        // only displayed in the message and not used in any other way.
        int cost = GameState.getCurrentCity().type == 1 ? 40 : 20;
        // The arguments are, in order: city name, current X, current Y, target X, target Y, cost,
        // and kingdom level. They must match the placeholders in move_city_confirm.
        showMessageDialog(String.format(getString(R.string.move_city_confirm), new Object[]{
            GameState.getCurrentCity().name, 
            Integer.valueOf(GameState.getCurrentCity().x), 
            Integer.valueOf(GameState.getCurrentCity().y), 
            Integer.valueOf(x), Integer.valueOf(y), 
            Integer.valueOf(cost), 
            Integer.valueOf(GameState.getCityList().kingdomLevel)
        }), new MoveCityConfirmListener(this));
    }

    /**
     * Only written in onCreate and never read back, so these fields serve as display only.
     */
    private EditText fromXField;
    private EditText fromYField;
    /**
     * Package-private because MoveCityConfirmListener reads the target text from these fields when
     * the move is confirmed.
     */
    EditText toXField;
    EditText toYField;

    public MoveCityActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.setContentInScroll(bundle, R.layout.map_move_city);
        setTitleRes(R.string.move_city);
        getLeftButton().setText(R.string.move_city);
        fromXField = (EditText)findViewById(R.id.field_from_x);
        fromYField = (EditText)findViewById(R.id.field_from_y);
        toXField = (EditText)findViewById(R.id.field_to_x);
        toYField = (EditText)findViewById(R.id.field_to_y);
        fromXField.setText((new StringBuilder()).append(GameState.getCurrentCity().x).toString());
        fromYField.setText((new StringBuilder()).append(GameState.getCurrentCity().y).toString());
        toXField.setText((new StringBuilder()).append(getIntent().getIntExtra("citytox", 0)).toString());
        toYField.setText((new StringBuilder()).append(getIntent().getIntExtra("citytoy", 0)).toString());
    }
}

/*
 * Lets the player reset attribute or skill points. Each button first checks GameState for anything
 * to reset and shows an error message if there is none. Otherwise it builds a message ending with
 * the current coin count, and only with at least 20 coins shows a dialog whose listener sends the
 * reset request. ResetPointsRequestHandler then ends the screen with RESULT_OK. The left button is
 * hidden and onLeftClick does nothing.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ResetPointsActivity extends ActivityTemplate implements View.OnClickListener {

    public ActionCallback requestHandler = new ResetPointsRequestHandler(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.reset_points);

        getLeftButton().setVisibility(Button.INVISIBLE);
        setTitleRes(R.string.reset_points);

        Button resetLevelButton = (Button) findViewById(R.id.button_reset_attribute);
        resetLevelButton.setOnClickListener(this);
        Button resetSkillButton = (Button) findViewById(R.id.button_reset_skill);
        resetSkillButton.setOnClickListener(this);
    }

    @Override
    public final void onLeftClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        case R.id.button_reset_attribute:
            // Counts as nothing to reset only when all four attributes equal exactly these values;
            // any other combination goes on to the cost prompt.
            if (GameState.getCityList().attack == 20 && GameState.getCityList().speed == 0 && GameState.getCityList().defence == 20 && GameState.getCityList().fortune == 20) {
                showMessage(getString(R.string.reset_attribute_point_error));
            } else {
                // Formatted with no arguments; the coin count is appended after a space.
                String ds1 = String.format(getString(R.string.reset_attribute_points_dialog));
                String ds = ds1 + " " + GameState.getCityList().coins;
                // With fewer than 20 coins, e.g. 19, the same text is shown as a plain message and
                // no reset can be started.
                if (GameState.getCityList().coins >= 20) {
                    showMessageDialog(ds, new ResetAttributeListener(this));
                } else {
                    showMessage(ds);
                }
            }
            break;

        case R.id.button_reset_skill:
            // Nothing to reset only when all five skill levels are zero.
            if (GameState.getCityList().skillLevels[0] == 0 && GameState.getCityList().skillLevels[1] == 0 && GameState.getCityList().skillLevels[2] == 0 && GameState.getCityList().skillLevels[3] == 0
                    && GameState.getCityList().skillLevels[4] == 0) {
                showMessage(getString(R.string.reset_skill_point_error));
            } else {
                // The coin count is passed as a format argument and is also appended after a
                // space.
                String ds1 = String.format(getString(R.string.reset_skill_points_dialog), GameState.getCityList().coins);
                String ds = ds1 + " " + GameState.getCityList().coins;
                // Same 20-coin threshold as the attribute reset.
                if (GameState.getCityList().coins >= 20) {
                    showMessageDialog(ds, new ResetSkillListener(this));
                } else {
                    showMessage(ds);
                }

            }
            break;

        }
    }
}

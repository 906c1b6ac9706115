/*
 * Shows one skill, chosen by an intent extra index from 0 to 4: its title, name, description,
 * current level, upgrade cost and the remaining skill points. The upgrade button shows the overlay
 * and runs EquipmentCountTask with the index. UpgradeSkillRequestHandler redraws on command 80 and
 * shows a message on command 131; accepting it reloads all data, and the command-80 reply then
 * redraws. The left button is hidden and onLeftClick does nothing.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.equipment.EquipmentCountTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.views.ActivityTemplate;

public class UpgradeSkillActivity extends ActivityTemplate implements View.OnClickListener {
    /**
     * Stays -1 until onCreate reads the extra; initViews indexes arrays with it, so it must run
     * after that.
     */
    private int skillIndex = -1;
    private TextView skillLevelView;
    private TextView requiredPointsView;
    private TextView distributablePointsView;

    public ActionCallback requestHandler = new UpgradeSkillRequestHandler(this, this, this);

    @Override
    public final void onLeftClick() {

    }

    protected final void initViews() {
        // skillLevels and skillUpgradeCosts share the same index; a value outside their range
        // throws.
        skillLevelView.setText(getResources().getString(R.string.skill_level) + GameState.getCityList().skillLevels[skillIndex]);
        requiredPointsView.setText(getResources().getString(R.string.upgrade_requires_skill_points) + GameState.getCityList().skillUpgradeCosts[skillIndex]);
        // The remaining point count is wrapped in a red font tag and inserted as the format's only
        // argument before HTML parsing.
        distributablePointsView.setText(Html.fromHtml(String.format(getResources().getString(R.string.general_skill_distribute_skill_points), "<font color='#FF0000'>"
                + String.valueOf(GameState.getCityList().skillPointsRemain) + "</font>")));

        Logger.info("KingdomUtil.getKingdom().GeneralSpecialSkillPointsRemain:" + GameState.getCityList().skillPointsRemain);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.upgrade_skill);

        // Falls back to index 0 when the extra is missing.
        skillIndex = getIntent().getIntExtra(GeneralActivity.SKILL_EXTRA_KEY, 0);

        getLeftButton().setVisibility(Button.INVISIBLE);
        TextView nameView = (TextView) findViewById(R.id.textview_skill_name);
        skillLevelView = (TextView) findViewById(R.id.textview_skill_level);
        requiredPointsView = (TextView) findViewById(R.id.textview_upgrade_skill_requires_point);
        distributablePointsView = (TextView) findViewById(R.id.textview_distributable_skill_point);
        TextView skillMintsView = (TextView) findViewById(R.id.textview_skill_mints);

        ((Button) findViewById(R.id.button_upgrade_skill)).setOnClickListener(this);

        // An index outside 0 to 4 matches no case and leaves the title, name and description
        // unset.
        switch (skillIndex) {
        case 0:
            setTitleRes(R.string.unlock_chest);
            nameView.setText(R.string.unlock_chest_skill);
            skillMintsView.setText(R.string.unlock_chest_skill_mints);
            break;
        case 1:
            setTitleRes(R.string.hidden_attack);
            nameView.setText(R.string.hidden_attack_skill);
            skillMintsView.setText(R.string.hidden_attack_mints);
            break;
        case 2:
            setTitleRes(R.string.heal);
            nameView.setText(R.string.heal_skill);
            skillMintsView.setText(R.string.heal_mints);
            break;
        case 3:
            setTitleRes(R.string.break_cranny);
            nameView.setText(R.string.break_cranny_skill);
            skillMintsView.setText(R.string.break_cranny_mints);
            break;
        case 4:
            setTitleRes(R.string.convince);
            nameView.setText(R.string.convince_skill);
            skillMintsView.setText(R.string.convince_mints);
            break;
        }
        // Runs only after the views and skillIndex are set, both of which it reads.
        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the upgrade button sends a request; other ids go only to super.onClick.
        if (v.getId() == R.id.button_upgrade_skill) {
            getProgressOverlay().show();
            new EquipmentCountTask(requestHandler).execute(skillIndex);
        }

    }
}

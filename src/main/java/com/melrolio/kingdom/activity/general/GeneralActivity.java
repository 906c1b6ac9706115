/*
 * Shows the general's profile screen: five skill levels, five equipment slots, prestige, title,
 * honor with a medal badge, and four attributes the player can raise locally before saving.
 * onCreate binds the views, then either draws them at once through initViews when ResourceRequests
 * reports data as loaded, or shows the progress overlay and runs EquipmentAllTask, whose reply
 * reaches GeneralRequestHandler, which calls initViews. Attribute clicks only change static
 * counters until the save button sends them with SavePointsTask, and initViews resets those
 * counters. The reset and skill screens are started for a result: RESULT_OK triggers a full
 * reload, and any other result redraws from the current GameState.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.equipment.EquipmentAllTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.views.ActivityTemplate;

public class GeneralActivity extends ActivityTemplate implements View.OnClickListener {
    /**
     * Indexed by GameState medalLevel when the badge is shown, so medalLevel must stay within 0 to
     * 5; indexes 0 and 1 both give medal_01.
     */
    private static final int[] medalIcons = new int[] { R.drawable.medal_01, R.drawable.medal_01, R.drawable.medal_02,
            R.drawable.medal_03, R.drawable.medal_04, R.drawable.medal_05 };

    /**
     * Intent extra that UpgradeSkillActivity reads as a skill index from 0 to 4, in the same order
     * as the skillLevels array.
     */
    public static String SKILL_EXTRA_KEY = "skill";

    /**
     * Shared by the reset screen and all five skill screens; onActivityResult never checks it, so
     * every returning screen, including the treasure screens, is handled the same way.
     */
    private static int REQUEST_CODE = 101;

    /**
     * Set in onCreate; the treasure listeners build their intents from it.
     */
    Context context;

    private TextView prestigeView;
    private TextView unlockChestLevelView;
    private TextView hiddenAttackLevelView;
    private TextView healLevelView;
    private TextView breakCrannyLevelView;
    private TextView convinceLevelView;
    private TextView titleView;
    private TextView honorView;
    private TextView attackPointView;
    private TextView speedPointView;
    private TextView defencePointView;
    private TextView fortunePointView;
    private TextView remainPointView;
    private ImageView armorIcon;
    private ImageView swordIcon;
    private ImageView horseIcon;
    private ImageView manualIcon;
    private ImageView ringIcon;
    private TextView armorLevelView;
    private TextView swordLevelView;
    private TextView horseLevelView;
    private TextView manualLevelView;
    private TextView ringLevelView;
    private TextView honorLabel;

    /**
     * Being static, these counters are shared by every instance and outlive one. They hold points
     * added since the last initViews, and remainPoints is the pool each add click draws from.
     */
    private static int addedSpeedPoints = 0;
    private static int addedAttackPoints = 0;
    private static int addedDefencePoints = 0;
    private static int addedFortunePoints = 0;
    private static int remainPoints = 0;

    /**
     * The activity is passed as owner, dialog host and overlay host; the field is public so
     * handlers and listeners can start tasks that report back here.
     */
    public ActionCallback requestHandler = new GeneralRequestHandler(this, this, this);

    /**
     * Renders a single number, such as prestige or remaining points, in the highlighted color.
     */
    private static Spanned formatValue(String format, int value) {
        return formatHtml(format, String.valueOf(value));
    }

    /**
     * Shows base and bonus as one string, e.g. base 42 and bonus 5 give "42+5".
     */
    private static Spanned formatSum(String format, int value1, int value2) {
        return formatHtml(format, String.format("%1$s+%2$s", value1, value2));
    }

    /**
     * The resource format gets three arguments in this order: opening font tag, closing tag,
     * value. The result is parsed as HTML so the tagged part shows in the brown color.
     */
    private static Spanned formatHtml(String format, String value) {
        return Html.fromHtml(String.format(format, "<font color='#5a381d'>", "</font>", value));
    }

    /**
     * A positive id looks up the enhanced treasure: the icon becomes fully opaque, the level shows
     * in the treasure's enhance color, and a click opens its details. If the lookup returns null,
     * the slot is left as it was. An id of zero or less dims the icon to alpha 80 of 255, hides
     * the level, and a click opens the treasure list.
     */
    private void updateEquipSlot(ImageView imageView, TextView textView, int equipId) {
        if (equipId > 0) {

            Treasure treasure = TreasureData.getEnhancedTreasure(equipId);
            if (treasure != null) {
                imageView.setAlpha(255);
                textView.setText(getString(R.string.level) + treasure.level);
                textView.setTextColor(TreasureData.getEnhanceColor(equipId));
                textView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new TreasureDetailsListener(this, equipId));
            }
        } else {
            imageView.setAlpha(80);
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(new TreasureOpenListener(this));
        }

    }

    /**
     * Each attribute shows server value plus unsaved additions, then its bonus, e.g. attack 40
     * with 2 added and bonus 5 shows "42+5". The remaining line shows the local remainPoints
     * counter.
     */
    private void updatePointTexts() {
        attackPointView.setText(formatSum(getResources().getString(R.string.general_activity_attack),
                GameState.getCityList().attack + addedAttackPoints, GameState.getCityList().attackBonus));
        speedPointView.setText(formatSum(getResources().getString(R.string.general_activity_speed),
                GameState.getCityList().speed + addedSpeedPoints, GameState.getCityList().speedBonus));
        defencePointView.setText(formatSum(getResources().getString(R.string.general_activity_defence),
                GameState.getCityList().defence + addedDefencePoints, GameState.getCityList().defenceBonus));

        fortunePointView.setText(formatSum(getResources().getString(R.string.general_activity_fortune),
                GameState.getCityList().fortune + addedFortunePoints, GameState.getCityList().fortuneBonus));
        remainPointView.setText(formatValue(getResources().getString(R.string.general_activity_remain), remainPoints));
    }

    /**
     * Called from onCreate, from onActivityResult and for handler command 80. It redraws
     * everything from GameState and discards any unsaved attribute additions.
     */
    protected final void initViews() {
        Logger.info("init views");

        // update skill levels
        unlockChestLevelView.setText(String.valueOf(GameState.getCityList().skillLevels[0]));
        hiddenAttackLevelView.setText(String.valueOf(GameState.getCityList().skillLevels[1]));
        healLevelView.setText(String.valueOf(GameState.getCityList().skillLevels[2]));
        breakCrannyLevelView.setText(String.valueOf(GameState.getCityList().skillLevels[3]));
        convinceLevelView.setText(String.valueOf(GameState.getCityList().skillLevels[4]));

        // init added points
        addedSpeedPoints = 0;
        addedAttackPoints = 0;
        addedDefencePoints = 0;
        addedFortunePoints = 0;
        // remainPoints is zero here and is only loaded from the server value after
        // updatePointTexts has run below.
        remainPoints = 0;

        // equipment initialization
        updateEquipSlot(armorIcon, armorLevelView, GameState.getCityList().equippedTreasures[0]);
        // Slot order in equippedTreasures is armor, sword, horse, manual, ring.
        updateEquipSlot(swordIcon, swordLevelView, GameState.getCityList().equippedTreasures[1]);
        updateEquipSlot(horseIcon, horseLevelView, GameState.getCityList().equippedTreasures[2]);
        updateEquipSlot(manualIcon, manualLevelView, GameState.getCityList().equippedTreasures[3]);
        updateEquipSlot(ringIcon, ringLevelView, GameState.getCityList().equippedTreasures[4]);

        // other views
        prestigeView.setText(formatValue(getResources().getString(R.string.general_activity_prestige),
                GameState.getCityList().prestige));
        titleView.setText(formatHtml(getResources().getString(R.string.general_activity_title),
                GameState.getCityList().title));

        honorView.setText(formatHtml(getResources().getString(R.string.general_activity_honor),
                GameState.getCityList().honor + "/" + GameState.getCityList().maxHonor));
        // The medal badge appears only above 15000 honor, e.g. 15000 hides it and 15001 shows it;
        // its text is set to medalLevel either way.
        if (GameState.getCityList().honor > 15000) {
            honorLabel.setVisibility(View.VISIBLE);
            honorLabel.setBackgroundResource(medalIcons[GameState.getCityList().medalLevel]);
        } else {
            honorLabel.setVisibility(View.INVISIBLE);
        }
        honorLabel.setText(String.valueOf(GameState.getCityList().medalLevel));

        // Runs while remainPoints is still zero, so the next statement rewrites the remaining line
        // with the server value.
        updatePointTexts();
        remainPointView.setText(formatValue(getResources().getString(R.string.general_activity_remain),
                GameState.getCityList().attributePointsRemain));

        // From here on, the add buttons draw from this copy of the server pool.
        remainPoints = GameState.getCityList().attributePointsRemain;

        // ask once for a market comment when this title is reached
        if (GameState.getCityList().title != null) {
            // Compared against the localized title string. Only the presence of the preference key
            // is checked, and it is written as soon as the dialog is shown, so the prompt appears
            // once whether or not the player follows the link.
            if (GameState.getCityList().title.equals(getString(R.string.baron_3rd))) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (sharedPreferences != null) {
                    if (!sharedPreferences.contains("has_ask_wish_comment")) {
                        showMessageDialog(getString(R.string.hero_activity_would_like_to_comment),
                                new MarketLinkListener(this));

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("has_ask_wish_comment", 1);
                        editor.commit();
                    }
                }
            }
        }
    }

    @Override
    public final void onLeftClick() {
        startActivity(new Intent(this, CitiesActivty.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getProgressOverlay().show();
            new EquipmentAllTask(requestHandler).execute();
        } else {
            initViews();
        }
    }

    @Override
    public void onClick(View v) {
        Logger.info("on click");
        super.onClick(v);
        Logger.info("id:" + v.getId());
        switch (v.getId()) {
        case R.id.button_save_point:
            // Sends only when at least one counter is nonzero, in the order speed, attack,
            // defence, fortune; the overlay stays up until the handler responds.
            if (addedSpeedPoints != 0 || addedAttackPoints != 0 || addedDefencePoints != 0 || addedFortunePoints != 0) {
                getProgressOverlay().show();
                new SavePointsTask(requestHandler).execute(addedSpeedPoints, addedAttackPoints,
                        addedDefencePoints, addedFortunePoints);
                break;
            }
            break;
        case R.id.button_add_attack_point:
            // A click needs a free point, and the shown value is capped at 100: attack 99 with 0
            // added allows one click, which moves one point from remainPoints to
            // addedAttackPoints; at 100 further clicks do nothing.
            if (remainPoints > 0 && GameState.getCityList().attack + addedAttackPoints < 100) {
                remainPoints--;
                addedAttackPoints++;
                updatePointTexts();
                Logger.info("adding attack point");
            }
            break;
        case R.id.button_add_speed_point:
            // Same rule as attack, applied to speed.
            if (remainPoints > 0 && GameState.getCityList().speed + addedSpeedPoints < 100) {
                remainPoints--;
                addedSpeedPoints++;
                updatePointTexts();
            }
            break;
        case R.id.button_add_defence_point:
            // Same rule as attack, applied to defence.
            if (remainPoints > 0 && GameState.getCityList().defence + addedDefencePoints < 100) {
                remainPoints--;
                addedDefencePoints++;
                updatePointTexts();
            }
            break;
        case R.id.button_add_fortune_point:
            // Same rule as attack, applied to fortune.
            if (remainPoints > 0 && GameState.getCityList().fortune + addedFortunePoints < 100) {
                remainPoints--;
                addedFortunePoints++;
                updatePointTexts();
            }
            break;
        case R.id.button_reset_point:
            // When the reset screen returns, onActivityResult either reloads everything or
            // redraws.
            startActivityForResult(new Intent(this, ResetPointsActivity.class), REQUEST_CODE);
            break;
        case R.id.relativelayout_unlock_chest:
            Intent intent_unlock_chest = new Intent(this, UpgradeSkillActivity.class);
            // Indexes 0 to 4 match the skillLevels order shown in initViews; UpgradeSkillActivity
            // indexes its arrays with this value.
            intent_unlock_chest.putExtra(SKILL_EXTRA_KEY, 0);
            startActivityForResult(intent_unlock_chest, REQUEST_CODE);
            break;
        case R.id.relativelayout_hidden_attack:
            Intent intent_hidden_attack = new Intent(this, UpgradeSkillActivity.class);
            intent_hidden_attack.putExtra(SKILL_EXTRA_KEY, 1);
            startActivityForResult(intent_hidden_attack, REQUEST_CODE);
            break;
        case R.id.relativelayout_heal:
            Intent intent_heal = new Intent(this, UpgradeSkillActivity.class);
            intent_heal.putExtra(SKILL_EXTRA_KEY, 2);
            startActivityForResult(intent_heal, REQUEST_CODE);
            break;
        case R.id.relativelayout_break_cranny:
            Intent intent_break_cranny = new Intent(this, UpgradeSkillActivity.class);
            intent_break_cranny.putExtra(SKILL_EXTRA_KEY, 3);
            startActivityForResult(intent_break_cranny, REQUEST_CODE);
            break;
        case R.id.relativelayout_convince:
            Intent intent_convince = new Intent(this, UpgradeSkillActivity.class);
            intent_convince.putExtra(SKILL_EXTRA_KEY, 4);
            startActivityForResult(intent_convince, REQUEST_CODE);
            break;

        default:
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the content first; every findViewById below depends on it.
        super.setContentInScroll(savedInstanceState, R.layout.general);
        context = this;
        setTitleRes(R.string.general);
        setLeftButtonText(R.string.management);
        ((TextView) findViewById(R.id.textview_general_name))
                .setText(formatHtml(getResources().getString(R.string.general_activity_name), GameState.getCityList().kingdomName));
        prestigeView = (TextView) findViewById(R.id.textview_general_prestige);
        unlockChestLevelView = (TextView) findViewById(R.id.textview_unlock_chest_level);
        hiddenAttackLevelView = (TextView) findViewById(R.id.textview_hidden_attack_level);
        healLevelView = (TextView) findViewById(R.id.textview_heal_level);
        breakCrannyLevelView = (TextView) findViewById(R.id.textview_break_cranny_level);
        convinceLevelView = (TextView) findViewById(R.id.textview_convince_level);
        titleView = (TextView) findViewById(R.id.textview_general_title);
        honorView = (TextView) findViewById(R.id.textview_general_honor);
        attackPointView = (TextView) findViewById(R.id.textview_add_attack_point);
        speedPointView = (TextView) findViewById(R.id.textview_add_speed_point);
        defencePointView = (TextView) findViewById(R.id.textview_add_defence_point);
        fortunePointView = (TextView) findViewById(R.id.textview_add_fortune_point);
        remainPointView = (TextView) findViewById(R.id.textview_remain_point);
        honorLabel = (TextView) findViewById(R.id.labelHonor);
        ((RelativeLayout) findViewById(R.id.relativelayout_unlock_chest)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.relativelayout_hidden_attack)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.relativelayout_heal)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.relativelayout_break_cranny)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.relativelayout_convince)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_reset_point)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_save_point)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_add_attack_point)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_add_speed_point)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_add_defence_point)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_add_fortune_point)).setOnClickListener(this);

        armorIcon = (ImageView) findViewById(R.id.imageview_armor);
        swordIcon = (ImageView) findViewById(R.id.imageview_sword);
        horseIcon = (ImageView) findViewById(R.id.imageview_horse);
        manualIcon = (ImageView) findViewById(R.id.imageview_manual);
        ringIcon = (ImageView) findViewById(R.id.imageview_ring);
        armorLevelView = (TextView) findViewById(R.id.textview_equip_armor);
        swordLevelView = (TextView) findViewById(R.id.textview_equip_sword);
        horseLevelView = (TextView) findViewById(R.id.textview_equip_horse);
        manualLevelView = (TextView) findViewById(R.id.textview_equip_manual);
        ringLevelView = (TextView) findViewById(R.id.textview_equip_ring);

        // When data is already loaded the screen is drawn now; otherwise the command-80 reply to
        // EquipmentAllTask reaches initViews through the handler.
        if (ResourceRequests.isLoaded()) {
            initViews();
        } else {
            getProgressOverlay().show();
            new EquipmentAllTask(requestHandler).execute();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

/*
 * Shows a scout report letter built from '$'-separated "type#value" entries. bindLetter creates
 * one black serif text row per entry and adds it to the report layout. Types 20 to 22 instead set
 * the target coordinates and name and add no row. Types 23 to 27 show an equipment icon with an
 * enhancement level. The other known types show stats, skills, troops or resources through format
 * strings or the raw value. After all entries are read, the header line is written from the target
 * and coordinates. initViews must run first so the layout, header view and find-on-map button
 * exist.
 */
package com.melrolio.kingdom.activity.letter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

public class ScoutReportActivity extends LetterDetailsActivity {
    /**
     * Shared by every row added to the report layout, giving each row the full width.
     */
    private final LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Stay -1 when the content has no type 20 or 21 entry, and are shown that way in the header.
     */
    int positionX = -1;
    int positionY = -1;
    /**
     * Stays null when the content has no type 22 entry.
     */
    private String target;
    private TextView targetView;
    private LinearLayout reportLayout;
    private Button findOnMapButton;

    private View.OnClickListener findOnMapClickListener = new ScoutFindOnMapListener(this);

    // Content entries are separated by '$', each entry is "type#value".
    @Override
    protected final void bindLetter(LetterHeaderItem letter) {
        TextUtils.StringSplitter spi1 = new TextUtils.SimpleStringSplitter('$');
        spi1.setString(letter.content);
        Logger.info("Letter content is" + letter.content);
        // Each entry needs both a type and a value, since the iterator is read twice with no
        // check.
        for (String info : spi1) {
            TextUtils.StringSplitter spi2 = new TextUtils.SimpleStringSplitter('#');
            Iterator<String> iter2 = spi2.iterator();
            spi2.setString(info);
            int type = Integer.valueOf(iter2.next());
            String value = iter2.next();
            // A row is created for every entry, but the continue statements below drop it for
            // types 20 to 22.
            TextView t = new TextView(this);
            t.setTextColor(getResources().getColor(R.color.black));
            t.setTypeface(Typeface.SERIF);
            // The first switch only attaches an equipment icon; the text for those types is set in
            // the second switch.
            switch (type) {
                case 20:
                    positionX = Integer.valueOf(value);
                    // Continue skips both the second switch and addView, so coordinates and target
                    // never appear as rows.
                    continue;
                case 21:
                    positionY = Integer.valueOf(value);
                    continue;
                case 22:
                    target = value;
                    continue;


                case 24:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .sword24, 0, 0, 0);
                    break;
                case 23:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .armor24, 0, 0, 0);
                    break;
                case 25:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .horse24, 0, 0, 0);
                    break;
                case 26:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .manual24, 0, 0, 0);
                    break;
                case 27:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ring24, 0, 0, 0);
                    break;
            }
            // The second switch sets the text; any type it does not list, such as 19, still adds
            // an empty row.
            switch (type) {
                case 24:
                case 23:
                case 25:
                case 26:
                case 27:
                    // A value that cannot be parsed falls back to -1 and shows the grey
                    // no-equipment text. For example, "24#3" shows the sword icon with level 3 in
                    // the colour for level 3, while "24#" shows no equipment.
                    int enhancementLevel = TextHelper.parseInt(value, -1);
                    if (enhancementLevel == -1) {
                        t.setText(getString(R.string
                                .scout_report_no_equipment));
                        t.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        t.setText(String.format(
                                getString(R.string
                                        .scout_report_enhancement_level),
                                enhancementLevel));
                        t.setTextColor(TreasureData
                                .getColorForLevel(enhancementLevel));
                    }
                    break;
                // Types 0 to 10 pass the value as a string into their own format resource, with no
                // parsing.
                case 0:
                    t.setText(String
                            .format(getString(R.string.scout_letter_prestige),
                                    value));
                    break;

                case 4:
                    t.setText(String
                            .format(getString(R.string.scout_letter_heal_skill),
                                    value));
                    break;

                case 3:
                    t.setText(String.format(getString(R.string
                            .scout_letter_hiden_attack_skill), value));
                    break;
                case 5:
                    t.setText(String.format(getString(R.string
                            .scout_letter_break_cranny_skill), value));
                    break;
                case 6:
                    t.setText(String
                            .format(
                                    getString(R.string
                                            .scout_letter_convince_skill),
                                    value));
                    break;
                case 2:
                    t.setText(String.format(
                            getString(R.string
                                    .scout_letter_unlock_chest_skill),
                            value));
                    break;

                case 7:
                    t.setText(String
                            .format(getString(R.string.scout_letter_speed),
                                    value));
                    break;
                case 8:
                    t.setText(String
                            .format(getString(R.string.scout_letter_attack),
                                    value));
                    break;
                case 9:
                    t.setText(String
                            .format(getString(R.string.scout_letter_defence),
                                    value));
                    break;
                case 10:
                    t.setText(String
                            .format(getString(R.string.scout_letter_fortune),
                                    value));
                    break;
                case 1:
                    t.setText(String
                            .format(getString(R.string.scout_letter_title),
                                    value));
                    break;

                // Types 11 to 14 pair troop icons 1 to 4 with the raw value as text.
                case 11:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .troop1, 0, 0, 0);
                    t.setText(value);
                    break;
                case 12:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .troop2, 0, 0, 0);
                    t.setText(value);
                    break;
                case 14:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .troop4, 0, 0, 0);
                    t.setText(value);
                    break;
                case 13:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .troop3, 0, 0, 0);
                    t.setText(value);
                    break;
                // Types 15 to 18 pair wood, stone, iron and food icons with the raw value as text.
                case 15:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .wood24, 0, 0, 0);
                    t.setText(value);
                    break;
                case 17:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .iron24, 0, 0, 0);
                    t.setText(value);
                    break;
                case 16:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .stone24, 0, 0, 0);
                    t.setText(value);
                    break;
                case 18:
                    t.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .food24, 0, 0, 0);
                    t.setText(value);
                    break;
            }
            reportLayout.addView(t, fullWidthParams);
        }
        // Filled only after the loop, so the coordinates and target may appear anywhere in the
        // content.
        targetView.setText(String.format(getString(R.string.scout_report_info),
                target, positionX, positionY));

    }

    @Override
    protected final void initViews() {
        setTitleRes(R.string.scout_report);
        getLeftButton().setVisibility(View.INVISIBLE);
        targetView = (TextView) findViewById(R.id.textview_scout_target);
        reportLayout = (LinearLayout) findViewById(R.id.layout_scout_report);
        findOnMapButton = (Button) findViewById(R.id.button_scout_find_on_map);
        // The listener is created together with the activity and attached here once the button is
        // found.
        findOnMapButton.setOnClickListener(findOnMapClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState, R.layout.letter_view_scout_report);
    }
}

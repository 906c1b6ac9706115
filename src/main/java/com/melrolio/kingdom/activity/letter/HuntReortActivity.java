/*
 * Shows a hunt report letter by turning its '$'-separated content into screen text. bindLetter
 * puts the money value into one view, collects two names and a trailing text, and adds one
 * coloured, iconed row per treasure entry to the treasures layout. After the loop it writes a
 * single formatted sentence into the point view. initViews must already have found both text
 * views, because bindLetter writes to them directly.
 */
package com.melrolio.kingdom.activity.letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

public class HuntReortActivity extends LetterDetailsActivity {
    /**
     * Receives the sentence built from the type 20, 21 and 50 entries once the whole content has
     * been read.
     */
    private TextView pointView;
    /**
     * Holds the value of the last entry whose type is 0 to 19.
     */
    private TextView moneyView;

    // Content entries are separated by '$', each entry is "type#value".
    @Override
    protected final void bindLetter(LetterHeaderItem letter) {
        Logger.logInfo("Hunt Letter Content", letter.content);
        String content = letter.content;

        TextUtils.StringSplitter spi1 = new TextUtils.SimpleStringSplitter('$');
        TextUtils.StringSplitter spi2 = new TextUtils.SimpleStringSplitter('#');

        spi1.setString(content);
        Iterator<String> iter1 = spi1.iterator();
        String fromUrbanName = new String();
        String selfMonsterName = new String();
        String levelSkill = "";
        // Stays -1 until a type 28 entry is parsed; it is reset for each such entry.
        int index = -1;
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutTreasures);
        while (iter1.hasNext()) {
            spi2.setString(iter1.next());
            Iterator<String> iter2 = spi2.iterator();
            if (iter2.hasNext()) {
                String next = iter2.next();
                // Only type tokens of one or two characters are read, so an entry such as "123#x"
                // or "#x" is skipped, while "5#300" is handled.
                if (next.length() > 0 && next.length() <= 2) {
                    int type = Integer.valueOf(next);
                    // Every type from 0 to 19 writes to the same view, so later entries overwrite
                    // earlier ones: "3#100$7#250" shows 250.
                    if (type >= 0 && type < 20) {
                        moneyView.setText(iter2.next());
                    } else if (type == 20) {
                        fromUrbanName = iter2.next();
                    } else if (type == 21) {
                        selfMonsterName = iter2.next();
                    } else if (type == 28) {
                        // A value that cannot be parsed falls back to -1, and that index is passed
                        // unchanged to the TreasureData lookups below.
                        index = TextHelper.parseInt(iter2.next(), -1);
                        TextView t = new TextView(this);
                        t.setTextSize(14);
                        t.setTextColor(TreasureData.getEnhanceColor(index));
                        t.setCompoundDrawablesWithIntrinsicBounds(TreasureData
                                        .getTreasureIcon24(index), 0, 0,
                                0);
                        // The row label is "Lv." followed by the base index and the name, both
                        // looked up from the treasure type of this index.
                        t.setText("Lv."
                                + TreasureData.getBaseTreasureIndex(TreasureData
                                .getTreasureType(index))
                                + " "
                                + TreasureData.getTreasureName(
                                TreasureData.getTreasureType(index)));
                        layout.addView(t);

                    } else if (type == 50) {
                        levelSkill = iter2.next();
                    }
                }
            }
        }

        // If no type 20 or 21 entry appeared, the empty strings set above are formatted in.
        String huntString = String.format(getString(
                R.string.hunt_report_from_map), fromUrbanName, selfMonsterName);
        // The type 50 value is appended after formatting rather than passed as a format argument,
        // and adds nothing when that entry is absent.
        huntString += levelSkill;
        pointView.setText(huntString);
    }

    @Override
    protected final void initViews() {
        setTitleRes(R.string.hunt_report);
        getLeftButton().setVisibility(View.INVISIBLE);
        moneyView = (TextView) findViewById(R.id.textview_hunt_money);
        pointView = (TextView) findViewById(R.id.textview_hunt_point);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState, R.layout.letter_view_hunt_view);
    }
}

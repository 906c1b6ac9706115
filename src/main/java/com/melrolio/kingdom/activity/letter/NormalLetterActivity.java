/*
 * Shows a plain letter and, for type 0 only, offers a reply. initViews, run from the base setup,
 * finds the three text views, sets a long-click listener and hides the left button. bindLetter
 * fills the views for types 0, 1 and 5, then decides whether the reply button and a second
 * long-click listener are shown. It stores the letter only at the end. onLeftClick opens the
 * composer with the sender, subject and content of that stored letter.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.util.TextHelper;

public class NormalLetterActivity extends LetterDetailsActivity {
    private TextView fromView;
    private TextView subjectView;
    private TextView contentView;
    /**
     * Stays null until bindLetter finishes, so a left click before that does nothing.
     */
    LetterHeaderItem letter =null;
    Context context = null;

    @Override
    protected final void bindLetter(LetterHeaderItem letter) {
        Logger.info("letter type:" + letter.type);
        // These are the same three types that the list screen routes to this activity.
        if (letter.type == 1  || letter.type == 0  || letter.type == 5 ){
            setTitleRes(R.string.read_mail);

            subjectView.setText(TextHelper.buildColoredHtml(String.format(getString(R.string.letter_activity_subject),""),getResources().getColor(R.color.gray),letter.subject,getResources().getColor(R.color.black)));
            fromView.setText(TextHelper.buildColoredHtml(String.format(getString(R.string.letter_activity_from),""),getResources().getColor(R.color.gray),letter.from,getResources().getColor(R.color.black)));
            contentView.setText(letter.content);
        } else {
            Logger.warn("letter type not corret.");
        }

        // Type 0 replaces the long-click listener set in initViews; other types keep that listener
        // and hide the button.
        if (letter.type == 0){
            getLeftButton().setText(getString(R.string.reply));
            getLeftButton().setVisibility(View.VISIBLE);
            contentView.setLongClickable(true);
            contentView.setOnLongClickListener(new NormalLetterLongClickListener(this));
        }else {
            getLeftButton().setVisibility(View.INVISIBLE);

        }

        this.letter= letter;
    }

    @Override
    protected final void initViews() {
        subjectView=(TextView)findViewById(R.id.textview_letter_subject);
        fromView=(TextView)findViewById(R.id.textview_from);
        contentView=(TextView)findViewById(R.id.textview_letter_content);
        // Set before any letter is known, so long clicks are already handled during loading.
        contentView.setOnLongClickListener(new NormalLetterConsumingLongClickListener(this));
        // Hidden until bindLetter decides, from the type, whether a reply is allowed.
        getLeftButton().setVisibility(View.INVISIBLE);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState,R.layout.letter_view_normal_letter);
    }

    @Override
    public final void onLeftClick() {
        if (letter!=null){
            Intent intent =new Intent(this,WriteMailActivity.class);
            // These extra keys must match the ones the composer reads to prefill a reply.
            intent.putExtra("receiver", letter.from );
            intent.putExtra("reply_subject",letter.subject );
            intent.putExtra("reply_content", letter.content);
            startActivityForResult(intent, 3100);
        }
    }
}

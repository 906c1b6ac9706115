package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Shows one letter read-only; the letter is passed in a static field instead of through the
 * Intent.
 */
public class LetterEditViewActivity extends ActivityTemplate {
    private TextView fromView;
    private TextView subjectView;
    private TextView contentView;
    private static LetterHeaderItem letter=null;

    /**
     * Stores the letter before starting the activity; onRefresh reads it and fails if it has been
     * cleared, which happens when the screen closes.
     */
    public static void start(Context context,LetterHeaderItem letter){
        // Only one letter is held at a time, so a second start before the screen opens replaces
        // the first.
        LetterEditViewActivity.letter=letter;
        context.startActivity(new Intent(context,LetterEditViewActivity.class));
    }



    @Override
    protected final void onRefresh() {
        // The label is formatted with an empty argument so only its fixed text is shown in gray
        // before the value.
        subjectView.setText(TextHelper.buildColoredHtml(String.format(getString(R.string.letter_activity_subject),""),getResources().getColor(R.color.gray),letter.subject,getResources().getColor(R.color.black)));
        fromView.setText(TextHelper.buildColoredHtml(String.format(getString(R.string.letter_activity_from),""),getResources().getColor(R.color.gray),letter.from,getResources().getColor(R.color.black)));
        contentView.setText(letter.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState,R.layout.letter_view_edit_letter);
        setTitleRes(R.string.read_mail);
        getLeftButton().setVisibility(View.INVISIBLE);

        subjectView=(TextView)findViewById(R.id.textview_letter_subject);
        fromView=(TextView)findViewById(R.id.textview_from);
        contentView=(TextView)findViewById(R.id.edittext_letter_content);

        onRefresh();

    }

    @Override
    public final void onLeftClick() {
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The static reference is cleared only when the screen closes, so a screen recreated after
        // a configuration change still has its letter to show.
        if (isFinishing())
            letter=null;
    }
}

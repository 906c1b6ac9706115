/*
 * Builds one letter row from an inflated layout and exposes its sender, subject and send-time text
 * views for the caller to fill; setUnread switches the notice icon.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class LetterHeaderView extends LinearLayout {
	private Context context;
	public TextView fromText;
	public TextView subjectText;
	public TextView sendTimeText;
	private ImageView noticeImage;
	
	public LetterHeaderView(Context context){
		super(context);
		this.context = context;
		// Inflating with attachToRoot true adds the layout's views as children of this row, which
		// is why findViewById below can locate them.
		LayoutInflater factory = (LayoutInflater)context.getSystemService("layout_inflater");
		factory.inflate(R.layout.letter_header_list_item, this, true);
		
		fromText = (TextView)findViewById(R.id.textview_letter_from);
		subjectText = (TextView)findViewById(R.id.textview_letter_subject);
		sendTimeText = (TextView)findViewById(R.id.textview_letter_sendtime);
		noticeImage = (ImageView)findViewById(R.id.imageview_letter_notice);
	}
	
	/**
	 * Only a value of exactly 0 shows the unread icon; any other value, negative ones included,
	 * shows the read icon.
	 */
	public final void setUnread(int hasbeenread){
		if(hasbeenread == 0){
			noticeImage.setImageResource(R.drawable.notice_unread);
		} else {
			noticeImage.setImageResource(R.drawable.notice_read);
		}
	}
}

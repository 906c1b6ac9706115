/*
 * Row view for a letter header. It exposes sender, subject and send time for the caller to fill.
 * It keeps the notice icon private and sets it through setLetterStatus. setLetterType colors the
 * subject by letter type.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class LettersListItemView extends LinearLayout {

	public TextView sender;

	public TextView subject;

	public TextView sendTime;

	private ImageView noticeImage;

	public LettersListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.letter_header_list_item, this, true);

		subject = (TextView) findViewById(R.id.textview_letter_subject);
		sender = (TextView) findViewById(R.id.textview_letter_from);
		sendTime = (TextView) findViewById(R.id.textview_letter_sendtime);
		noticeImage = (ImageView) findViewById(R.id.imageview_letter_notice);

	}

	/**
	 * Only 0 counts as unread; every other value, negative ones included, shows the read icon.
	 */
	public void setLetterStatus(int isRead) {

		if (isRead == 0) {
			noticeImage.setImageResource(R.drawable.notice_unread);
		} else {
			noticeImage.setImageResource(R.drawable.notice_read);
		}
	}

	/**
	 * 0 gives black and 2 gives dark red; every other value, such as 1 or -1, falls to dark green.
	 */
	public void setLetterType(int type) {

		switch (type) {
		case 0:
			subject.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2:
			subject.setTextColor(getResources().getColor(R.color.darkred));
			break;
		default:
			subject.setTextColor(getResources().getColor(R.color.darkgreen));
			break;
		}
	}
}

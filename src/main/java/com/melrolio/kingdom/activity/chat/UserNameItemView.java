/*
 * One row of a user-name list. It inflates its layout into itself and forwards clicks on the name
 * text through a UserNameClickListener bound to this view.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class UserNameItemView extends LinearLayout {

    private Context context;
    /**
     * Package-visible and null until setOnUserClickListener runs; userName likewise holds the name
     * last set.
     */
    UserClickListener listener = null;
    private TextView nameView;
    String userName;

    public UserNameItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chat_friend_block_item, this, true);

        nameView = (TextView) findViewById(R.id.textview_username);
        nameView.setOnClickListener(new UserNameClickListener(this));
    }

    public final void setOnUserClickListener(UserClickListener lis) {
        this.listener = lis;
    }

    public final void setUserName(String name) {
        this.nameView.setText(name);
        // The text and the field are set together, so the shown name and the stored one stay the
        // same.
        this.userName = name;
    }
}

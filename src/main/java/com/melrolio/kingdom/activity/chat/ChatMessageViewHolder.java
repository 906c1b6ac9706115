/*
 * Holds the views of one chat row and fills them from a message's fields. bind picks the medal and
 * user-type icons from small integer codes and shows the rank only when it is positive. For talk
 * type 3 it shows a recipient line, with the local kingdom's name from GameState on one side. Rows
 * whose shown sender is the local kingdom take selfColor, and all others take otherColor.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;

public final class ChatMessageViewHolder {

    private TextView sendTimeView;
    private TextView fromUserView;
    private TextView toUserView;
    private TextView messageView;
    private TextView pvpRankView;

    private ImageView userTypeIcon;
    private ImageView medalIcon;

    /**
     * Raw sender name from the last bind, kept even when the displayed sender is swapped for talk
     * type 3.
     */
    private String sender = null;

    /**
     * Shared by every holder and read on each bind. They stay 0 until code outside this class
     * assigns them, so set them before any rows are bound.
     */
    public static int selfColor;
    public static int otherColor;

    public ChatMessageViewHolder(View group) {
        sendTimeView = (TextView) group.findViewById(R.id.textview_sendtime);
        fromUserView = (TextView) group.findViewById(R.id.textview_from_user);
        toUserView = (TextView) group.findViewById(R.id.textview_to_user);
        messageView = (TextView) group.findViewById(R.id.textview_msg);
        pvpRankView = (TextView) group.findViewById(R.id.textview_pvp_rank);

        userTypeIcon = (ImageView) group.findViewById(R.id.img_user_type_1);
        medalIcon = (ImageView) group.findViewById(R.id.img_user_medal);
    }

    public final String getSender() {
        return sender;
    }

    /**
     * Changes views, so it runs on the UI thread. GameState.getCityList() must be available,
     * because both talk type 3 and the color choice read the kingdom name from it.
     */
    public final void bind(int talkType, String sendTime, String senderName, String msg, int userType, int self, int pvpRank, int medal) {
        this.sender = senderName;
        String sender, receiver;
        sender = senderName;
        receiver = null;

        // The medal icon is hidden for medal values outside 1 to 5.
        if (medal == 1) {
            medalIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.medal_01));
            medalIcon.setVisibility(View.VISIBLE);
        } else if (medal == 2) {
            medalIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.medal_02));
            medalIcon.setVisibility(View.VISIBLE);
        } else if (medal == 3) {
            medalIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.medal_03));
            medalIcon.setVisibility(View.VISIBLE);
        } else if (medal == 4) {
            medalIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.medal_04));
            medalIcon.setVisibility(View.VISIBLE);
        } else if (medal == 5) {
            medalIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.medal_05));
            medalIcon.setVisibility(View.VISIBLE);
        } else {
            medalIcon.setVisibility(View.GONE);
        }

        // Resets the optional parts first; the branches below make visible only the ones this
        // message needs, which matters when a row is reused.
        toUserView.setVisibility(View.GONE);
        userTypeIcon.setVisibility(View.GONE);
        pvpRankView.setVisibility(View.GONE);

        sendTimeView.setText(sendTime);
        messageView.setText(msg);
        // Codes other than 1, 2, 4 and 5 also leave the icon hidden.
        if (userType != 0) {
            if (userType == 1) {
                userTypeIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.user_type_vip));
                userTypeIcon.setVisibility(View.VISIBLE);
            } else if (userType == 2) {
                userTypeIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.user_type_admin));
                userTypeIcon.setVisibility(View.VISIBLE);
            } else if (userType == 3) {
                // 此类型不显示图标。
            } else if (userType == 4) {
                userTypeIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.user_type_expert));
                userTypeIcon.setVisibility(View.VISIBLE);
            } else if (userType == 5) {
                userTypeIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(R.drawable.user_type_support));
                userTypeIcon.setVisibility(View.VISIBLE);
            }
        }

        // When self is 1, the sender stays senderName and the recipient is the local kingdom.
        // Otherwise the local kingdom is shown as sender and senderName as recipient. Example:
        // senderName "Rook", self 0 and kingdom "Keep" give from Keep, to Rook, in selfColor.
        if (talkType == 3) {
            toUserView.setVisibility(View.VISIBLE);
            if (self == 1) {
                receiver = GameState.getCityList().kingdomName;
            } else {
                receiver = sender;
                sender = GameState.getCityList().kingdomName;
            }
        }

        // A rank of zero or less keeps the rank view hidden.
        if (pvpRank > 0) {
            pvpRankView.setVisibility(View.VISIBLE);
            pvpRankView.setText(String.valueOf(pvpRank));
        }

        fromUserView.setText(sender);
        // For other talk types, receiver is still null here, but the recipient line stays hidden
        // from the reset above.
        toUserView.setText(String.format(Kingdom.application.getString(R.string.chat_activity_chat_holder_to_user), receiver));

        // Compares the displayed sender after any swap, so every talk-type-3 message with self
        // other than 1 uses selfColor.
        if (sender.equals(GameState.getCityList().kingdomName)) {
            sendTimeView.setTextColor(selfColor);
            fromUserView.setTextColor(selfColor);
            toUserView.setTextColor(selfColor);
            messageView.setTextColor(selfColor);
        } else {
            sendTimeView.setTextColor(otherColor);
            fromUserView.setTextColor(otherColor);
            toUserView.setTextColor(otherColor);
            messageView.setTextColor(otherColor);
        }
    }
}

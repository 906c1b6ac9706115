/*
 * Builds one row for a pending alliance applicant: it inflates the row layout, exposes the name,
 * join time, rank and status views for the caller to fill, and forwards decline and approve clicks
 * to an UnapprovedMemberListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class UnapprovedMembersListItemView extends LinearLayout {
    public TextView nameView;
    public TextView joinTimeView;
    public TextView rankView;
    public TextView statusView;
    private Button declineButton;
    private Button approveButton;

    public UnapprovedMembersListItemView(Context context) {
        super(context);

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.unapproved_member_list_item, this, true);

        nameView = (TextView) findViewById(R.id.textview_member_name);
        joinTimeView = (TextView) findViewById(R.id.textview_member_join_in_time);
        rankView = (TextView) findViewById(R.id.textview_member_rank);
        statusView = (TextView) findViewById(R.id.textview_member_status);
        declineButton = (Button) findViewById(R.id.button_decline);
        approveButton = (Button) findViewById(R.id.button_approve);
    }

    /**
     * Each call replaces both click handlers and fixes the position they report, so an adapter
     * that reuses the row must call it on every rebind; both handlers also pass the clicked
     * button.
     */
    public void setListeners(final UnapprovedMemberListener listener, final int position) {
        declineButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onDeclineClick(v, position);
            }
        });

        approveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onApproveClick(v, position);
            }
        });
    }
}

/*
 * Builds one member row for an alliance ranking list. It inflates the row layout and leaves the
 * name, rank and status views public for the caller to fill, but manages the title text and the
 * change-title and delete buttons itself. setRole chooses which buttons show and what the title
 * reads, and setListeners routes button clicks, with the row position, to a MemberRankingListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class MembersRankingListItemView extends LinearLayout {
    public TextView nameView;
    private TextView titleView;
    public TextView rankView;
    public TextView statusView;
    private Button changeTitleButton;
    private Button deleteButton;
    Context context;
    /**
     * Last role passed to setRole; it stays -1 until then, and -1 is what a change-title click
     * reports if setRole was never called.
     */
    int role = -1;

    public MembersRankingListItemView(Context context) {
        super(context);

        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.member_ranking_list_item, this, true);

        nameView = (TextView) findViewById(R.id.textview_member_name);
        titleView =  (TextView) findViewById(R.id.textview_member_alliance_title);
        rankView = (TextView) findViewById(R.id.textview_member_rank);
        statusView = (TextView) findViewById(R.id.textview_member_status);
        changeTitleButton = (Button) findViewById(R.id.button_change_title);
        deleteButton = (Button) findViewById(R.id.button_delete);
    }

    /**
     * Position is captured when this is called, so a reused row needs a fresh call. Role is read
     * at click time, so setRole and setListeners can be called in either order.
     */
    public void setListeners(final MemberRankingListener listener, final int position) {
        changeTitleButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onChangeTitleClick(v, position, role);
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onDeleteClick(v, position);
            }
        });
    }

    /**
     * Role 1 hides both buttons; roles 2 and 3 make them visible again, so a reused row that
     * last showed role 1 shows them. Other roles change nothing.
     */
    public void setRole(int role) {
        this.role = role;
        if (this.role == 1) {
            changeTitleButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            // Only roles 2 and 3 set the change-title button text; with role 1 the button is
            // hidden and keeps whatever text it had.
            titleView.setText(context.getString(R.string.member_list_role_leader));
        } else if (this.role == 3) {
            changeTitleButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            changeTitleButton.setText(R.string.to_vice);
            titleView.setText(context.getString(R.string.member_list_role_member));
        } else if (this.role == 2) {
            changeTitleButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            changeTitleButton.setText(R.string.to_member);
            titleView.setText(context.getString(R.string.member_list_role_vice_leader));
        }
    }
}

/*
 * Holds one chat message and the chat column names that KingdomProvider's chat projection map is
 * built from. Instances are ordered by index through compare and matched through equals on index
 * alone, and can be serialized.
 */
package com.melrolio.kingdom.provider;

import android.net.Uri;

import java.io.Serializable;
import java.util.Comparator;

public final class Chat implements Serializable, Comparator {

	public Chat(int type, String sendtime, String username, String userid,
			String msg, int index, int user_type, int user_type2, int pvp_rank,
			int pvp_rank2, int honor) {

		super();
		this.type = type;
		this.sendtime = sendtime;
		this.username = username;
		this.userid = userid;
		this.msg = msg;
		this.index = index;
		this.userType = user_type;
		this.userType2 = user_type2;
		this.pvpRank = pvp_rank;
		this.pvpRank2 = pvp_rank2;
		this.honor = honor;
	}

	private Chat() {
	}

	/**
	 * Built from a literal authority and path that match the chat pattern KingdomProvider
	 * registers under ProviderConstants.AUTHORITY.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://kingdom/chat");
	public static final String TABLE_NAME = "chats";
	public static final String DEFAULT_SORT_ORDER = "_id ASC";

	public static final String TYPE =  "type";
	public static final String SENDTIME =  "sendtime";
	public static final String USERNAME = "username";
	public static final String USERID = "userid";
	public static final String MSG = "msg";
	/**
	 * The index field is stored in the msg_index column.
	 */
	public static final String INDEX = "msg_index";
	public static final String USER_TYPE = "user_type";
	public static final String USER_TYPE2 = "user_type2";
	public static final String PVP_RANK =  "pvp_rank";
	public static final String PVP_RANK2 = "pvp_rank2";
	
	public int type;

	public String sendtime;

	public String username;

	private String userid;

	public String msg;

	private int index;

	public int userType;

	public int userType2;

	private int pvpRank;

	public int pvpRank2;

	public int honor;

	

	/**
	 * Compares with relational operators rather than subtraction, so extreme index values cannot
	 * overflow: index 3 against 7 returns -1, and 7 against 3 returns 1. Both arguments are cast
	 * to Chat, so other types throw ClassCastException.
	 */
	public int compare(Object object1, Object object2) {
		Chat obj1 = (Chat) object1;
		Chat obj2 = (Chat) object2;

		return (obj1.index > obj2.index) ? 1 : (obj1.index < obj2.index) ? -1 : 0;
	}

	/**
	 * Only index is compared, so two chats with the same index but different text are equal.
	 */
	@Override
	public boolean equals(Object object) {
		Chat other = (Chat) object;
		return other.index == this.index;
	}

	@Override
	public String toString() {

		return "Chats [mType=" + type + ", mSendtime=" + sendtime
				+ ", mUsername=" + username + ", mUserid=" + userid + ", mMsg="
				+ msg + ", mIndex=" + index + ", mUser_type=" + userType
				+ ", mUser_type2=" + userType2 + ", mPvp_rank=" + pvpRank
				+ ", mPvp_rank2=" + pvpRank2 + ", mHonor=" + honor + "]";
	}

}

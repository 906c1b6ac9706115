/*
 * Holds one ranking entry in public fields: position, user name, score and an extra message.
 * RankListItemView reads these fields when it binds a row, and toString joins them into one
 * readable line.
 */
package com.melrolio.kingdom.activity.rank;

public final class RankScoreItem {
	public int rank;
	public String username;
	public int score;
	private int sortOrder = -1;
	private int reserved = 0;
	public String additionalMsg;
	
	public RankScoreItem(int rank, String username, int score, String addMsg) {
		this.rank = rank;
		this.username = username;
		this.score = score;
		this.additionalMsg = addMsg;
	}
	
	@Override
	public final String toString() {
		return "RankScoreItem :"
		+ "rank" + rank 
		+ "  username  " + username 
		+ "  score " + score
		+ "AdditionalMsg: " + this.additionalMsg;
	}
	
	
	
}

/*
 * One row of an alliance list, set once through the constructor; createTime and intro have no
 * getters and are only visible through toString.
 */
package com.melrolio.kingdom.model;

public final class UnionListUnit {
	public String title;
	public int totalMember;
	public int rank;
	private int createTime;
	private String intro;
	public String unionKing;

	/**
	 * A title or intro equal to "#" is stored as an empty string. A null title or intro throws
	 * NullPointerException from compareTo, while unionKing is stored as given.
	 */
	public UnionListUnit(String title, int totalMember, int rank,
			int createTime, String unionKing, String intro) {
		if (title.compareTo("#") == 0) {
			this.title = "";
		} else {
			this.title = title;
		}
		this.totalMember = totalMember;
		this.rank = rank;
		this.createTime = createTime;
		if (intro.compareTo("#") == 0) {
			this.intro = "";
		} else {
			this.intro = intro;
		}
		this.unionKing = unionKing;
	}

	@Override
	public final String toString() {
		return "UnionListUnit [mUnionTitle=" + title + ", mTotalMember="
				+ totalMember + ", mRank=" + rank + ", mCreateTime="
				+ createTime + ", mIntro=" + intro + ", mUnionKing="
				+ unionKing + "]";
	}
}

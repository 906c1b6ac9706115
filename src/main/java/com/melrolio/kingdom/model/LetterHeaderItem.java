/*
 * Header and body of one mail letter, in public fields that can be set directly or through the
 * six-argument constructor.
 */
package com.melrolio.kingdom.model;

public final class LetterHeaderItem {
	public String subject;//标题
	public String sendTime;//时间
	public String content;//内容
	public String pic;
	public String from;
	public String fromId;
	public int version;
	public int type;//邮件类型
	public int status;

	/**
	 * Sets version, type, status, subject, send time and sender; content, pic and fromId stay null
	 * until assigned.
	 */
	public LetterHeaderItem(int iversion, int itype, int istatus,
			String isubject, String isendtime, String ifrom) {
		this.version = iversion;
		this.type = itype;
		this.status = istatus;
		this.subject = isubject;
		this.sendTime = isendtime;
		this.from =  ifrom;
	}

	public LetterHeaderItem() {
	}

	@Override
	public final String toString() {
		return "LetterHeaderItem :mSubject" + subject + "  mSendtime  "
				+ sendTime + "  mContent  " + content + "  mPic  " + pic
				+ "  mFrom  " + from + "  mFromid  " + fromId
				+ "  mVersion  " + version + "  mType  " + type
				+ "  mStatus  " + status;
	}
}

package com.melrolio.kingdom.model;

/**
 * One alliance member: name, level, title (the member's role), contribution, last active time and
 * online flag (1 when online).
 */
public final class MemberInfo {
	public String name;
	public int level;
	public int title;
	public int contribution;
	public int lastActiveTime;
	/**
	 * The constructor does not set it, so it stays 0 (offline) until assigned.
	 */
	public int online;

	public MemberInfo(String name, int level, int title, int contribution, int lastActiveTime) {
		this.name = name;
		this.level = level;
		this.title = title;
		this.contribution = contribution;
		this.lastActiveTime = lastActiveTime;
	}
}

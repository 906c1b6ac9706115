/*
 * Serializable holder for one news entry, with every field kept as a String, including the times
 * and the headline flag. NewsListAdapter reads the title, description, end time, content, token,
 * headline flag and param2.
 */
package com.melrolio.kingdom.activity.building.news;

import java.io.Serializable;

public final class NewsItem implements Serializable {
    private String ver;
    private String startTime;
    /**
     * Holds whole seconds as decimal text; NewsListAdapter multiplies the parsed value by 1000 to
     * get epoch milliseconds, and a non-numeric value leaves the row showing no time left.
     */
    private String endTime;
    private String title;
    private String description;
    private String content;
    /**
     * Decides whether param2 reaches the row as its ads URL: only a non-null, non-empty token
     * passes it on.
     */
    private String token;
    private String buttonText;
    private String newsType;
    /**
     * Compared with "1" to colour the title red. The adapter calls equals on it, so it must not be
     * null when the item is displayed.
     */
    private String isHeadLine;
    private String param1;
    private String param2;//ads
    private String param3;
    /**
     * Leaves every field null; the setters fill them one at a time.
     */
    public NewsItem() {
    }

    // get news start time
    public final String getStartTime() {
        return startTime;
    }

    // set news start time
    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    // get news end time
    public final String getEndTime() {
        return endTime;
    }

    // set news end time
    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    // get news title
    public final String getTitle() {
        return title;
    }

    // set news title
    public final void setTitle(String title) {
        this.title = title;
    }

    // get news description
    public final String getDescription() {
        return description;
    }

    // set news description
    public final void setDescription(String description) {
        this.description = description;
    }

    // get news content
    public final String getContent() {
        return content;
    }

    // set news content
    public final void setContent(String content) {
        this.content = content;
    }

    // get news token
    public final String getToken() {
        return token;
    }

    // set news token
    public final void setToken(String token) {
        this.token = token;
    }

    // get news headline flag
    public final String getIsHeadLine() {
        return isHeadLine;
    }

    // set news button text
    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

	public final void setNewsType(String type)
	{
		this.newsType = type;
	}

	public final String getParam2()
	{
		return this.param2;
	}
	public final void setIsHeadLine(String str)
	{
		this.isHeadLine = str;
	}
	public final void setParam1(String param1)
	{
		this.param1 = param1;
	}
	public final void setParam2(String param2)
	{
		this.param2 = param2;
	}
	public final void setParam3(String param3)
	{
		this.param3 = param3;
	}
	public final void setVer(String ver) {
		this.ver = ver;
	}
	 /**
	  * Prints every field, including ver, newsType, buttonText, param1 and param3, which have no
	  * getter, so this is the only method here that exposes them.
	  */
	 @Override
	 public final String toString()
	 {
		 return "NewsItem [ver=" + ver + ", startTime=" + startTime + ", endTime="
				+ endTime + ", title=" + title + ", description=" + description + ", content="
				+ content + ", token=" + token + ", buttonText=" + buttonText
				+ ", newsType=" + newsType + ", isHeadLine=" + isHeadLine
				+ ", param1=" + param1 + ", param2=" + param2 + ", param3="
				+ param3 + "]";
	 }
   
}

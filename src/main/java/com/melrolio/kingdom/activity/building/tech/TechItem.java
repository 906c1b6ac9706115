/*
 * Holds one technology row. Name, hint, level, cost and duration are fixed when the object is
 * built, and the research state is set afterwards. Duration and remaining time are in seconds,
 * because TechItemView multiplies both by 1000 before formatting them or counting down.
 */
package com.melrolio.kingdom.activity.building.tech;

public final class TechItem
{
    private String name;
    
    private String hint;
    
    private int level;
    
    private int cost;
    
    private long duration;
    
    /**
     * Stays 0 until set, and TechItemView reads it only for an item that is researching.
     */
    private long remainingSeconds = 0;
    
    private String taskId;
    
    /**
     * Only markResearching changes this, and only to true. When true, the row shows a speed-up
     * button and a countdown.
     */
    private boolean researching = false;

    public TechItem(String name, int level, String hint, int cost, long duration)
    {
        this.name = name;
        this.hint = hint;
        this.cost = cost;
        this.duration = duration;
        this.level = level;
    }

    public final int getLevel()
    {
        return this.level;
    }
    
    public final void setRemainingSeconds(long remainingSeconds)
    {
        this.remainingSeconds = remainingSeconds;
    }
    
    public final void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }
    
    public final String getTaskId()
    {
        return this.taskId;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getHint()
    {
        return this.hint;
    }

    public final int getCost()
    {
        return this.cost;
    }

    public final long getDuration()
    {
        return this.duration;
    }
    
    public final void markResearching()
    {
        this.researching = true;
    }
    
    public final boolean isResearching()
    {
        return this.researching;
    }
    
    public final long getRemainingSeconds()
    {
        return this.remainingSeconds;
    }
}

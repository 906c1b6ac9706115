package com.melrolio.kingdom.activity.buzz;

/**
 * Model definition for ActivityContent.
 */
public final class ActivityContent {
    /**
     * The post body text, as built by postToBuzz.
     */
    public String text;
}

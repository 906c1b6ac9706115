package com.melrolio.kingdom.activity.buzz;

import com.google.api.client.util.Key;

/**
 * Model definition for ActivityContent.
 */
public final class ActivityContent {
    /**
     * The post body text, as built by postToBuzz.
     */
    @Key
    public String text;
}

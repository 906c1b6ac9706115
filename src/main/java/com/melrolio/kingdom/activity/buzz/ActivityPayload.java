package com.melrolio.kingdom.activity.buzz;

import com.google.api.client.util.Key;

/**
 * Model definition for ActivityPayload, the body of a Buzz post.
 */
public final class ActivityPayload {
    /**
     * Serialized as the body of a Buzz post.
     */
    @Key
    public ActivityContent content;
}

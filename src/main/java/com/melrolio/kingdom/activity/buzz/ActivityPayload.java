package com.melrolio.kingdom.activity.buzz;

/**
 * Model definition for ActivityPayload, the body of a Buzz post.
 */
public final class ActivityPayload {
    /**
     * Serialized as the body of a Buzz post.
     */
    public ActivityContent content;
}

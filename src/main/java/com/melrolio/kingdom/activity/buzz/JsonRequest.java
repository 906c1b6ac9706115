package com.melrolio.kingdom.activity.buzz;

import com.google.api.client.googleapis.GoogleUrl;

/**
 * Buzz API url that asks for JSON responses.
 */
public final class JsonRequest extends GoogleUrl {
    /**
     * Sets the reply format (alt) to "json" and turns pretty printing on.
     */
    public JsonRequest(String forGDataFeed) {
        super(forGDataFeed);
        this.alt = "json";
        this.prettyprint = true;
    }
}

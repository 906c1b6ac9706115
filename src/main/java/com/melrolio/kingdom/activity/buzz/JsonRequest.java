package com.melrolio.kingdom.activity.buzz;

/**
 * Buzz API url that asks for JSON responses.
 */
public final class JsonRequest extends com.google.a.a.a.c {
    /**
     * Sets the request format to "json" and turns on the flag f.
     */
    public JsonRequest(String forGDataFeed) {
        super(forGDataFeed);
        this.g = "json";
        this.f = true;
    }
}

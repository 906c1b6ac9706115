/*
 * Mutable holder for an account's username, user auth key and action URL, with a toString that
 * prints all three.
 */
package com.melrolio.kingdom;

public final class Account2 {
    private String username;

    private String userAuthKey;

    private String actionUrl;

    public Account2() {
    }

    /**
     * A null argument leaves userAuthKey at its default null, the same as the no-argument
     * constructor.
     */
    public Account2(final String userAuthKey) {
        if (userAuthKey != null) {
            this.userAuthKey = userAuthKey;
        }
    }

    public final String getUserAuthKey() {
        return this.userAuthKey;
    }

    public final void setUserAuthKey(final String userAuthKey) {
        this.userAuthKey = userAuthKey;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setActionUrl(final String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    /**
     * The printed labels (Account, mUsername, mAction_url) differ from this class and its field
     * names, so search logs by those labels.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Account [mUsername=").append(username);
        builder.append(", mUserAuthKey=").append(userAuthKey);
        builder.append(", mAction_url=").append(actionUrl).append("]");
        return builder.toString();
    }
}

package com.social.buzz;

/**
 * Stand-in for the social connector com.social.buzz.BuzzConnector. PreferencesSyncTask and
 * BuzzConnectTask hand it to GameRequests where a com.a.a.b session is taken, so it is that
 * session (never signed in) under this name.
 */
public class BuzzConnector extends com.a.a.b {
}

/*
 * Gives static entry points for alliance server calls. Each one builds a request with
 * ServerProtocol.buildLog and a numeric code, sends it either through postToUrl with serverHost
 * and serverPath or through sendRequest with the session token, passes a new Response, the reply
 * iterator and a static handler to ServerProtocol.dispatchResponse, and returns that Response.
 * serverHost and serverPath are read on each call, so they must be set before any postToUrl-based
 * method runs. The class also holds shared lists, paging bounds, two flags and a word list.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class GameRequests2 {

	static String serverHost;
	static String serverPath;

	public static ArrayList alliances = new ArrayList();

	public static ArrayList members = new ArrayList();

	public static ArrayList applications = new ArrayList();

	/**
	 * Within this class, loading is only read through isLoading, and finished is only set by
	 * applyPageRange.
	 */
	static boolean loading = false;

	private static ResultHandler allianceInfoHandler = new NameUpdateHandler();

	/**
	 * All three start at -100 and fetchAllianceMap sends them unchanged, so any bound not set
	 * beforehand goes out as -100.
	 */
	public static int minLevel = -100, maxLevel = -100, pageIndex = -100;

	static boolean finished = false;

	private static ResultHandler memberHandler = new ResetCoordsHandler();

	private static ResultHandler memberCountHandler = new MineSelectListener();

	private static ResultHandler defaultHandler = new EmptyResponseHandler();

	private static ResultHandler messageHandler = new ChatMuteAltHandler();

	private static ResultHandler inviteHandler = new ChatMuteHandler();

	/**
	 * getCache returns this same list object, so every caller shares it and sees the others'
	 * changes.
	 */
	static ArrayList cache = new ArrayList();

	public static Response fetchAllianceInfo(String allianceName) {
		// defaultHandler writes no message and parses nothing, so the returned Response carries
		// only what dispatchResponse itself sets.
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(802, serverHost, allianceName),
				serverPath);
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, defaultHandler);
		return response;
	}

	public static Response requestAllianceJoin(String application, String allianceName) {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol
				.buildLog(806, serverHost, allianceName, application), serverPath);
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, defaultHandler);
		return response;
	}

	public static boolean isLoading() {
		return loading;
	}

	public static Response fetchAllianceList() {
		// This call puts LoginUtil's session token in the log and uses sendRequest rather than
		// serverHost and serverPath.
		Iterator feedback = ServerProtocol.sendRequest(ServerProtocol.buildLog(231, LoginUtil.getSessionToken()));
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, allianceInfoHandler);
		return response;
	}

	public static Response fetchAllianceMembers(String allianceName) {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(804, serverHost, allianceName),
				serverPath);
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, defaultHandler);
		return response;
	}

	public static Response sendAllianceMessage(String message) {
		Iterator feedback = ServerProtocol.sendRequest(ServerProtocol.buildLog(819, LoginUtil.getSessionToken(), message));
		Response response = new Response();
		// The message text is also passed as an extra, so the handler gets it in its extras.
		ServerProtocol.dispatchResponse(response, feedback, messageHandler, message);
		return response;
	}

	public static boolean isFinished() {
		return finished;
	}

	/**
	 * Called once 801 has set the message window; fetchAllianceMap then polls that window and the
	 * window is not fetched again.
	 */
	static void applyPageRange() {
		finished = true;
	}

	public static Response fetchAllianceApplications() {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(801, serverHost), serverPath);
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, memberHandler);
		return response;
	}

	public static Response fetchMemberNotice(String name) {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(822, serverHost, name), serverPath);
		Response response = new Response();
		ServerProtocol.dispatchResponse(response, feedback, inviteHandler, name);
		return response;
	}

	public static Response fetchAllianceMap() {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(817, serverHost, minLevel, maxLevel,
				pageIndex), serverPath);
		Response response = new Response();
		// Only this method sets code to 0 before dispatching.
		response.code = 0;
		ServerProtocol.dispatchResponse(response, feedback, memberCountHandler);
		return response;
	}

	public static ArrayList getCache() {
		return cache;
	}

	public static Response fetchAllianceLog() {
		Iterator feedback = ServerProtocol.postToUrl(ServerProtocol.buildLog(809, serverHost), serverPath);
		Response response = new Response();
		// battleHandler is declared further down, but static fields are initialized before any
		// static method can run, so it is already set here.
		ServerProtocol.dispatchResponse(response, feedback, battleHandler);
		return response;
	}

	private static ResultHandler battleHandler = new PairListHandler();

	private static ArrayList cachedList = null;

	/**
	 * Some entries include a leading or trailing space, which is part of each string as stored,
	 * and some words appear twice.
	 */
	private static String[] profanityWords = {"ass ", "anal ", "anus ", "bitch", "blowjob", "sex", "bullshit", "butt ",
			"penis", "cock", "cum", "cunt", "dick", "fuck", "shit", "fag", "fellatio", "gay", "handjob", "homo",
			"humping", "muff", "nigga", "nigger", "nutsack", "pecker", "piss", " poon", "prick", "queer", "rimjob",
			"poop", "slut ", "snatch", "twat", "vag ", "wank", "wtf ", "stfu ", "fagot ", "faggot ", "cunt ", "niggs",
			"spic ", "spick ", "kike ", "nipple", " tit ", "cocksucker", "penis", "vagina", "lickpussy", "whore",
			"hussy", "idiot", "porn", "pussy", "boob", "dyke", "enema", "fart ", "jackoff", "knob ", "kawk",
			"masterbate", "orgasm", "orifice", "poo ", "whore", "retard", "jackass", "rape", "blossom",};

	/**
	 * Arrays.asList wraps the array: the list has a fixed size, so add or remove throws
	 * UnsupportedOperationException, and set writes through to profanityWords.
	 */
	public static List profanityList = Arrays.asList(profanityWords);

}

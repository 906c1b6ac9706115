/*
 * Gates each Android Log call on one bit of activeFlags and drops null messages. The one-argument
 * methods log under the tag Kingdom.
 */
package com.melrolio.kingdom.logging;

import android.util.Log;

public final class Logger {
	
	private static int flagInfo = 1 << 4;
	private static int flagDebug = 1 << 3;
	private static int flagWarn = 1 << 2;
	private static int flagError = 1 << 1;
	
	/**
	 * These are preset masks. 31 sets bits 4 to 0, so all four levels pass; 15 passes debug, warn
	 * and error; 7 passes warn and error; 3 passes only error (bit 1).
	 */
	private static int flagAll = 255;
	private static int flagVerbose = 31;
	private static int flagFine = 15;
	private static int flagDebugOnly = 7;
	private static int flagWarnError = 3;
	private static int flagNone = 0;
	
	/**
	 * With flagNone (0), every mask test fails, so no method logs.
	 */
	private static final int activeFlags = flagNone;
	
	
	//info
	public static void info(String msg) {
		logInfo("Kingdom", msg);
	}
	
	public static void logInfo(String tag, String msg) {
		if ((activeFlags & flagInfo) != 0 && null != msg)
			Log.i(tag, msg);
	}
	
	//debug
	public static void debug(String msg) {
		logDebug("Kingdom", msg);
	}
	
	public static void logDebug(String tag, String msg) {
		if ((activeFlags & flagDebug) != 0  && null != msg)
			Log.d(tag, msg);
	}
	
	//warn
	public static void warn(String msg) {
		logWarn("Kingdom", msg);
	}
	
	public static void logWarn(String tag, String msg) {
		if ((activeFlags & flagWarn) != 0  && null != msg)
			Log.w(tag, msg);
	}
	
	//error
	public static void error(String msg) {
		logError("Kingdom", msg);
	}
	
	public static void logError(String tag, String msg) {
		if ((activeFlags & flagError) != 0 & (activeFlags & flagError) != 0  && null != msg)
			Log.e(tag, msg);
	}
}

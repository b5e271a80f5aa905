/*
 * Logs to logcat only under cocos debug, and always passes the message to SyriLin.logCrashLytics.
 */
package com.jalroro.syrilin;

import android.util.Log;

public class UpbeatLog {
	public static void uLog(String logMessage) {
		if (CppCaller.getCocosDebug()) {
			Log.i("cocos2d-x debug info", logMessage);
		}
		SyriLin.logCrashLytics(logMessage);
	}
}

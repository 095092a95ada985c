/*
 * Static logging methods with empty bodies, so each call ignores its tag, message or exception and
 * returns at once.
 */
package in.ralnedex.utils;

/**
 * Logging facade; all calls are no-ops.
 */
public class Log {
	static final boolean LOG = true;

	public static void i(String TAG, String message) {
	}

	public static void e(String TAG, String message) {
	}

	/**
	 * The exception passed in is neither printed nor rethrown.
	 */
	public static void e(String TAG, Exception e) {
	}

	public static void e(String msg) {
	}

	public static void d(String TAG, String message) {
	}

	public static void v(String TAG, String message) {
	}

	public static void w(String TAG, String message) {
	}
}

/*
 * Routes application log calls through one shared static LoggerConfig to Android's Log. The public
 * overloads only choose a tag, a trace flag and a message, then funnel into printLog at a fixed
 * level. The formatted variants check the level first, so String.format runs only when the entry
 * will pass. printLog filters by level, optionally appends the caller's stack frame, and records
 * the whole message in the config's in-memory log. It then writes the message in chunks of at most
 * LOG_SEGMENT_SIZE characters, each marked with a continuation index and the current thread name.
 */
package com.kakao.rocket.log;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Managed logger utility using Android's base log utility
 * @see Log
 */
public class Logger {
	/**
	 * Largest number of characters handed to a single Android Log call; printLog splits longer
	 * messages into pieces of this size.
	 */
	private static final int LOG_SEGMENT_SIZE = 2000;

	/**
	 * Built once in the static block and shared by every call; all level checks, trace lookups and
	 * memory logging go through it.
	 */
	private static LoggerConfig loggerConfig;

	static {
		// The threshold is ERROR, so isLoggable passes only ERROR and ASSERT. DEV, VERBOSE, DEBUG,
		// INFO and WARN calls return 0 without formatting or storing anything. The memory level
		// stays at the builder default, but memory logging only happens after this same check.
		LoggerConfig.Builder builder = new LoggerConfig.Builder();

		builder.setDebuggable(false);
		builder.setLoggerLevel(LoggerConfig.ERROR);
		builder.setStackPrefix("com.kakao");

		// Logger's own frames fall under the com.kakao prefix, so they must be ignored here;
		// otherwise the trace lookup would report Logger itself instead of its caller.
		Set<String> ignoreSet = new HashSet<>();
		ignoreSet.add(Logger.class.getName());
		builder.setIgnoreSet(ignoreSet);

		loggerConfig = builder.build();
	}

	/**
	 * Fixed tag strings. DEFAULT supplies the builder's default tag, and the others can be passed
	 * to the overloads that take a tag.
	 */
	public enum Tag {
		DEFAULT("KAKAO"),
		SQL("SQL"),
		BITMAP("Bitmap"),
		CONNECTION("GooglePhotoShareUtils");

		private final String tag;

		Tag(String tag) {
			this.tag = tag;
		}

		public String tag() {
			return tag;
		}

	}

	private Logger() {}

	/**
	 * Returns the config's list itself, not a copy, so the result reflects entries logged later.
	 */
	public static List<LogInfo> getMemoryLogs() {
		return loggerConfig.getMemoryLogs();
	}

	public static String getStackTraceString(Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}

	/**
	 * Lets callers skip building a costly message when the level would be dropped; it is the same
	 * test printLog applies.
	 */
	public static boolean isLoggable(int logLevel) {
		return loggerConfig.isLoggable(logLevel);
	}

	/**
	 * Returns the sum of the values returned by the Android Log calls, or 0 when the level is
	 * filtered out.
	 */
	private static int printLog(String tag, int logLevel, boolean printTrace, String message) {
		if (!loggerConfig.isLoggable(logLevel)) {
			return 0;
		}

		// The trace is appended before the memory log, so the stored entry also carries the
		// caller's frame.
		if (printTrace) {
			message = loggerConfig.getMessageWithTrace(message);
		}

		// The memory log receives the whole message once; only the Android output is split. An
		// empty message is still stored, but the loop below never runs, so 0 is returned.
		loggerConfig.putMemoryLog(logLevel, message);

		int writtenBytes = 0;
		int length = message.length();
		int segmentIndex = 0;
		// Example: a 4500-character message gives segments [0,2000), [2000,4000) and [4000,4500)
		// with indexes 0, 1 and 2. The offset is capped at LOG_SEGMENT_SIZE, so the last piece
		// takes the remainder.
		for (int index = 0; index < length; ) {
			int offset = length - index;
			if (offset > LOG_SEGMENT_SIZE) {
				offset = LOG_SEGMENT_SIZE;
			}
			int nextIndex = index + offset;
			String log = message.substring(index, nextIndex);
			writtenBytes += printLogPartially(logLevel, tag, log, segmentIndex++);

			index = nextIndex;
		}

		return writtenBytes;
	}

	/**
	 * Writes one segment at the Android priority matching logLevel and returns whatever that Log
	 * call returns.
	 */
	private static int printLogPartially(int logLevel, String tag, String message, int segmentIndex) {
		int length = message.length();
		// Only continuation segments get a marker. The marker and the thread name are appended
		// after the text, so "abc" as segment 2 on thread main is written as "abcCont(2)  [main]".
		String head = segmentIndex > 0 ? String.format(Locale.US, "Cont(%d) ", segmentIndex) : "";

		// printLog already caps segments at this size, so this cut only matters if a longer string
		// reaches here directly.
		if (length > LOG_SEGMENT_SIZE) {
			message = message.substring(0, LOG_SEGMENT_SIZE);
		}

		String threadName = " [" + Thread.currentThread().getName() + "]";

		switch (logLevel) {
			case LoggerConfig.VERBOSE:
				return Log.v(tag, message + head + threadName);
			// DEV has no Android priority of its own and is written at debug priority.
			case LoggerConfig.DEV:
			case LoggerConfig.DEBUG:
				return Log.d(tag, message + head + threadName);
			case LoggerConfig.INFO:
				return Log.i(tag, message + head + threadName);
			case LoggerConfig.WARN:
				return Log.w(tag, message + head + threadName);
			case LoggerConfig.ERROR:
				return Log.e(tag, message + head + threadName);
			// Levels without a case, such as ASSERT, are not written and count as 0, although
			// printLog has already stored them in memory.
			default:
				return 0;
		}
	}

	/**
	 * In the overloads that take a boolean, the flag controls whether the caller's frame is
	 * appended. The shorter public forms below always pass true.
	 */
	public static int d(boolean bLogTrace, String message, Object... args) { return Logger.dt(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	public static int dev(boolean bLogTrace, String message, Object... args) { return Logger.devt(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	/**
	 * A two-string call with a tag resolves to the non-varargs devt/dt/et/it/vt/wt(String,
	 * boolean, String), so the message is never run through String.format.
	 */
	public static int devt(String tag, String message) { return devt(tag, true, message); }
	public static int dt(String tag, String message) { return Logger.dt(tag, true, message); }
	public static int e(boolean bLogTrace, String message, Object... args) { return Logger.et(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	public static int et(String tag, String message) { return Logger.et(tag, true, message); }
	public static int i(boolean bLogTrace, String message, Object... args) { return Logger.it(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	public static int it(String tag, String message) { return Logger.it(tag, true, message); }
	public static int v(boolean bLogTrace, String message, Object... args) { return Logger.vt(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	public static int vt(String tag, String message) { return Logger.vt(tag, true, message); }
	public static int w(boolean bLogTrace, String message, Object... args) { return Logger.wt(loggerConfig.getDefaultTag(), bLogTrace, message, args); }
	public static int wt(String tag, String message) { return Logger.wt(tag, true, message); }

	/**
	 * Varargs forms pass their arguments to the private helpers. The dev, debug, error, info and
	 * verbose helpers run String.format only when at least one argument is given.
	 */
	public static int d(String message, Object... args) { return Logger.dt(loggerConfig.getDefaultTag(), message, args); }
	public static int dev(String message, Object... args) { return Logger.devt(loggerConfig.getDefaultTag(), message, args); }
	public static int devt(String tag, String message, Object... args) { return devt(tag, true, message, args); }
	public static int dt(String tag, String message, Object... args) { return Logger.dt(tag, true, message, args); }
	public static int e(String message, Object... args) { return Logger.et(loggerConfig.getDefaultTag(), message, args); }
	public static int et(String tag, String message, Object... args) { return Logger.et(tag, true, message, args); }
	public static int i(String message, Object... args) { return Logger.it(loggerConfig.getDefaultTag(), message, args); }
	public static int it(String tag, String message, Object... args) { return Logger.it(tag, true, message, args); }
	public static int v(String message, Object... args) { return Logger.vt(loggerConfig.getDefaultTag(), message, args); }
	public static int vt(String tag, String message, Object... args) { return Logger.vt(tag, true, message, args); }
	public static int w(String message, Object... args) { return Logger.wt(loggerConfig.getDefaultTag(), message, args); }
	public static int wt(String tag, String message, Object... args) { return Logger.wt(tag, true, message, args); }

	/**
	 * The string named tag is logged as the message under the default tag, with the trace
	 * appended.
	 */
	public static int d(String tag) { return Logger.dt(loggerConfig.getDefaultTag(), true, tag); }
	public static int dev(String tag) { return Logger.devt(loggerConfig.getDefaultTag(), true, tag); }
	/**
	 * Throwable forms log the Log.getStackTraceString output as the message through the two-string
	 * overload, so the trace flag is on.
	 */
	public static int devt(String tag, Throwable throwable) { return Logger.devt(tag, getStackTraceString(throwable)); }
	public static int dt(String tag, Throwable throwable) { return Logger.dt(tag, getStackTraceString(throwable)); }
	public static int e(String tag) { return Logger.et(loggerConfig.getDefaultTag(), true, tag); }
	public static int et(String tag, Throwable throwable) { return Logger.et(tag, getStackTraceString(throwable)); }
	public static int i(String tag) { return Logger.it(loggerConfig.getDefaultTag(), true, tag); }
	public static int it(String tag, Throwable throwable) { return Logger.it(tag, getStackTraceString(throwable)); }
	public static int v(Throwable throwable) { return Logger.vt(loggerConfig.getDefaultTag(), throwable); }
	public static int vt(String tag, Throwable throwable) { return Logger.vt(tag, getStackTraceString(throwable)); }
	public static int w(String tag) { return Logger.wt(loggerConfig.getDefaultTag(), true, tag); }
	public static int wt(String tag, Throwable throwable) { return Logger.wt(tag, getStackTraceString(throwable)); }

	public static int d(Throwable throwable) { return dt(loggerConfig.getDefaultTag(), throwable); }
	public static int dev(Throwable throwable) { return devt(loggerConfig.getDefaultTag(), throwable); }
	/**
	 * The message and the stack trace are joined by passing them as arguments to "%s\n%s", so a
	 * '%' inside either one is not read as a format specifier.
	 */
	public static int devt(String tag, String message, Throwable throwable) { return devt(tag, "%s\n%s", message, getStackTraceString(throwable)); }
	public static int dt(String tag, String message, Throwable throwable) { return dt(tag, "%s\n%s", message, getStackTraceString(throwable)); }
	public static int e(Throwable throwable) { return et(loggerConfig.getDefaultTag(), throwable); }
	public static int et(String tag, String message, Throwable throwable) { return et(tag, "%s\n%s", message, getStackTraceString(throwable)); }
	public static int i(Throwable throwable) { return it(loggerConfig.getDefaultTag(), throwable); }
	public static int it(String tag, String message, Throwable throwable) { return it(tag, "%s\n%s", message, getStackTraceString(throwable)); }
	/**
	 * The string named tag becomes the message, and the default tag is used.
	 */
	public static int v(String tag, Throwable throwable) { return Logger.vt(loggerConfig.getDefaultTag(), tag, throwable); }
	public static int vt(String tag, String message, Throwable throwable) { return vt(tag, "%s\n%s", message, getStackTraceString(throwable)); }
	public static int w(Throwable throwable) { return Logger.wt(loggerConfig.getDefaultTag(), throwable); }
	public static int wt(String tag, String message, Throwable throwable) { return wt(tag, "%s\n%s", message, getStackTraceString(throwable)); }

	/**
	 * Same shape as v(String, Throwable): each string named tag here is logged as the message
	 * under the default tag.
	 */
	public static int d(String tag, Throwable throwable) { return Logger.dt(loggerConfig.getDefaultTag(), tag, throwable); }
	public static int dev(String tag, Throwable throwable) { return Logger.devt(loggerConfig.getDefaultTag(), tag, throwable); }
	public static int e(String tag, Throwable throwable) { return Logger.et(loggerConfig.getDefaultTag(), tag, throwable); }
	public static int i(String tag, Throwable throwable) { return Logger.it(loggerConfig.getDefaultTag(), tag, throwable); }
	public static int w(String tag, Throwable throwable) { return Logger.wt(loggerConfig.getDefaultTag(), tag, throwable); }

	/**
	 * Private formatters. The level is checked before String.format, so filtered calls cost no
	 * formatting; printLog checks the level again.
	 */
	private static int devt(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.DEV)) {
			String message = format;
			// A null or empty args array leaves the format string unchanged, so literal '%'
			// characters pass through as written.
			if (args != null && args.length > 0) {
				message = String.format(format, args);
			}
			return printLog(tag, LoggerConfig.DEV, bLogTrace, message);
		}
		return 0;
	}
	private static int dt(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.DEBUG)) {
			String message = format;
			if (args != null && args.length > 0) {
				message = String.format(format, args);
			}
			return printLog(tag, LoggerConfig.DEBUG, bLogTrace, message);
		}
		return 0;
	}
	private static int et(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.ERROR)) {
			String message = format;
			if (args != null && args.length > 0) {
				message = String.format(format, args);
			}
			return printLog(tag, LoggerConfig.ERROR, bLogTrace, message);
		}
		return 0;
	}
	private static int it(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.INFO)) {
			String message = format;
			if (args != null && args.length > 0) {
				message = String.format(format, args);
			}
			return printLog(tag, LoggerConfig.INFO, bLogTrace, message);
		}
		return 0;
	}
	private static int vt(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.VERBOSE)) {
			String message = format;
			if (args != null && args.length > 0) {
				message = String.format(format, args);
			}
			return printLog(tag, LoggerConfig.VERBOSE, bLogTrace, message);
		}
		return 0;
	}
	private static int wt(String tag, boolean bLogTrace, String format, Object... args) {
		if (loggerConfig.isLoggable(LoggerConfig.WARN)) {
			String message = String.format(format, args);
			return printLog(tag, LoggerConfig.WARN, bLogTrace, message);
		}
		return 0;
	}

	/**
	 * Public non-formatting forms go straight to printLog, which does the level check itself.
	 */
	public static int wt(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.WARN, bLogTrace, message);
	}

	public static int devt(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.DEV, bLogTrace, message);
	}

	public static int dt(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.DEBUG, bLogTrace, message);
	}

	public static int et(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.ERROR, bLogTrace, message);
	}

	public static int it(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.INFO, bLogTrace, message);
	}

	public static int vt(String tag, boolean bLogTrace, String message) {
		return printLog(tag, LoggerConfig.VERBOSE, bLogTrace, message);
	}

	/**
	 * Uses the runtime class, so a subclass instance is matched by the subclass name.
	 */
	public static String getCallerTraceInfo(Object callingObject) {
		return getCallerTraceInfo(callingObject.getClass());
	}

	/**
	 * Returns the first stack frame after a run of frames whose class name starts with
	 * callingClass's name, formatted as {thread}-[class.method():line]. Returns null when no such
	 * frame follows.
	 */
	public static String getCallerTraceInfo(Class callingClass) {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		boolean bFoundCaller = false;
		StackTraceElement initiator = null;
		String threadName = Thread.currentThread().getName();

		final String classLoggerName = callingClass.getName();
		for (int i = 0; i < stackTrace.length; ++i) {
			// startsWith also matches nested classes such as Foo$1, and any class whose name
			// merely begins with the same text. Example: for the stack Thread.getStackTrace,
			// Logger.getCallerTraceInfo, Foo.run, Foo$1.call, Bar.main with Foo, the result is
			// Bar.main.
			if (stackTrace[i].getClassName().startsWith(classLoggerName)) {
				bFoundCaller = true;
			} else {
				if (bFoundCaller) {
					initiator = stackTrace[i];
					break;
				}
			}
		}

		if (initiator == null) {
			return null;
		}
		return String.format(Locale.US, "{%s}-[%s.%s():%d]",
				threadName,
				initiator.getClassName(),
				initiator.getMethodName(),
				initiator.getLineNumber());
	}

}

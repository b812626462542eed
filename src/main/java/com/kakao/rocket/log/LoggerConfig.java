/*
 * Holds the threshold, default tag, memory-log settings and stack filters that Logger reads, built
 * once through Builder. isLoggable decides whether an entry is emitted. putMemoryLog applies its
 * own, separate threshold before keeping an entry in a list sized by the builder.
 * getMessageWithTrace appends the first matching frame found on the current stack.
 */
package com.kakao.rocket.log;

import android.util.Log;

import com.kakao.rocket.util.LimitedLinkedList;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * LoggerConfig for {@link Logger}
 */
public class LoggerConfig {
	
	/**
	 * DEV is 0, below Android's VERBOSE, so a threshold of DEV lets every level through; the other
	 * constants reuse Android's priority values.
	 */
	public static final int DEV = 0;
	public static final int VERBOSE = Log.VERBOSE;
	public static final int DEBUG = Log.DEBUG;
	public static final int INFO = Log.INFO;
	public static final int WARN = Log.WARN;
	public static final int ERROR = Log.ERROR;
	public static final int ASSERT = Log.ASSERT;
	
	public static final int DEFAULT_MEMORY_LOGGER_SIZE = 500;
	public static final int DEFAULT_MEMORY_LOGGER_LEVEL = INFO;
	
	private String defaultTag;
	private boolean isDebuggable;

	private int loggerLevel;
	private int memoryLoggerLevel;

	private Set<String> ignoreStackSet;
	private String stackPrefix;

	private List<LogInfo> memoryLogs;
	
	public static class Builder {
		private String defaultTag;
		private boolean isDebuggable = false;

		/**
		 * The default threshold is DEV, so a config built without setLoggerLevel passes every
		 * level.
		 */
		private int loggerLevel = DEV;
		private int memoryLoggerLevel = DEFAULT_MEMORY_LOGGER_LEVEL;
		private int memoryLoggerSize = DEFAULT_MEMORY_LOGGER_SIZE;
		
		private Set<String> ignoreStackSet;
		private String stackPrefix;
		
		public Builder() {
			defaultTag = Logger.Tag.DEFAULT.tag();
			ignoreStackSet = new HashSet<>();
		}
		
		public LoggerConfig build() {
			LoggerConfig loggerConfig = new LoggerConfig();
			loggerConfig.defaultTag = this.defaultTag;
			loggerConfig.isDebuggable = this.isDebuggable;
			loggerConfig.loggerLevel = this.loggerLevel;
			loggerConfig.memoryLoggerLevel = this.memoryLoggerLevel;
			// Each build gets a fresh list sized by memoryLoggerSize.
			loggerConfig.memoryLogs = new LimitedLinkedList<>(memoryLoggerSize);
			loggerConfig.stackPrefix = this.stackPrefix;
			// The ignore set is assigned, not copied, so later changes to the caller's set show up
			// in the built config.
			loggerConfig.ignoreStackSet = this.ignoreStackSet;

			return loggerConfig;
		}
		
		public Builder setDebuggable(boolean isDebuggable) {
			this.isDebuggable = isDebuggable;
			return this;
		}
		
		public Builder setDefaultTag(String defaultTag) {
			this.defaultTag = defaultTag;
			return this;
		}

		public Builder setIgnoreSet(Set<String> ignoreSet) {
			// A null set keeps the current one (an empty HashSet by default), so getTraceInfo can
			// always call contains on it.
			if (ignoreSet == null) {
				return this;
			}
			this.ignoreStackSet = ignoreSet;
			return this;
		}

		public Builder setLoggerLevel(int logLevel) {
			this.loggerLevel = logLevel;
			return this;
		}
		
		public Builder setMemoryLoggerLevel(int memoryLoggerLevel) {
			this.memoryLoggerLevel = memoryLoggerLevel;
			return this;
		}
		
		public Builder setMemoryLoggerSize(int memoryLoggerSize) {
			this.memoryLoggerSize = memoryLoggerSize;
			return this;
		}

		public Builder setStackPrefix(String stackPrefix) {
			this.stackPrefix = stackPrefix;
			return this;
		}
	}
	
	private String getTraceInfo() {
		return getTraceInfo(Thread.currentThread().getStackTrace());
	}
	
	/**
	 * Walks from the top of the stack and picks the first frame that is not ignored, not
	 * LoggerConfig, and under stackPrefix when set. Frames above the first LoggerConfig frame,
	 * such as those of the stack-walking call itself, are skipped.
	 */
	private String getTraceInfo(StackTraceElement[] traceInfo) {
		int targetStackIndex = -1;
		// Uses the runtime class name; startsWith also matches nested classes such as
		// LoggerConfig$Builder.
		String classLoggerName = this.getClass().getCanonicalName();
		boolean reachedConfig = false;
		for (int index = 0; index < traceInfo.length; ++index) {
			String className = traceInfo[index].getClassName();
			if (className.startsWith(classLoggerName)) {
				reachedConfig = true;
			}
			// Example with Logger's static config (prefix com.kakao, Logger ignored): given frames
			// Thread.getStackTrace, LoggerConfig.getTraceInfo, LoggerConfig.getMessageWithTrace,
			// com.kakao.rocket.log.Logger.printLog, com.kakao.app.Foo.bar, the loop skips the
			// LoggerConfig frames, skips Logger as ignored, and picks Foo.bar.
			if (reachedConfig && !ignoreStackSet.contains(className) && !className.startsWith(classLoggerName)
					&& (stackPrefix == null || className.startsWith(stackPrefix))) {
				targetStackIndex = index;
				break;
			}
		}
		
		if (targetStackIndex < 0) {
			return null;
		}
		StackTraceElement trace = traceInfo[targetStackIndex];
		return String.format(Locale.US, "[%s.%s(%s:%d)]",
				trace.getClassName(),
				trace.getMethodName(),
				trace.getFileName(),
				trace.getLineNumber());

	}

	public String getDefaultTag() {
		return this.defaultTag;
	}

	public List<LogInfo> getMemoryLogs() {
		return this.memoryLogs;
	}

	public String getMessageWithTrace(String message) {
		// When no frame qualifies, the null trace is formatted as the text null.
		return String.format("%s %s", message, getTraceInfo());
	}

	public boolean isLoggable(int logLevel) {
		// Example with threshold ERROR (6): WARN (5) fails, while ERROR and ASSERT (7) pass.
		return (logLevel >= this.loggerLevel);
	}

	public void putMemoryLog(int logLevel, String message) {
		// Keeps entries at or above memoryLoggerLevel, plus DEV entries when isDebuggable is set.
		// For example, with the default INFO, DEBUG is dropped and DEV is kept only in a
		// debuggable config.
		if (logLevel < memoryLoggerLevel && (!isDebuggable || logLevel != DEV)) {
			return;
		}

		LogInfo logInfo = new LogInfo(System.currentTimeMillis(), logLevel, message);
		memoryLogs.add(logInfo);
	}

	/**
	 * Short labels for display; any value that is not one of the constants maps to NONE.
	 */
	public static String toSimpleStringLogLevel(int logLevel) {
		switch(logLevel) {
			case LoggerConfig.DEV:
				return "DEV";
			case LoggerConfig.VERBOSE:
				return "V";
			case LoggerConfig.DEBUG:
				return "D";
			case LoggerConfig.INFO:
				return "I";
			case LoggerConfig.WARN:
				return "W";
			case LoggerConfig.ERROR:
				return "E";
			case LoggerConfig.ASSERT:
				return "A";
			default:
				return "NONE";
		}
	}
}

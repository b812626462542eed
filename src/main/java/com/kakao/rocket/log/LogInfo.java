package com.kakao.rocket.log;

/**
 * One line of the in-memory log (LoggerConfig.putMemoryLog): when, at which level, what.
 */
public class LogInfo {
    private final long time;
    private final int logLevel;
    private final String message;

    public LogInfo(long time, int logLevel, String message) {
        this.time = time;
        this.logLevel = logLevel;
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("%s %s", LoggerConfig.toSimpleStringLogLevel(logLevel), message);
    }
}

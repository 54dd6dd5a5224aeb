package io.melsavel.sdk.core.logger;

import android.util.Log;

public class Logger {

    private static final String MELSAVEL_TAG = "MELSAVEL";

    /**
     * Static, so one level is shared by every Logger. It starts at VERBOSE, so all messages print
     * until the level is changed.
     */
    private static LogLevel logLevel = LogLevel.VERBOSE;

    /**
     * Sets the current log level to display
     *
     * @param logLevel the desired log level
     */
    public void setLogLevel(LogLevel logLevel) {
        Logger.logLevel = logLevel;
    }

    /**
     * Prints the message if the logLevel allows that
     *
     * @param message the message you want to print
     */
    public static void info(String message) {
        // Only VERBOSE and INFO let info messages through.
        if (logLevel != LogLevel.VERBOSE && logLevel != LogLevel.INFO)
            return;

        Log.i(MELSAVEL_TAG, message);
    }

    /**
     * Prints the message if the logLevel allows that
     *
     * @param message the message you want to print
     */
    public static void warn(String message) {
        // Warnings are dropped only at NONE and ERROR.
        if (logLevel == LogLevel.NONE || logLevel == LogLevel.ERROR)
            return;

        Log.w(MELSAVEL_TAG, message);
    }

    /**
     * Prints the message if the logLevel allows that
     *
     * @param message the message you want to print
     */
    public static void error(String message) {
        if (logLevel == LogLevel.NONE)
            return;

        Log.e(MELSAVEL_TAG, message);
    }

    /**
     * Simply prints the provided message, regardless of the logLevel
     *
     * @param message the message to print
     */
    public static void print(String message) {
        // Skips the level check, so this prints even at NONE.
        Log.i(MELSAVEL_TAG, message);
    }


}

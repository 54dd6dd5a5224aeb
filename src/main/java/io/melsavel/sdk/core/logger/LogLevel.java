package io.melsavel.sdk.core.logger;

/**
 * How much Logger prints: VERBOSE and INFO print all, WARN drops info, ERROR keeps errors only and
 * NONE prints nothing but Logger.print.
 */
public enum LogLevel {
    VERBOSE, INFO, WARN, ERROR, NONE
}

/*
 * Implements the NIST SIP stack's StackLogger as a sink that discards everything. Each logging
 * method has an empty body, both isLoggingEnabled forms return false, getLoggerName returns null
 * and getLineCount returns zero.
 */
package net.ralmevan.omasdk;

import gov.nist.core.StackLogger;

import java.util.Properties;

/*
 * StackLogger that discards all output.
 */
public class SipStackLogger implements StackLogger {
    @Override
    public void logStackTrace() {
    }

    @Override
    public void logStackTrace(int traceLevel) {
    }

    @Override
    public void logDebug(String message) {
    }

    @Override
    public void logTrace(String message) {
    }

    @Override
    public void logFatalError(String message) {
    }

    @Override
    public void logError(String message, Exception ex) {
    }

    @Override
    public void logError(String message) {
    }

    @Override
    public void logWarning(String message) {
    }

    @Override
    public void logInfo(String message) {
    }

    /**
     * Enabling has no effect; isLoggingEnabled still returns false afterwards.
     */
    @Override
    public void enableLogging() {
    }

    /**
     * The trace level is ignored, so every level reports logging as off.
     */
    @Override
    public boolean isLoggingEnabled(int traceLevel) {
        return false;
    }

    @Override
    public void disableLogging() {
    }

    @Override
    public void setBuildTimeStamp(String buildTimeStamp) {
    }

    @Override
    public String getLoggerName() {
        return null;
    }

    @Override
    public int getLineCount() {
        return 0;
    }

    @Override
    public void logException(Throwable ex) {
    }

    @Override
    public void logDebug(String message, Exception ex) {
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    /**
     * Stack properties are accepted and ignored, so no setting changes what this logger does.
     */
    @Override
    public void setStackProperties(Properties prop) {
    }
}

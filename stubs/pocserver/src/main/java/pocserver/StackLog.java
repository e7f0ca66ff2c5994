/*
 * Stand-in for the PoC/XDM server: the SIP stack's logger. The stack's default logger needs
 * log4j 1.x; this one prints the stack's errors to stderr and drops the rest.
 */
package pocserver;

import java.util.Properties;

import gov.nist.core.StackLogger;

public class StackLog implements StackLogger {
    public void logStackTrace() { }
    public void logStackTrace(int level) { }
    public int getLineCount() { return 0; }
    public void logException(Throwable t) { t.printStackTrace(); }
    public void logDebug(String message) { }
    public void logDebug(String message, Exception e) { }
    public void logTrace(String message) { }
    public void logFatalError(String message) { System.err.println("sip stack: " + message); }
    public void logError(String message) { System.err.println("sip stack: " + message); }
    public boolean isLoggingEnabled() { return false; }
    public boolean isLoggingEnabled(int level) { return level <= TRACE_ERROR; }
    public void logError(String message, Exception e) { System.err.println("sip stack: " + message + ": " + e); }
    public void logWarning(String message) { }
    public void logInfo(String message) { }
    public void disableLogging() { }
    public void enableLogging() { }
    public void setBuildTimeStamp(String stamp) { }
    public void setStackProperties(Properties p) { }
    public String getLoggerName() { return "pocserver"; }
}

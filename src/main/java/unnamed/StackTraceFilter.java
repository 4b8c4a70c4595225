/*
 * Contract that maps a stack trace array to a filtered array.
 */
package unnamed;

public interface StackTraceFilter { StackTraceElement[] filterStackTrace(StackTraceElement[] source); }

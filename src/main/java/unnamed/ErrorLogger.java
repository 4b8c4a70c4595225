/*
 * Interface reporting errors with a message, with or without a sampling factor.
 */
package unnamed;

public interface ErrorLogger
    {
    void logWithSample(Throwable exception, String message, float errorSamplingFactor);

    void logError(String message, Throwable cause);
    }

/*
 * Stand-in for AppLovin MAX's MaxError: a message and, for a failed load, the waterfall as
 * readable text (null for a failed display).
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;
    private final Object waterfall;

    public MaxError(String message, Object waterfall) {
        this.message = message;
        this.waterfall = waterfall;
    }

    public String getMessage() {
        return message;
    }

    public Object getWaterfall() {
        return waterfall;
    }

    @Override
    public String toString() {
        return "MaxError{message=" + message + ", waterfall=" + waterfall + "}";
    }
}

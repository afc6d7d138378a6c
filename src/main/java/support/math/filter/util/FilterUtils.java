package support.math.filter.util;

/**
 * Smoothing for sensor readings.
 */
public final class FilterUtils {

    /**
     * One step of a low-pass filter: previous moved towards the new value by alpha. The air mouse
     * passes the filtered value as both filtered and previous, e.g. value 1, filtered 0, alpha 0.8,
     * previous 0 gives 0.8.
     */
    public static float lowPassFilter(float value, float filtered, float alpha, float previous) {
        return (value - filtered) * alpha + previous;
    }
}

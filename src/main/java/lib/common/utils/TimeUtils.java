/*
 * Splits a count of seconds into hours, minutes and seconds.
 */
package lib.common.utils;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 把秒数拆成时、分、秒，如3725秒为{1, 2, 5}；负数按0算
     */
    public static long[] splitSeconds(long seconds) {
        long left = Math.max(0, seconds);
        // Hours are not capped, so 90061 seconds give {25, 1, 1}.
        return new long[]{left / 3600, left % 3600 / 60, left % 60};
    }
}

/*
 * Holds a merged interval record and decides whether it has expired against the wall clock. With a
 * base proto, all four fields come from it and only lastOccur is taken from the override when one
 * is given; without a base, all fields come from the override. Equality, hashing and text form use
 * the four copied fields.
 */
package prefs.multiprocess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.ConfigStore;
import proto.IntervalProto;

import java.util.Objects;

public final class TimeInterval implements ConfigStore.Interval {

    /**
     * A fresh proto filled field by field, so the instance does not hold the protos it was built
     * from.
     */
    public final IntervalProto value = new IntervalProto();

    public TimeInterval(IntervalProto last,
                        IntervalProto override) {
        // With last null the override must be non-null; buildTimeInterval only passes a null base
        // together with a local interval.
        if (last == null) {
            value.interval = override.interval;
            value.offset = override.offset;
            value.firstOccur = override.firstOccur;
            value.lastOccur = override.lastOccur;
        } else {
            value.interval = last.interval;
            value.offset = last.offset;
            value.firstOccur = last.firstOccur;
            value.lastOccur = last.lastOccur;
            if (override != null) {
                value.lastOccur = override.lastOccur;
            }
        }
    }

    /**
     * Uses lastOccur plus interval once lastOccur is positive, otherwise firstOccur plus offset.
     * Example: lastOccur 1000, interval 500 and now 2000 give 1500 < 2000, so expired; a sum equal
     * to now is not expired.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        if (value.lastOccur > 0) {
            return (value.lastOccur + value.interval) < now;
        } else {
            return (value.firstOccur + value.offset) < now;
        }
    }

    @Override public boolean equals(@Nullable Object obj) {
        return obj instanceof TimeInterval
                && value.interval == ((TimeInterval) obj).value.interval
                && value.offset == ((TimeInterval) obj).value.offset
                && value.firstOccur == ((TimeInterval) obj).value.firstOccur
                && value.lastOccur == ((TimeInterval) obj).value.lastOccur
                ;
    }

    @Override public int hashCode() {
        return Objects.hash(value.interval, value.offset, value.firstOccur, value.lastOccur);
    }

    @NonNull @Override public String toString() {
        return "TimeInterval{" +
                "interval=" + value.interval +
                ", offset=" + value.offset +
                ", firstOccur=" + value.firstOccur +
                ", lastOccur=" + value.lastOccur +
                '}';
    }
}

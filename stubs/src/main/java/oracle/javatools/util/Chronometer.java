// Stand-in for the host's Chronometer: a stopwatch (milliseconds) that can be paused and resumed and
// that accumulates the running time of named laps.
package oracle.javatools.util;

import java.util.HashMap;
import java.util.Map;

public class Chronometer {
    private long elapsed;
    private long startedAt = -1;
    private String lap;
    private long lapStartedAt;
    private final Map<String, Long> laps = new HashMap<String, Long>();

    public Chronometer() {
    }

    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    /** Starts (or resumes) the stopwatch. */
    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = now();
            lapStartedAt = startedAt;
        }
    }

    /** Stops (pauses) the stopwatch. */
    public synchronized void stop() {
        if (startedAt >= 0) {
            long t = now();
            elapsed += t - startedAt;
            closeLap(t);
            startedAt = -1;
        }
    }

    private void closeLap(long t) {
        if (lap != null) {
            Long before = laps.get(lap);
            laps.put(lap, (before == null ? 0L : before) + (t - lapStartedAt));
        }
        lapStartedAt = t;
    }

    /** Running time from now on counts to the named lap (until the next lap begins). */
    public synchronized void newLap(String name) {
        if (startedAt >= 0) {
            closeLap(now());
        }
        lap = name;
        if (!laps.containsKey(name)) {
            laps.put(name, 0L);
        }
    }

    /** The running time accumulated in the named lap. */
    public synchronized long getLap(String name) {
        Long t = laps.get(name);
        long ret = t == null ? 0L : t;
        if (name.equals(lap) && startedAt >= 0) {
            ret += now() - lapStartedAt;
        }
        return ret;
    }

    /** The running time so far (pauses excluded). */
    public synchronized long getElapsedTime() {
        return elapsed + (startedAt >= 0 ? now() - startedAt : 0);
    }

    /** Formats milliseconds as seconds with three decimals, e.g. 1.234s. */
    public static String format(long millis) {
        return String.format("%d.%03ds", millis / 1000, Math.abs(millis % 1000));
    }

    public String toString() {
        return format(getElapsedTime());
    }
}

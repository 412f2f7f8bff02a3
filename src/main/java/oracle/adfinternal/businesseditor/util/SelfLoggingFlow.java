package oracle.adfinternal.businesseditor.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.util.Chronometer;

/**
 * Base class to be extended by all classes that need all associated processing of a single
 * convenient method or initiatives within the same flow to be logged both for performance (i.e.
 * chronometer) accounting and easier tracebility of both the entry and exit signature of the method
 * (if {@code FINER} level is enabled) along with the final outcome of the flow.
 */
public class SelfLoggingFlow<R, E extends Exception> {
    /**
     * These keys are written into the context data when this flow's activity ends and replace any
     * user values with the same names.
     */
    protected static final String RESULT = "Final Result";
    protected static final String TIME = "Total Time Consumed";
    protected static final String STATUS = "Final Status";

    protected static final String STATUS_SUCCESS = "SUCCESS";
    protected static final String STATUS_FAIL = "FAIL";

    /**
     * The mark records whether a result was ever set, which tells an explicit null result apart
     * from no result at all. It starts as null and unmarked.
     */
    private final AtomicMarkableReference<R> result = new AtomicMarkableReference<R>(null, false);
    private final AtomicBoolean finished = new AtomicBoolean(false);

    //The current (i.e. [self-]chronometer for this instance)
    private final Chronometer chrono = new Chronometer();

    //Info about the original activity that belongs to this flow
    private final Activity activity;

    private final BusinessEditorLogger.FunctionalArea area;

    private final Map<String, String> contextData;
    private final StackTraceElement owner;

    private final FunctionalLogger logger;

    /**
     * Set by setErrorInternal. It decides the final status and how the activity is ended.
     */
    private Exception error;

    private static final String EXITING_MSG_TEMPLATE = "RETURNING %s(time elapsed: %s)";
    private static final String THROWING_MSG_TEMPLATE = "THROWING %s (time elapsed: %s)";

    /**
     * Creates an instance of self-logging flow for the specified functional {@code area}. No
     * activity or contextual data is associated with this constructor so it should be used only in
     * cases that require {@code FINER} logging of the details of the enclosing method (maybe with
     * parameters).
     *
     * @param area the targeted funcional area
     * @param params a (possibly {@code null} or {@code empty}) array of parameters to be associated
     *            with the current method
     */
    public SelfLoggingFlow(final BusinessEditorLogger.FunctionalArea area,
                           final Object... params) {
        // By default no activity is associated with this constructor, i.e. only entering
        // method FINER log will be generated
        this.activity = null;
        this.logger = BusinessEditorLogger.open(area);
        // This constructor never begins an activity and leaves contextData null, so later context
        // data is ignored. Only the FINER entering and exiting messages are produced.
        this.owner = logger.isFiner() ? discoverCurrentMethod(logger, params) : null;
        this.area = area;
        this.contextData = null;

        chrono.start();
    }

    /**
     * Creates an instance of self-logging flow for the specified functional {@code area} associated
     * with the specified {@code activity}. Note that in order for the activity-associated logging to
     * be generated, {@code activity} needs to be a non-{@code null} and non-empty string.
     *
     * @param area the targeted funcional area
     * @param level the initial logging level if any (i.e. associated with the displayed activity)
     * @param activity an optional activity to be associated with the flow
     */
    public SelfLoggingFlow(final BusinessEditorLogger.FunctionalArea area,
                           final Level level, final String activity) {
        // Delegates with no initial context parameters.
        this(area, level, activity, null);
    }

    /**
     * Creates an instance of self-logging flow for the specified functional {@code area} associated
     * with the specified {@code activity} and its associated (possibly {@code null} or
     * {@code empty}) set of contextual {@code params} names and values. Note that in order for the
     * activity-associated logging to be generated, {@code activity} needs to be a
     * non-{@code null} and non-empty string.
     *
     * @param area the targeted funcional area
     * @param level the initial logging level if any (i.e. associated with the displayed activity)
     * @param activity an optional activity to be associated with the flow
     * @param params an optional (possibly {@code null} or {@code empty}) map of lines of context
     *            string {@code name} and corresponding {@code value} to be associated with the
     *            (self-)logged flow
     */
    public SelfLoggingFlow(final BusinessEditorLogger.FunctionalArea area,
                           final Level level, final String activity,
                           final LinkedHashMap<String, Object> params) {
        // In case the activity is not specified than the logging will be done only
        // for the entry-point and for the corresponding exit point or for an exception that is
        // thrown in between
        this.activity =
                activity == null || activity.trim().isEmpty() ?
                null : new Activity(level, activity);

        this.logger = BusinessEditorLogger.open(area);

        // An activity string that is null or blank after trimming means no activity. The activity
        // is begun only when it exists and its level is loggable. A non-null contextData map marks
        // that this flow opened it; otherwise added context data is silently dropped.
        if (this.activity != null && logger.isLoggable(level)) {
            // Open the activity with the initial contextual data
            logger.beginActivity(level, activity, toContextDataMap(params));

            //Remember that this activity has been opened by this logger instance for possible
            //additional data
            contextData = new HashMap<String, String>();
        } else {
            contextData = null;
        }

        // The parameter values are taken from the map in insertion order, so the entering message
        // lists them in the order they were supplied. The stack walk and entering message happen
        // only at FINER; otherwise the owner stays null.
        this.owner = logger.isFiner() ? discoverCurrentMethod(logger, extractValues(params)) : null;
        this.area = area;

        // The chronometer starts last, so opening the logger, beginning the activity and finding
        // the caller are not counted in the flow's time.
        chrono.start();
    }

    /**
     * Registers the specified set of contextDataMap, if any.
     *
     * @param contextData the optional (possibly {@code null} contextual data to be contributed
     *            by this logging flow
     */
    public void addContextData(Map<String, String> contextData) {
        //Pause the chronometer until it is resumed after the user-supplied processing is completed
        pauseChronometer();

        // Context bookkeeping runs with the chronometer paused, so it is not charged to the flow.
        // The finally block resumes timing even if registration throws.
        try {
            addContextDataInternal(contextData);
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Registers the specified {@code name} and {@code value} pair in the contextual data of the
     * this (self-)logging flow.
     *
     * @param name the name of the contextual data to be registered
     * @param value the value to be assigned to {@code name}
     */
    public void addContextData(String name, String value) {
        //Pause the chronometer until it is resumed after the user-supplied processing is completed
        pauseChronometer();

        try {
            addContextDataInternal(name, value);
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Registers the specified set of {@code contextData}, if any.
     *
     * @param contextData the optional (possibly {@code null} contextual data to be contributed
     *            by this logging flow
     */
    protected void addContextDataInternal(Map<String, String> contextData) {
        if (this.contextData != null && contextData != null) {
            this.contextData.putAll(contextData);
        }
    }

    /**
     * Registers the specified {@code name} and {@code value} pair in the contextual data of the
     * this (self-)logging flow.
     *
     * @param name the name of the contextual data to be registered
     * @param value the value to be assigned to {@code name}
     */
    protected void addContextDataInternal(final String name, final String value) {
        if (contextData != null) {
            // A repeated name overwrites the earlier value. The RESULT, TIME and STATUS keys are
            // overwritten when the activity ends.
            contextData.put(name, value);
        }
    }

    /**
     * Retrurns a {@code Map<String, String> } representation of the specified {@code map} by
     * converting each value in the map to its string representation.
     *
     * @param map the containing the objects to be converted to string
     * @return the corresponding map of string values or {@code null} if {@code map} was
     *      {@code null}
     *
     */
    protected final Map<String, String> toContextDataMap(Map<String, Object> map) {

        Map<String, String> data = null;

        if (map != null) {
            data = new HashMap<String, String>(map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values become the string "null". The copy is a HashMap, so the insertion
                // order of the input map is not kept.
                data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return data;
    }

    /**
     * Returns an array containing all of the values in the specified {@code map} in the map's
     * iteration order.
     *
     * @param map the collection from which to retrieve the array of contained values
     * @return a array containing all of the values in the specified {@code map}, or an empty
     *      array if {@code map} is {@code null}
     */
    protected final Object[] extractValues(Map<String, Object> map) {
        // A null map yields an empty array, so the entering message is still logged, just with no
        // parameters.
        return map != null ? map.values().toArray(new Object[map.size()]) : new Object[0];
    }

    /**
     * Discovers the method that created this flow and logs a {@code FINER} entering message for
     * it.
     *
     * @param logger the logger used to record the entering message
     * @param params an optional list of the original method's parameters (if any)
     * @return the {@code StackTraceElement} that corresponds to the calling method
     */
    private StackTraceElement discoverCurrentMethod(FunctionalLogger logger,
                                                    Object... params) {
        StackTraceElement frame = Utils.getCaller(1, getClass().getName());

        // If no caller frame is found, no entering message is logged and the owner getters return
        // the string "null".
        if (frame != null) {
            logger.entering(frame.getClassName(), frame.getMethodName(), params);
        }

        return frame;
    }

    /**
     * Returns the functional area to which this logger belongs.
     *
     * @return the functional area to which this logger belongs
     */
    public BusinessEditorLogger.FunctionalArea getFunctionalArea() {
        return this.area;
    }

    /**
     * Provide a means to stop measuring the time consumed in this self-logging instance.
     */
    protected void pauseChronometer() {
        chrono.stop();
    }

    /**
     * Provide a means to resume measuring the time consumed in this self-logging instance.
     */
    protected void resumeChronometer() {
        if (!finished.get()) {
            chrono.start();
        }
    }

    /**
     * Records the time elapsed to this point in the chronometer as a lap labeled with {@code lap}.
     *
     * @param lap a label to associate with this lap
     *
     * @see #getChronometerLap
     */
    protected void newChronometerLap(String lap) {
        chrono.newLap(lap);
    }

    /**
     * Returns the accumulated time for a lap that has been marked with {@code #newChronometerLap}.
     *
     * @param lap a label to associate with this lap
     *
     * @return the accumulated time for a lap which has been marked by newChronometerLap
     *
     * @see #newChronometerLap
     */
    protected long getChronometerLap(String lap) {
        return chrono.getLap(lap);
    }

    /**
     * Returns the total amount of time that has elapsed since the chronometer was started.
     *
     * @return currently elapsed time
     *
     * @see #pauseChronometer
     * @see #resumeChronometer
     */
    public final long getElapsedTime() {
        // Time spent while the chronometer was paused is not included.
        return chrono.getElapsedTime();
    }


    /**
     * Sets the result of the self-logging flow monitored by the current logging instance. Do note
     * that once the result is set, then it cannot be modified again and the result returned will be
     * that of the first set operation rather than the last one.
     *
     * @param result the result of the againts self-logging flow which is bound to the finishing of
     *      the flow itself
     * @return whatever becomes the effective outcome value
     */
    public final R setResult(R result) {
        pauseChronometer();
        try {
            return setResultInternal(result);
        } finally {
            resumeChronometer();
        }
    }

    /**
     * Sets the result of the self-logging flow monitored by the current logging isntance. Do note
     * that once the result is set, then it cannot be modified again and the result returned will be
     * that of the first set operation rather than the last one.
     *
     * @param result the result of the againts self-logging flow which is bound to the finishing of
     *      the flow itself
     * @return whatever becomes the effective outcome value
     * @see #finish()
     */
    @SuppressWarnings("unchecked")
    protected R setResultInternal(R result) {
        // The swap succeeds only while the reference is still null and unmarked, so the first call
        // wins and later calls leave it unchanged. Setting null also marks the result, so a null
        // result counts as set. The check is by identity, not equals.
        this.result.compareAndSet((R) null, result, false, true);
        return this.result.getReference();
    }

    /**
     * Logs at {@code SEVERE} level and throws the {@code error} that has triggered the end of the
     * activity.
     *
     * @param error the exception that triggered the end of this flow
     * @param <T> the exact type of exception to be thrown
     */
    public final <T extends E> void throwError(T error) throws T {
        pauseChronometer();
        try {
            throwErrorInternal(Level.SEVERE, error);
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Logs at the given {@code level} and throws the {@code error} that has triggered the end of
     * the activity.
     *
     * @param level the registered (i.e. logged) level for this error
     * @param error the exception that triggered the end of this flow
     * @param <T> the exact type of exception to be thrown
     */
    public final <T extends E> void throwError(Level level, T error) throws T {
        pauseChronometer();
        try {
            throwErrorInternal(level, error);
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Sets the {@code error} that has triggered the end of the activity and logs it.
     *
     * @param level the registered (i.e. logged) level for this error
     * @param error the &lt;code&gt;Exception&lt;/code&gt; that triggered the end of this flow
     */
    private void setErrorInternal(final Level level, final Exception error) {
        // The field is assigned before the null check, so a null error clears any earlier error
        // and the final status becomes SUCCESS again.
        this.error = error;
        if (error != null) {
            //Always log the fact first, so whatever the implementation of this
            //method there will be a trace
            logger.log(level, error);
        }
    }

    /**
     * Sets the {@code error} that has triggered the end of the activity and throws it if it is not
     * {@code null}.
     *
     * @param level the registered (i.e. logged) level for this error
     * @param error the exception that triggered the end of this flow
     * @param <T> the exact type of exception to be thrown
     */
    protected <T extends E> void throwErrorInternal(final Level level, T error) throws T {

        setErrorInternal(level, error);

        // If the block has thrown an error then make sure that the same error is rethrown
        if (error != null) {
            // Thrown as its own generic type, so callers need only handle the exact exception they
            // passed in.
            throw error;
        }
    }

    /**
     * Indicates whether this flow already has a result.
     *
     * @return {@code true} if the activity has a result, {@code false} otherwise
     */
    public boolean hasResult() {
        pauseChronometer();
        try {
            return hasResultInternal();
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    private boolean hasResultInternal() {
        return result.isMarked();
    }

    /**
     * Returns the result of the activity monitored by the current logging isntance. Do note
     * that there may be no result for an activity except of an instance of an exception that has
     * terminated the processing. As such, if the result of an activity is actually the same as
     * {@code null} references than this method would also return that, however, if no result has
     * been set in the first place, then this method will also return a {@code null} reference so
     * make sure that you do consider whether or not the activity already has a result set.
     *
     * @see #hasResult()
     *
     * @return the result of the activity monitored by this logger instance
     */

    public R getResult() {
        pauseChronometer();
        try {
            return getResultInternal();
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    @SuppressWarnings("unchecked")
    protected R getResultInternal() {
        return this.result.getReference();
    }

    /**
     * Once the flow is finished, ends all activities still open on the logger and closes the
     * current logger.
     */
    protected void close() {
        chrono.stop();
        // The logger is closed only after finish has set the flag. Before that, this method only
        // stops the chronometer.
        if (finished.get()) {
            try {
                // This will ensure that any previously unclosed activities started after the
                // creation of this logger and within the same thread will nevertheless be closed
                // in order and therefore the context stack will remain "balanced"

                while (logger.getCurrentActivity() != null) {
                    endActivity();
                }
            }
            finally {
                // In a finally block, so the logger is closed even when ending an activity throws.
                BusinessEditorLogger.closeCurrentLogger();
            }
        }
    }

    /**
     * Closes the activity according to the specifics of this logger. In particular, this method
     * will also try to use as much as possible any activity level data of which this flow is
     * aware.
     */
    private void endActivity() {

        // Only the activity opened by this flow gets the collected contextual data
        if (activity != null && logger.isLoggable(activity.level) &&
            activity.name.equals(logger.getCurrentActivity())) {

            // At the very least consume all previouslly marked interesting data and make sure
            // that it will be added to the context data that will be logged
            completeContextData();

            // The error recorded last decides which end call is used and therefore whether the
            // activity closes as failed.
            if (error == null) {
                logger.endCurrentActivity(contextData);
            } else {
                logger.endCurrentActivity(error, contextData);
            }
        } else {
            logger.endCurrentActivity();
        }
    }

    /**
     * Completes the contextual data associated with this activity with the result, the time
     * consumed and the final status of the flow.
     */
    private void completeContextData() {
        if (contextData != null) {
            // The result is added only if one was set. A set null result appears as "null".
            if (result.isMarked()) {
                contextData.put(RESULT, String.valueOf(result.getReference()));
            }
            //The time reported will always be that for the self-instance
            contextData.put(TIME, chrono.toString());
            contextData.put(STATUS, error == null ? STATUS_SUCCESS : STATUS_FAIL);
        }
    }

    /**
     * Returns the name of the class containing the method that created this flow, or
     * {@code "null"} if it is unknown.
     *
     * @return the owner class name
     */
    public final String getOwnerClassName() {
        pauseChronometer();
        try {
            return getOwnerClassNameInternal();
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Returns the name of the class containing the method that created this flow, or
     * {@code "null"} if it is unknown.
     *
     * @return the owner class name
     */
    protected String getOwnerClassNameInternal() {
        // Returns the literal string "null", not a null reference, when no caller was found.
        return owner != null ? owner.getClassName() : "null";
    }

    /**
     * Returns the name of the method that created this flow, or {@code "null"} if it is unknown.
     *
     * @return the method name
     */
    public final String getOwnerMethodName() {
        pauseChronometer();
        try {
            return getOwnerMethodNameInternal();
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Returns the name of the method that created this flow, or {@code "null"} if it is unknown.
     *
     * @return the method name
     */
    protected String getOwnerMethodNameInternal() {
        return owner != null ? owner.getMethodName() : "null";
    }

    /**
     * Provides the information of whether {@link #finish()} has already been called on this
     * instance.
     *
     * @return {@code true} in case the flow of the original method that is bound to this instance
     *      has already finished execution, and {@code false} otherwise
     *
     * @see #finish()
     */
    public final boolean isFinished() {
        pauseChronometer();
        try {
            return isFinishedInternal();
        }
        finally {
            // Resume the time accumulation after the specific processing is completed
            resumeChronometer();
        }
    }

    /**
     * Provides the information of whether {@link #finish()} has already been called on this
     * instance.
     *
     * @return {@code true} in case the flow of the original method that is bound to this instance
     *      has already finished execution, and {@code false} otherwise
     *
     * @see #finish()
     */
    protected boolean isFinishedInternal() {
        return finished.get();
    }

    /**
     * Logs a FINER level exiting message including the specified execution outcome.
     *
     * @param msg the message to be registered
     * @param result the result of the processing
     */
    private void logExiting(final String msg, R result) {
        ((ADFLogger)logger).logp(Level.FINER, getOwnerClassNameInternal(),
                                 getOwnerMethodNameInternal(), msg, result);


    }

    /**
     * Logs a FINER level exiting message.
     *
     * @param msg the message to be registered
     */
    private void logExiting(final String msg) {

        ((ADFLogger)logger).logp(Level.FINER, getOwnerClassNameInternal(),
                                 getOwnerMethodNameInternal(), msg);


    }

    /**
     * Logs a FINER level throwing message including the specified error.
     *
     * @param msg the message to be registered
     * @param error the eventual error that has occured during the processing
     */
    private void logThrowing(final String msg, final Exception error) {
        ((ADFLogger)logger).logp(Level.FINER, getOwnerClassNameInternal(),
                                 getOwnerMethodNameInternal(), msg, error);
    }

    /**
     * Logs a FINER level exiting message including the specified execution outcome obtained by
     * appending the {@code result} to the standard message.
     */
    private void logExiting() {
        if (result.isMarked()) {
            R r = result.getReference();
            // The template has no space before the parenthesis, so the result brings its own
            // trailing space. With result 42 this gives "RETURNING 42 (time elapsed: ...)"; with
            // no result it gives "RETURNING (time elapsed: ...)".
            String msg = String.format(EXITING_MSG_TEMPLATE, r + " ", chrono);

            logExiting(msg, r);
        } else {
            String msg = String.format(EXITING_MSG_TEMPLATE, "", chrono);

            logExiting(msg);
        }
    }

    /**
     * Logs a FINER level throwing message for the specified error.
     *
     * @param error the eventual error that has occured during the processing
     */
    private void logThrowing(final Exception error) {
        // Only the exception class name goes into the text; the exception itself is passed along
        // to the log record.
        String msg =
            String.format(THROWING_MSG_TEMPLATE, error.getClass().getName(), chrono);

        logThrowing(msg, error);
    }

    /**
     * Logs the outcome of the flow (thrown error, if any, and exit) at FINER level.
     */
    private void logOutcome() {
        // Check the log level once and trigger both the throwing and the exiting method logs
        if (logger.isFiner()) {
            // Both messages depend on one FINER check. The throwing message always comes before
            // the exiting one.
            if (error != null) {
                logThrowing(error);
            }
            logExiting();
        }
    }

    /**
     * Finishes this self-logging flow instance and consequently reports all relevant data and
     * outcomes if such are required by the current logging configuration.
     */
    public final void finish() {
        // Stopping first keeps onFinish and all reporting out of the measured time. The recorded
        // time also stays fixed once the flow ends.
        chrono.stop();

        // Only the first call does the reporting and closing; later calls only stop the
        // chronometer again.
        if (finished.compareAndSet(false, true)) {
            // Make sure this is called only once
            try {
                try {
                    onFinish();
                } catch (RuntimeException rtex) {
                    // A runtime failure in onFinish is recorded before it is rethrown, so the
                    // final status becomes FAIL and the throwing message is logged.
                    setErrorInternal(Level.SEVERE, rtex);
                    throw rtex;
                } finally {
                    // The outcome is logged whether or not onFinish failed, and before close ends
                    // the activities and closes the logger.
                    logOutcome();
                }
            }
            finally {
                // Activities are unwound and the logger closed even if onFinish or the outcome
                // logging throws.
                close();
            }
        }
    }

    /**
     * Returns the logger in use by this logger instance.
     *
     * @return  The logger instance that has been used to create this self-logging flow
     */
    public FunctionalLogger getLogger() {
        return logger;
    }

    /**
     * The final processing that the flow managed by this instance may require.
     */
    protected void onFinish() {
        //Do nothing by default
    }

    /**
     * An immutable pair of the name and level passed to beginActivity, used later to recognise
     * this flow's activity.
     */
    private static final class Activity {

        private final String name;
        private final Level level;

        private Activity(final Level level, final String name) {
            this.name = name;
            this.level = level;
        }
    }

}

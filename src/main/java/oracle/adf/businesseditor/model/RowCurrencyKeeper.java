/*
 * Records which row is current on a row set iterator and later makes that row current again, even
 * after the iterator's query has been re-executed. Its state is a concurrent map, the Memento.
 * Each key is a MementoKey built from the names of the view object, the row set and the iterator,
 * so an iterator is found again by name. Each value is a Snapshot holding ordered candidate row
 * keys, the range start, the current row's index within the range and, for a UserInputHolderVO,
 * its marshalled content. An iterator is enrolled with the shared EMPTY_DATA snapshot, then
 * captured, and restored once before it is reset to EMPTY_DATA. The bulk methods walk the map
 * entries through RollOperation and look up each iterator by name on the business editor.
 */
package oracle.adf.businesseditor.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

/** Manages row currency (capture and restore) 
 * on tracked row set iterators. 
 *
 */
final class RowCurrencyKeeper {
    /**
     * Shared state for every operation of this keeper. Entries are keyed by names, not by iterator
     * instances, so an entry still resolves after the iterator has been looked up again.
     */
    private final Memento memento = new Memento();
    /**
     * Used to look up view objects by name when bulk operations resolve an iterator, and to empty
     * a UserInputHolderVO before its content is unmarshalled.
     */
    private final BusinessEditorImpl am;

    RowCurrencyKeeper(BusinessEditorImpl businessEditor) {
        super();
        Utils.validateArgumentNotNull("businessEditor", businessEditor);
        this.am = businessEditor;
    }

    /** Enrolls the specified rowset iterator for currency tracking 
     * with an empty snapshot. Returns false if it was already enrolled.
     */
    boolean enroll(RowSetIterator rsi) {
        Utils.validateArgumentNotNull("rsi", rsi);
        
        // putIfAbsent returns null only when no entry existed, so this is true just for a new
        // enrollment; an existing snapshot is kept unchanged.
        return addToMemento(rsi);
    }    

    /** Captures the current currency on the specified rowset iterator.
     */
    void capture(RowSetIterator rsi) {
        if (null != rsi) {
            // Resetting first means that, when the iterator has no current row, the entry ends up
            // as EMPTY_DATA rather than keeping an older snapshot.
            ensureEnrolledAndClear(rsi);
            captureCurrentRow(rsi);
        }    
    }
    
    /** Forces capture of current row for all
     * row set iterators currently enrolled.
     */ 
    void captureAll() {
        processRoll(RollOperation.Capture);
    }
    
    /** Forces capture of current row for all
     * row set iterators currently enrolled
     * but which haven't yet been captured (empty (AKA clear)
     * snapshot).
     */ 
    void captureAllUncaptured() {
        processRoll(RollOperation.CaptureIfNeeded);
    }

    /** Captures the currency state of the specified rowset iterator, 
     * recording the specified primary row and the 'fallback' rows  
     * (in that order) as candidates to be made current on restore. 
     */
    void capture(RowSetIterator rsi, Row row, Row... fallback) {
        if (null != rsi) {
            ensureEnrolledAndClear(rsi);
            captureInternal(rsi, row, fallback);
        }    
    }

    private Snapshot captureInternal(RowSetIterator rsi, Row row, Row... fallback) {
        // A null row gives a null primary key, which still goes into the key set; tryRestore skips
        // null keys.
        Key key = (null != row)?row.getKey(): null;
        // With explicit fallbacks, prepareKeySet only sizes the set and the loop below adds them.
        // Iteration order is primary first, then fallbacks, and a duplicate keeps its first
        // position.
        LinkedHashSet<Key> keys = prepareKeySet(rsi, key, fallback.length);

        for (Row r: fallback) {
            addRowKey(keys, r);
        }

        return captureInternal(rsi, keys);
    }

    private void ensureEnrolledAndClear(RowSetIterator rsi) {
        // An unknown iterator is enrolled with EMPTY_DATA, and a known one is reset to it. Either
        // way the capture that follows writes onto an empty entry.
        if (!isEnrolled(rsi)) {
            enroll(rsi);
        } else 
            clear(rsi);
    }

    /** Captures the current currency state of the specified rowset iterator,
     * recording the specified primary key and the 'fallback' keys  
     * (in that order) as candidates to be made current on restore.
     */
    void capture(RowSetIterator rsi, Key key, Key... fallback) {
        if (null != rsi) {
            ensureEnrolledAndClear(rsi);
            captureInternal(rsi, key, fallback);
        }    
    }

    private void captureInternal(RowSetIterator rsi, Key key, Key... fallback) {
        LinkedHashSet<Key> keys = prepareKeySet(rsi, key, fallback.length);

        for (Key k: fallback) {
            Utils.addIfNotNull(keys, k);
        }

        captureInternal(rsi, keys);
    }
    
    boolean isEnrolled(RowSetIterator rsi) {
        return memento.containsKey(rsi);
    }

    boolean isCaptured(RowSetIterator rsi) {
        Snapshot data = memento.get(rsi);
        // An enrolled iterator whose entry is still EMPTY_DATA counts as enrolled but not
        // captured.
        return null != data && !data.empty;
    }

    void disenrollAll() {
        memento.clear();
    }

    boolean disenroll(RowSetIterator rsi) {
        return null != removeFromMemento(rsi);
    }

    /** Clears the current currency state of the specified rowset iterator.
     */
    void clear(RowSetIterator rsi) {
        // replace only touches existing entries, so clearing an iterator that was never enrolled
        // does not enroll it.
        memento.replace(rsi, Snapshot.EMPTY_DATA);
    }
    
    /** Forces clearing the current currency state of all
     * row set iterators currently enrolled.
     */ 
    void clearAll() {
        processRoll(RollOperation.Clear);
    }

    void restore(RowSetIterator rsi) {
        // For an unenrolled iterator, get returns null and tryRestore does nothing. Clearing
        // afterwards means a snapshot is applied at most once.
        tryRestore(rsi, memento.get(rsi));
        clear(rsi);
    }
    
    /** Forces restoring the current currency state of all
     * row set iterators currently enrolled. Afterwards all of them 
     * are {@linkplain #clear(RowSetIterator) cleared}.
     */ 
    void restoreAll() {
        processRoll(RollOperation.Restore);
        // The Restore operation leaves the snapshots in place, so they are reset here after every
        // entry has been processed.
        clearAll();
    }
    
    void refresh(RowSet rowSet) {
        if (null != rowSet) {
            // Captures before the query is re-executed and restores after it, so the previously
            // current row becomes current again if it still exists. The row set stays enrolled
            // afterwards.
            capture(rowSet);
            rowSet.executeQuery();
            restore(rowSet);
        }
    }

    private void captureCurrentRow(RowSetIterator rsi) {
        if (null != rsi) {
            Row current = rsi.getCurrentRow();
            if (null != current) {
                // No fallbacks are passed, so prepareKeySet adds the current row's key again; the
                // set drops the duplicate, leaving a single key.
                captureInternal(rsi, current);
            }    
        }    
    }

    private LinkedHashSet<Key> initKeySet(Key key, int padding) {
        // Capacity covers the primary key plus the fallbacks that callers add later. The primary
        // key is added even when it is null.
        LinkedHashSet<Key> keys = new LinkedHashSet<Key>(padding + 1);
        keys.add(key);
        return keys;
    }

    private LinkedHashSet<Key> initKeySet(Key key, Key... fallback) {
        LinkedHashSet<Key> keys = new LinkedHashSet<Key>(fallback.length + 1);
        keys.add(key);

        for (Key k: fallback) {
            Utils.addIfNotNull(keys, k);
        }

        return keys;
    }

    private LinkedHashSet<Key> initKeySet(Key key, Collection<Key> fallback) {
        // A null fallback collection is treated like an empty one.
        int fallbackSize = (null != fallback)? fallback.size(): 0;
        LinkedHashSet<Key> keys = new LinkedHashSet<Key>(fallbackSize + 1);
        keys.add(key);

        if (fallbackSize > 0) {
            for (Key k: fallback) {
                Utils.addIfNotNull(keys, k);
            }
        }

        return keys;
    }

    private LinkedHashSet<Key> prepareKeySet(RowSetIterator rsi, Key key, 
                                             int fallbackCount) 
    {
        LinkedHashSet<Key> keys;

        // With no explicit fallbacks, the fallback is the key of the iterator's current row. If
        // there is no current row, it is the key list of the previous non-empty snapshot; if there
        // is none, only the primary key is kept.
        if (0 == fallbackCount) {
            Row currentRow = (null != rsi)? rsi.getCurrentRow(): null;
            if (null != currentRow) {
                keys = initKeySet(key, currentRow.getKey());
            } else {
                Snapshot prevCurrency = memento.get(rsi);
                if (null == prevCurrency || prevCurrency.empty) {
                    keys = initKeySet(key);
                } else {
                    keys = initKeySet(key, prevCurrency.rowKeys);
                }
            }
        } else {
            keys = initKeySet(key, fallbackCount);
        }
        return keys;
    }

    private Snapshot captureInternal(RowSetIterator rsi, LinkedHashSet<Key> keys) {
        // Works out the current row's position inside the range. For example, range start 20 and
        // current row index 23 give 3.
        int currentRangeStart = rsi.getRangeStart();
        int currentRowIndex = rsi.getCurrentRowIndex();
        int currentRowIndexInRange = -1;
    
        if (currentRangeStart > -1 && currentRowIndex > -1) {
            // If the current row lies before the range start, the difference is negative and is
            // clamped to -1.
            currentRowIndexInRange = Math.max(-1, currentRowIndex - currentRangeStart);
        }
    
        if (currentRowIndexInRange < 0) {
            // Used when the range start or the row index is -1, or when the difference was
            // negative. This can still give -1, and restore then skips its position step.
            currentRowIndexInRange = rsi.getRangeIndexOf(rsi.getCurrentRow());
        }
    
        ViewObject vo = rsi.getRowSet().getViewObject();
        // For a UserInputHolderVO the view object's whole content is also marshalled. If that
        // throws, a warning is logged and only the keys and position are stored.
        if (vo instanceof UserInputHolderVO) {
            UserInputHolderVO inputHolder = (UserInputHolderVO) vo;
            try {
                return updateMemento(rsi, keys, currentRangeStart, 
                                     currentRowIndexInRange, 
                                     inputHolder.marshall());
            } catch (Exception ex) {
                if (BusinessEditorLogger.isWarning()) {
                    BusinessEditorLogger.warning("Could not marshall UserInputHolder VO " +
                                                 vo.getFullName() + ". Only row " +
                                                 "currency data from iterator " +
                                                 rsi.getName() + " will be " +
                                                 "retained.");
                }
            }
        }
    
        return updateMemento(rsi, keys, currentRangeStart, currentRowIndexInRange);
    }

    private boolean addToMemento(RowSetIterator rsi) {
        return (memento.putIfAbsent(rsi, Snapshot.EMPTY_DATA) == null);
    }

    private Snapshot updateMemento(RowSetIterator rsi, LinkedHashSet<Key> keys, 
                                   int rangeStart, int rowIndexInRange)
    {
        Snapshot snapshot = new Snapshot(keys, rangeStart, rowIndexInRange);
        updateMemento(rsi, snapshot);
        return snapshot;
    }

    private Snapshot updateMemento(RowSetIterator rsi, LinkedHashSet<Key> keys, 
                                   int rangeStart, int rowIndexInRange,
                                   byte[] voSnapshot)
    {
        Snapshot snapshot = new Snapshot(keys, rangeStart, rowIndexInRange, voSnapshot);
        updateMemento(rsi, snapshot);
        return snapshot;
    }

    private Snapshot updateMemento(RowSetIterator rsi, Snapshot snapshot) {
        // The new snapshot replaces any earlier one; the previous value is returned.
        return memento.put(rsi, snapshot);
    }

    private Snapshot removeFromMemento(RowSetIterator rsi) {
        return (null != rsi)? memento.remove(rsi): null;
    }

    private void tryRestore(RowSetIterator rsi, Snapshot snapshot) {
        // Does nothing for an iterator that was not found by name, and for a missing or empty
        // snapshot.
        if (null != rsi && null != snapshot && !snapshot.empty) {
            // Synchronizing on the keeper means two restores never run at the same time through
            // this keeper.
            synchronized (this) {
                ViewObject vo = rsi.getRowSet().getViewObject();
                if (snapshot.userInputHolder != null && 
                    vo instanceof UserInputHolderVO) 
                {
                    UserInputHolderVO holder = (UserInputHolderVO) vo;
                    try {
                        // The holder is emptied and refilled from the stored bytes. If that leaves
                        // it with a current row, the key-based restore below is skipped.
                        // Otherwise, or on failure, the restore falls through to the keys.
                        am.ensureEmptyUserInputHolderVO(holder);
                        holder.unmarshall(snapshot.userInputHolder);
                        if (holder.getCurrentRow() != null) return;
                    } catch (Exception ex) {
                        if (BusinessEditorLogger.isWarning()) {
                            BusinessEditorLogger.warning("Could not restore " + 
                                                         "retained content for " +
                                                         "UserInputHolder VO " +
                                                         vo.getFullName());
                        }
                    }
                }
                
                // Row validation is turned off while navigating so that moving the current row
                // does not trigger it. The finally block puts the previous setting back, including
                // on the early returns inside this try.
                boolean prevRowValidation = rsi.isRowValidation();
                try {
                    rsi.setRowValidation(false);
    
                    Row row = null;
                    Set<Key> savedRowKeys = snapshot.rowKeys;
                    // A negative saved range start, as stored when the range start was -1, becomes
                    // 0.
                    int savedFirstRowInRange = Math.max(0, snapshot.rangeStart);
                    // The saved index is capped at the last row of the range as it stands before
                    // the range start is reset. For example, index 7 with 5 rows in the range
                    // gives 4, and an empty range gives -1.
                    int savedRowIndexInRange = Math.min(snapshot.rowIndexInRange, 
                                                        rsi.getRowCountInRange() - 1);
    
                    if (savedFirstRowInRange != rsi.getRangeStart()) {
                        rsi.setRangeStart(savedFirstRowInRange);
                    }
    
                    // Keys are tried in order, primary first, and the first one that finds exactly
                    // one row wins.
                    for (Key key: savedRowKeys) { 
                        if (null == key) continue;
    
                        Row[] found = rsi.findByKey(key, 1);
                        if (null != found && found.length == 1) {
                            row = found[0];
                            break;
                        }
                    }
    
                    // If no key matched, the saved position inside the range is used, and on
                    // success the restore ends there. If a row matched but lies outside the range,
                    // the range is scrolled so that the row sits at the saved index.
                    if (savedRowIndexInRange >= 0) {
                        if (row == null) {
                            if (rsi.setCurrentRowAtRangeIndex(savedRowIndexInRange)) {
                                return;
                            }
                        } else {
                            if (rsi.getRangeIndexOf(row) < 0) {
                                rsi.scrollRangeTo(row, savedRowIndexInRange);
                            }
                        }
                    }
    
                    if (row != null) {
                        rsi.setCurrentRow(row);
                    }
                } catch (Exception ex) {
                    // On any failure the iterator is reset and a warning is logged; the snapshot
                    // itself is left to the caller to clear.
                    rsi.reset();
                    if (BusinessEditorLogger.isWarning()) {
                        BusinessEditorLogger.warning("Failed to restore row currency on " + 
                                                     rsi.getName() + ": " + ex.getMessage());
                    }
                } finally {
                    rsi.setRowValidation(prevRowValidation);
                }
            }
        }
    }
    
    private void addRowKey(Collection<Key> c, Row r) {
        if (null != r) {
            Utils.addIfNotNull(c, r.getKey());
        }
    }

    /**
     * Reverses the name collapsing done in MementoKey. A null row set name means the view object's
     * default row set, and a null iterator name means the row set itself. Returns null when any
     * lookup fails, and callers then skip the entry.
     */
    private RowSetIterator findRowSetIterator(MementoKey key) {
        if (null != key) {
            ViewObject vo = am.findViewObject(key.voName);
            if (null != vo) {
                RowSet rs = (null == key.rsName)? vo.getRowSet(): 
                                                  vo.findRowSet(key.rsName);

                if (null != rs) {
                    return (null == key.rsiName)? rs: rs.findRowSetIterator(key.rsiName);
                }
            }
        }            
        return null;
    }

    /** Applies the specified operation to every enrolled row set iterator.
     */
    private void processRoll(RollOperation oper) {
        if (!memento.isEmpty()) {
            Set<Map.Entry<MementoKey, Snapshot>> entries = memento.entrySet();
            // The entries come from the ConcurrentHashMap itself, so Clear's setValue writes
            // straight into the map.
            for (Map.Entry<MementoKey, Snapshot> entry: entries) {
                oper.execute(this, entry);
            }
        }
    }

    /**
     * Immutable per-iterator record. EMPTY_DATA, flagged by empty, marks an iterator that is
     * enrolled but has no capture; every other snapshot has non-null row keys.
     */
    private static final class Snapshot implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Ordered restore candidates, primary key first; may contain a null primary key.
         */
        private final LinkedHashSet<Key> rowKeys;
        private final int rangeStart;
        private final int rowIndexInRange;
        private final boolean empty;
        /**
         * Marshalled content of a UserInputHolderVO. It is null for other view objects, or when
         * marshalling failed.
         */
        private final byte[] userInputHolder;

        /**
         * Shared sentinel; the bulk operations test the empty flag rather than comparing identity.
         */
        static final Snapshot EMPTY_DATA = new Snapshot();

        private Snapshot() {
            this.rowKeys = null;
            this.rangeStart = -1;
            this.rowIndexInRange = -1;
            this.empty = true;
            this.userInputHolder = null;
        }

        Snapshot(LinkedHashSet<Key> rowKeys, int rangeStart, int rowIndexInRange) {
            super();
            Utils.assertArgumentNotNull("rowKeys", rowKeys);
            this.rowKeys = rowKeys;
            this.rangeStart = rangeStart;
            this.rowIndexInRange = rowIndexInRange;
            this.empty = false;
            this.userInputHolder = null;
        }

        Snapshot(LinkedHashSet<Key> rowKeys, int rangeStart, int rowIndexInRange, 
                 byte[] voSnapshot) 
        {
            super();
            Utils.assertArgumentNotNull("rowKeys", rowKeys);
            this.rowKeys = rowKeys;
            this.rangeStart = rangeStart;
            this.rowIndexInRange = rowIndexInRange;
            this.empty = false;
            this.userInputHolder = voSnapshot;
        }
    }

    /**
     * Identifies an iterator by names. An iterator named like its row set is stored with a null
     * iterator name, and a row set named like its view object with a null row set name. For
     * example, iterator Emp on row set Emp of view object Emp becomes (Emp, null, null).
     */
    private static final class MementoKey implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String voName;
        private final String rsName;
        private final String rsiName;

        /**
         * Computed once on first use; the name fields are final, so the cached value stays
         * correct.
         */
        private Integer hashCode;

        MementoKey(RowSetIterator rsi) {
            super();
            assert rsi != null: "Argument rsi should not be null";
            String rsiName = rsi.getName();
            RowSet vrs = rsi.getRowSet();
            String rsName = vrs.getName();
            ViewObject vo = vrs.getViewObject();
            this.voName = vo.getName();
            this.rsiName = rsiName.equals(rsName)? null: rsiName;
            this.rsName = rsName.equals(voName)? null: rsName;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            
            if (!(obj instanceof MementoKey)) {
                return false;
            }
            
            MementoKey other = (MementoKey) obj;
            // The view object name is never null here; the two nullable names are compared through
            // Utils.equals.
            return voName.equals(other.voName) && 
                    Utils.equals(rsName, other.rsName) &&
                    Utils.equals(rsiName, other.rsiName);
        }

        @Override
        public int hashCode() {
            if (hashCode == null) {
                hashCode = Utils.computeHashCode(voName); 
                hashCode = Utils.addToHashCode(hashCode, rsName);
                hashCode = Utils.addToHashCode(hashCode, rsiName);
            }
            return hashCode;
        }
    }
    
    /**
     * Adds lookups by iterator that build a fresh MementoKey on each call. Null data is stored as
     * EMPTY_DATA, because ConcurrentHashMap rejects null values. Null iterators make the read and
     * replace methods return false or null, while put and putIfAbsent assert against them.
     */
    private static final class Memento extends ConcurrentHashMap<MementoKey, Snapshot> {
        private static final long serialVersionUID = 1L;

        boolean containsKey(RowSetIterator rsi) {
            return (rsi != null) && super.containsKey(new MementoKey(rsi));
        }

        Snapshot get(RowSetIterator rsi) {
            return (rsi != null)? super.get(new MementoKey(rsi)): null;
        }

        Snapshot put(RowSetIterator rsi, Snapshot data) {
            Utils.assertArgumentNotNull("rsi", rsi);
            return super.put(new MementoKey(rsi), (data != null)? data: Snapshot.EMPTY_DATA);
        }

        Snapshot putIfAbsent(RowSetIterator rsi, Snapshot data) {
            Utils.assertArgumentNotNull("rsi", rsi);
            return super.putIfAbsent(new MementoKey(rsi), (data != null)? data: Snapshot.EMPTY_DATA);
        }

        Snapshot replace(RowSetIterator rsi, Snapshot data) {
            return (rsi != null)? 
                    super.replace(new MementoKey(rsi), (data != null)? data: Snapshot.EMPTY_DATA):
                    null;
        }

        Snapshot remove(RowSetIterator rsi) {
            return (rsi != null)? super.remove(new MementoKey(rsi)): null;
        }

    }

    /**
     * One step per map entry for the bulk methods. Capture and Restore resolve the iterator by
     * name first; Clear works on the entry alone.
     */
    private static enum RollOperation {
        Capture {
            @Override
            void execute(RowCurrencyKeeper keeper, Map.Entry<MementoKey, Snapshot> entry) {
                // An iterator that can no longer be found is left untouched. One without a current
                // row ends as EMPTY_DATA.
                RowSetIterator rsi = keeper.findRowSetIterator(entry.getKey());
                if (null != rsi) {
                    keeper.clear(rsi);
                    keeper.captureCurrentRow(rsi);
                }
            }
        },
        CaptureIfNeeded {
            @Override
            void execute(RowCurrencyKeeper keeper, Map.Entry<MementoKey, Snapshot> entry) {
                // Only entries still holding EMPTY_DATA are captured; existing captures are kept.
                if (entry.getValue().empty) {
                    Capture.execute(keeper, entry);
                }
            }
        },
        Restore {

            @Override
            void execute(RowCurrencyKeeper keeper, Map.Entry<MementoKey, Snapshot> entry) {
                Snapshot data = entry.getValue();
                // The snapshot is applied but not reset; restoreAll resets all entries afterwards.
                if (!data.empty) {
                    RowSetIterator rsi = keeper.findRowSetIterator(entry.getKey());
                    keeper.tryRestore(rsi, data);
                }
            }
        },
        Clear {

            @Override
            void execute(RowCurrencyKeeper keeper, Map.Entry<MementoKey, Snapshot> entry) {
                if (!entry.getValue().empty) {
                    // Writes through to the map, so the entry stays enrolled with an empty
                    // snapshot.
                    entry.setValue(Snapshot.EMPTY_DATA);
                }
            }
        };
        
        abstract void execute(RowCurrencyKeeper keeper, Map.Entry<MementoKey, Snapshot> entry);
    }
}

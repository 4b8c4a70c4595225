/*
 * Tracks which observers read which dependencies and, given a set of changed objects, collects the
 * observers to invalidate. recordDependency keeps an EpochMap of dependencies with tokens for each
 * observer and adds new ones to observersByKey. For a Scope it also stores the last value and
 * links each of the Scope's dependents to it in scopeLinks. invalidate gathers the direct
 * observers of changed objects into collectedScopes. For a Scope reached through scopeLinks, it
 * compares the current value with the stored one: observers are passed on when the value changed,
 * and the scope is re-recorded when not. removeScopesMatching and removeDependency undo these
 * records.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class ScopeInvalidator {
    public Object scopeOwner;
    public EpochMap currentScope;
    /**
     * Set while linked scopes are being compared. It blocks nested link processing and, if already
     * set when invalidate starts, the re-recording of stale scopes at the end of that call.
     */
    public boolean isInvalidating;
    /**
     * recordDependency records nothing while this is above zero.
     */
    public int suspendDepth;
    public final DbTask host;
    public int currentEpoch;
    /**
     * Maps a dependency to its observers; invalidate reads each value as either one observer or an
     * ObjectSet of them.
     */
    public final PropertyBag observersByKey;
    /**
     * Maps an observer to the EpochMap of dependencies it recorded, with their tokens; invalidate
     * adds to it, and removeScopesMatching removes whole entries.
     */
    public final PropertyBag pendingScopes;
    /**
     * Observers gathered by invalidate; that method adds to the set and does not clear it.
     */
    public final ObjectSet collectedScopes;
    /**
     * Linked scopes whose value compared equal during invalidate, held until the end of that call
     * to be recorded again.
     */
    public final ScopeList staleItems;
    public final ReadObserver readObserver;
    /**
     * Maps each dependent of a recorded Scope back to that Scope (one Scope, or several in an
     * ObjectSet), so a change to the dependent reaches the Scope in invalidate.
     */
    public final PropertyBag scopeLinks;
    /**
     * Maps a Scope to the value its state held when it was last recorded; this is the baseline for
     * the comparison in invalidate.
     */
    public final HashMap lastValues;

    /**
     * Starts with currentEpoch at -1 and empty maps; staleItems begins with room for 16 scopes.
     */
    public ScopeInvalidator(DbTask host) {
        this.host = host;
        this.currentEpoch = -1;
        this.observersByKey = MapOps.newMap();
        this.pendingScopes = new PropertyBag();
        this.collectedScopes = new ObjectSet();
        this.staleItems = new ScopeList(new Scope[16]);
        this.readObserver = new ReadObserver(this, (byte) 1);
        this.scopeLinks = MapOps.newMap();
        this.lastValues = new HashMap<>();
    }

    /**
     * Returns true when at least one observer was added to collectedScopes. An entry is looked at
     * only if it is not Trackable or has flag 2, the flag recordDependency sets on dependents it
     * links and on newly recorded dependencies.
     */
    public final boolean invalidate(Set entries) {
        ValueComparator defaultComparator = EmptyMarker.DEFAULT_COMPARATOR;
        // Both branches apply the same steps to each entry; a TrackedSet is read straight from its
        // backing table, and any other Set through its iterator.
        boolean isTracked = entries instanceof TrackedSet;
        ScopeList staleItems = this.staleItems;
        PropertyBag scopeLinks = this.scopeLinks;
        HashMap lastValues = this.lastValues;
        PropertyBag observersByKey = this.observersByKey;
        ObjectSet collectedScopes = this.collectedScopes;
        boolean dirty;
        if (isTracked) {
            ObjectSet backing = ((TrackedSet) entries).backing;
            // slots and controls run in parallel: byte j of control word g describes slots[g * 8 +
            // j].
            Object[] slots = backing.slots;
            long[] controls = backing.controls;
            // With fewer than two control words there is no group to scan, and the result stays
            // false; three words give groups 0 and 1.
            int lastGroup = controls.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                dirty = false;
                // Scans the table's control words, eight slots per group; a byte below 0x80 marks an occupied slot.
                while (true) {
                    long word = controls[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // The last group holds 7 slots and the others hold 8: with lastGroup 1,
                        // group 0 gives 8 - 0 = 8 and group 1 gives 8 - 1 = 7.
                        int groupSize = 8 - (~(group - lastGroup) >>> 31);
                        int slot = 0;
                        while (slot < groupSize) {
                            if ((word & 0xffL) < 128L) {
                                // Group and slot give the table index: group 2, slot 3 reads
                                // slots[19].
                                Object entry = slots[(group << 3) + slot];
                                if (!(entry instanceof Trackable) || ((Trackable) entry).hasFlag(2)) {
                                    // Example: entry e links to Scope s, recorded with value 4. If
                                    // s now holds 5, the observers of s go to collectedScopes and
                                    // dirty becomes true. If s still holds 4, s goes to staleItems
                                    // and is later recorded again for each of its observers. This
                                    // step is skipped for entries without a scopeLinks key and
                                    // while isInvalidating is already set.
                                    if (!isInvalidating && scopeLinks.containsKey(entry)) {
                                        isInvalidating = true;
                                        try {
                                            // The link is one Scope or an ObjectSet of Scopes, as
                                            // stored by recordDependency.
                                            Object linked = scopeLinks.get(entry);
                                            if (linked != null) {
                                                if (linked instanceof ObjectSet) {
                                                    ObjectSet linkedSet = (ObjectSet) linked;
                                                    Object[] linkedSlots = linkedSet.slots;
                                                    long[] linkedControls = linkedSet.controls;
                                                    int linkedLast = linkedControls.length - 2;
                                                    if (linkedLast >= 0) {
                                                        int linkedGroup = 0;
                                                        while (true) {
                                                            long linkedWord = linkedControls[linkedGroup];
                                                            if ((~linkedWord << 7 & linkedWord & 0x8080808080808080L)
                                                                    != -9187201950435737472L) {
                                                                // The same 7-or-8 slot rule as the outer table,
                                                                // applied to the set of linked scopes.
                                                                int linkedSize = 8 - (~(linkedGroup - linkedLast) >>> 31);
                                                                for (int linkedSlot = 0; linkedSlot < linkedSize; linkedSlot++) {
                                                                    if ((linkedWord & 0xffL) < 128L) {
                                                                        Scope scope = (Scope) linkedSlots[(linkedGroup << 3) + linkedSlot];
                                                                        Object last = lastValues.get(scope);
                                                                        ValueComparator comparator = scope.comparator;
                                                                        if (comparator == null) {
                                                                            comparator = defaultComparator;
                                                                        }
                                                                        // The scope's own comparator decides, or the default
                                                                        // when it has none; any difference from the recorded
                                                                        // value passes all of the scope's observers on.
                                                                        if (!comparator.equals(scope.state().value, last)) {
                                                                            Object observers = observersByKey.get(scope);
                                                                            if (observers != null) {
                                                                                if (observers instanceof ObjectSet) {
                                                                                    ObjectSet observerSet = (ObjectSet) observers;
                                                                                    Object[] observerSlots = observerSet.slots;
                                                                                    long[] observerControls = observerSet.controls;
                                                                                    int observerLast = observerControls.length - 2;
                                                                                    if (observerLast >= 0) {
                                                                                        int observerGroup = 0;
                                                                                        while (true) {
                                                                                            long observerWord = observerControls[observerGroup];
                                                                                            if ((~observerWord << 7 & observerWord & 0x8080808080808080L)
                                                                                                    != -9187201950435737472L) {
                                                                                                int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                                                                                for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                                                                                    if ((observerWord & 0xffL) < 128L) {
                                                                                                        collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                                                                        dirty = true;
                                                                                                    }
                                                                                                    observerWord >>= 8;
                                                                                                }
                                                                                                if (observerSize != 8) {
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                            if (observerGroup == observerLast) {
                                                                                                break;
                                                                                            }
                                                                                            observerGroup++;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    collectedScopes.add(observers);
                                                                                    dirty = true;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // An unchanged scope invalidates no one here; it
                                                                            // waits in staleItems until the entry loop ends.
                                                                            staleItems.add(scope);
                                                                        }
                                                                    }
                                                                    linkedWord >>= 8;
                                                                }
                                                                if (linkedSize != 8) {
                                                                    break;
                                                                }
                                                            }
                                                            if (linkedGroup == linkedLast) {
                                                                break;
                                                            }
                                                            linkedGroup++;
                                                        }
                                                    }
                                                } else {
                                                    // A single linked object is used directly as the
                                                    // Scope, with the same value check as each member of
                                                    // a set.
                                                    Scope scope = (Scope) linked;
                                                    Object last = lastValues.get(scope);
                                                    ValueComparator comparator = scope.comparator;
                                                    if (comparator == null) {
                                                        comparator = defaultComparator;
                                                    }
                                                    if (!comparator.equals(scope.state().value, last)) {
                                                        Object observers = observersByKey.get(scope);
                                                        if (observers != null) {
                                                            if (observers instanceof ObjectSet) {
                                                                ObjectSet observerSet = (ObjectSet) observers;
                                                                Object[] observerSlots = observerSet.slots;
                                                                long[] observerControls = observerSet.controls;
                                                                int observerLast = observerControls.length - 2;
                                                                if (observerLast >= 0) {
                                                                    int observerGroup = 0;
                                                                    while (true) {
                                                                        long observerWord = observerControls[observerGroup];
                                                                        if ((~observerWord << 7 & observerWord & 0x8080808080808080L)
                                                                                != -9187201950435737472L) {
                                                                            int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                                                            for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                                                                if ((observerWord & 0xffL) < 128L) {
                                                                                    collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                                                    dirty = true;
                                                                                }
                                                                                observerWord >>= 8;
                                                                            }
                                                                            if (observerSize != 8) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (observerGroup == observerLast) {
                                                                            break;
                                                                        }
                                                                        observerGroup++;
                                                                    }
                                                                }
                                                            } else {
                                                                collectedScopes.add(observers);
                                                                dirty = true;
                                                            }
                                                        }
                                                    } else {
                                                        staleItems.add(scope);
                                                    }
                                                }
                                            }
                                        } finally {
                                            // Cleared to false rather than restored, so the guard
                                            // spans just this entry's link processing, even if a
                                            // comparison throws.
                                            isInvalidating = false;
                                        }
                                    }
                                    // Direct observers of the entry are collected whether or not
                                    // it had linked scopes.
                                    Object observers = observersByKey.get(entry);
                                    if (observers != null) {
                                        if (observers instanceof ObjectSet) {
                                            ObjectSet observerSet = (ObjectSet) observers;
                                            Object[] observerSlots = observerSet.slots;
                                            long[] observerControls = observerSet.controls;
                                            int observerLast = observerControls.length - 2;
                                            if (observerLast >= 0) {
                                                int observerGroup = 0;
                                                while (true) {
                                                    long observerWord = observerControls[observerGroup];
                                                    if ((~observerWord << 7 & observerWord & 0x8080808080808080L) != -9187201950435737472L) {
                                                        int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                                        for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                                            if ((observerWord & 0xffL) < 128L) {
                                                                collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                                dirty = true;
                                                            }
                                                            observerWord >>= 8;
                                                        }
                                                        if (observerSize != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (observerGroup == observerLast) {
                                                        break;
                                                    }
                                                    observerGroup++;
                                                }
                                            }
                                        } else {
                                            // A lone observer stored as the value is added as is,
                                            // without a set.
                                            collectedScopes.add(observers);
                                            dirty = true;
                                        }
                                    }
                                }
                            }
                            // Shifting right by 8 brings the next slot's control byte into the low
                            // bits.
                            slot++;
                            word >>= 8;
                        }
                        // Only the last group has a size other than 8, so this ends the scan after
                        // it.
                        if (groupSize != 8) {
                            break;
                        }
                    }
                    // Also ends the scan when the last group was passed over by the control-word
                    // test.
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            } else {
                dirty = false;
            }
        } else {
            dirty = false;
            // Iterator path: each element goes through the same filter, linked-scope comparison
            // and observer collection as in the table branch.
            for (Object entry : entries) {
                if (!(entry instanceof Trackable) || ((Trackable) entry).hasFlag(2)) {
                    if (!isInvalidating && scopeLinks.containsKey(entry)) {
                        isInvalidating = true;
                        try {
                            // The value is looked up after containsKey, so a key mapped to null
                            // passes the guard yet links no scope.
                            Object linked = scopeLinks.get(entry);
                            if (linked != null) {
                                if (linked instanceof ObjectSet) {
                                    ObjectSet linkedSet = (ObjectSet) linked;
                                    Object[] linkedSlots = linkedSet.slots;
                                    long[] linkedControls = linkedSet.controls;
                                    int linkedLast = linkedControls.length - 2;
                                    if (linkedLast >= 0) {
                                        int linkedGroup = 0;
                                        while (true) {
                                            long linkedWord = linkedControls[linkedGroup];
                                            if ((~linkedWord << 7 & linkedWord & 0x8080808080808080L) != -9187201950435737472L) {
                                                int linkedSize = 8 - (~(linkedGroup - linkedLast) >>> 31);
                                                int linkedSlot = 0;
                                                while (linkedSlot < linkedSize) {
                                                    if ((linkedWord & 0xffL) < 128L) {
                                                        Scope scope = (Scope) linkedSlots[(linkedGroup << 3) + linkedSlot];
                                                        Object last = lastValues.get(scope);
                                                        ValueComparator comparator = scope.comparator;
                                                        if (comparator == null) {
                                                            comparator = defaultComparator;
                                                        }
                                                        if (!comparator.equals(scope.state().value, last)) {
                                                            Object observers = observersByKey.get(scope);
                                                            if (observers != null) {
                                                                if (observers instanceof ObjectSet) {
                                                                    ObjectSet observerSet = (ObjectSet) observers;
                                                                    Object[] observerSlots = observerSet.slots;
                                                                    long[] observerControls = observerSet.controls;
                                                                    int observerLast = observerControls.length - 2;
                                                                    if (observerLast >= 0) {
                                                                        int observerGroup = 0;
                                                                        while (true) {
                                                                            long observerWord = observerControls[observerGroup];
                                                                            if ((~observerWord << 7 & observerWord & 0x8080808080808080L)
                                                                                    != -9187201950435737472L) {
                                                                                int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                                                                for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                                                                    if ((observerWord & 0xffL) < 128L) {
                                                                                        collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                                                        dirty = true;
                                                                                    }
                                                                                    observerWord >>= 8;
                                                                                }
                                                                                if (observerSize != 8) {
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (observerGroup == observerLast) {
                                                                                break;
                                                                            }
                                                                            observerGroup++;
                                                                        }
                                                                    }
                                                                } else {
                                                                    collectedScopes.add(observers);
                                                                    dirty = true;
                                                                }
                                                            }
                                                        } else {
                                                            staleItems.add(scope);
                                                        }
                                                    }
                                                    linkedSlot++;
                                                    linkedWord >>= 8;
                                                }
                                                if (linkedSize != 8) {
                                                    break;
                                                }
                                            }
                                            if (linkedGroup == linkedLast) {
                                                break;
                                            }
                                            linkedGroup++;
                                        }
                                    }
                                } else {
                                    Scope scope = (Scope) linked;
                                    Object last = lastValues.get(scope);
                                    ValueComparator comparator = scope.comparator;
                                    if (comparator == null) {
                                        comparator = defaultComparator;
                                    }
                                    if (!comparator.equals(scope.state().value, last)) {
                                        Object observers = observersByKey.get(scope);
                                        if (observers != null) {
                                            if (observers instanceof ObjectSet) {
                                                ObjectSet observerSet = (ObjectSet) observers;
                                                Object[] observerSlots = observerSet.slots;
                                                long[] observerControls = observerSet.controls;
                                                int observerLast = observerControls.length - 2;
                                                if (observerLast >= 0) {
                                                    int observerGroup = 0;
                                                    while (true) {
                                                        long observerWord = observerControls[observerGroup];
                                                        if ((~observerWord << 7 & observerWord & 0x8080808080808080L)
                                                                != -9187201950435737472L) {
                                                            int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                                            for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                                                if ((observerWord & 0xffL) < 128L) {
                                                                    collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                                    dirty = true;
                                                                }
                                                                observerWord >>= 8;
                                                            }
                                                            if (observerSize != 8) {
                                                                break;
                                                            }
                                                        }
                                                        if (observerGroup == observerLast) {
                                                            break;
                                                        }
                                                        observerGroup++;
                                                    }
                                                }
                                            } else {
                                                collectedScopes.add(observers);
                                                dirty = true;
                                            }
                                        }
                                    } else {
                                        staleItems.add(scope);
                                    }
                                }
                            }
                        } finally {
                            isInvalidating = false;
                        }
                    }
                    // dirty turns true as soon as any observer, direct or from a changed linked
                    // scope, is added.
                    Object observers = observersByKey.get(entry);
                    if (observers != null) {
                        if (observers instanceof ObjectSet) {
                            ObjectSet observerSet = (ObjectSet) observers;
                            Object[] observerSlots = observerSet.slots;
                            long[] observerControls = observerSet.controls;
                            int observerLast = observerControls.length - 2;
                            if (observerLast >= 0) {
                                int observerGroup = 0;
                                while (true) {
                                    long observerWord = observerControls[observerGroup];
                                    if ((~observerWord << 7 & observerWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                        for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                            if ((observerWord & 0xffL) < 128L) {
                                                collectedScopes.add(observerSlots[(observerGroup << 3) + observerSlot]);
                                                dirty = true;
                                            }
                                            observerWord >>= 8;
                                        }
                                        if (observerSize != 8) {
                                            break;
                                        }
                                    }
                                    if (observerGroup == observerLast) {
                                        break;
                                    }
                                    observerGroup++;
                                }
                            }
                        } else {
                            collectedScopes.add(observers);
                            dirty = true;
                        }
                    }
                }
            }
        }
        // Stale scopes are recorded again only when isInvalidating is false here; a call entered
        // while it was set leaves them in staleItems.
        if (!isInvalidating) {
            int size = staleItems.size;
            if (size != 0) {
                Object[] items = staleItems.items;
                for (int index = 0; index < size; index++) {
                    Scope scope = (Scope) items[index];
                    // The token is the hash of the current snapshot id, computed again for each
                    // stale scope; it becomes the epoch that recordDependency stores. An id of 5
                    // hashes to 5.
                    int token = Long.hashCode(StateSnapshot.current().id());
                    Object observers = observersByKey.get(scope);
                    if (observers != null) {
                        boolean isSet = observers instanceof ObjectSet;
                        PropertyBag pendingScopes = this.pendingScopes;
                        if (isSet) {
                            ObjectSet observerSet = (ObjectSet) observers;
                            Object[] observerSlots = observerSet.slots;
                            long[] observerControls = observerSet.controls;
                            int observerLast = observerControls.length - 2;
                            if (observerLast >= 0) {
                                int observerGroup = 0;
                                while (true) {
                                    long observerWord = observerControls[observerGroup];
                                    if ((~observerWord << 7 & observerWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        int observerSize = 8 - (~(observerGroup - observerLast) >>> 31);
                                        for (int observerSlot = 0; observerSlot < observerSize; observerSlot++) {
                                            if ((observerWord & 0xffL) < 128L) {
                                                Object observer = observerSlots[(observerGroup << 3) + observerSlot];
                                                // Each observer of the stale scope gets an EpochMap
                                                // in pendingScopes, created on first need, and the
                                                // scope is recorded into it with the token.
                                                EpochMap recorded = (EpochMap) pendingScopes.get(observer);
                                                if (recorded == null) {
                                                    recorded = new EpochMap();
                                                    pendingScopes.put(observer, recorded);
                                                }
                                                recordDependency(scope, token, observer, recorded);
                                            }
                                            observerWord >>= 8;
                                        }
                                        if (observerSize != 8) {
                                            break;
                                        }
                                    }
                                    if (observerGroup == observerLast) {
                                        break;
                                    }
                                    observerGroup++;
                                }
                            }
                        } else {
                            // A single stored observer is handled like one member of a set.
                            EpochMap recorded = (EpochMap) pendingScopes.get(observers);
                            if (recorded == null) {
                                recorded = new EpochMap();
                                pendingScopes.put(observers, recorded);
                            }
                            recordDependency(scope, token, observers, recorded);
                        }
                    }
                }
                // Cleared after every stale scope is processed, so the list starts empty for the
                // next call.
                staleItems.clear();
            }
        }
        return dirty;
    }

    /**
     * Records in entries, the EpochMap of one observer (the scope argument), that it read
     * dependency under token. The same token again only rewrites the slot. A new token for a Scope
     * refreshes the Scope's saved value and links. A first recording also registers the observer
     * in observersByKey.
     */
    public final void recordDependency(Object dependency, int token, Object scope, EpochMap entries) {
        if (suspendDepth <= 0) {
            // indexOf gives the slot when the key is present, or a negative value whose bitwise
            // complement is the slot to use: -6 becomes 5.
            int idx = entries.indexOf(dependency);
            int lastEpoch;
            if (idx < 0) {
                idx = ~idx;
                // -1 marks that there was no earlier recording; the check at the end of the method
                // uses it to register the observer.
                lastEpoch = -1;
            } else {
                lastEpoch = entries.epochs[idx];
            }
            entries.keys[idx] = dependency;
            entries.epochs[idx] = token;
            // Scope work is skipped when the stored token equals the new one, so a second read
            // with the same token leaves the saved value and links as they are.
            if (dependency instanceof Scope && lastEpoch != token) {
                ScopeState state = ((Scope) dependency).state();
                // The value saved here is what invalidate compares against later.
                lastValues.put(dependency, state.value);
                EpochMap childMap = state.dependents;
                PropertyBag scopeLinks = this.scopeLinks;
                // Drops any scopeLinks entry keyed by this scope itself before its dependents are
                // linked to it.
                MapOps.removeKey(scopeLinks, dependency);
                Object[] arr = childMap.keys;
                long[] controls = childMap.controls;
                int lastGroup = controls.length - 2;
                if (lastGroup >= 0) {
                    int i = 0;
                    while (true) {
                        long word = controls[i];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            int groupSize = 8 - (~(i - lastGroup) >>> 31);
                            for (int j = 0; j < groupSize; j++) {
                                if ((word & 0xffL) < 128L) {
                                    DependencyEntry child = (DependencyEntry) arr[(i << 3) + j];
                                    // Dependents get flag 2, the flag invalidate checks before it
                                    // looks at a Trackable entry.
                                    if (child instanceof Trackable) {
                                        ((Trackable) child).setFlag(2);
                                    }
                                    // Maps the dependent to this Scope, so invalidate reaches the
                                    // Scope when the dependent appears in a changed set.
                                    MapOps.add(scopeLinks, child, dependency);
                                }
                                word >>= 8;
                            }
                            if (groupSize != 8) {
                                break;
                            }
                        }
                        if (i == lastGroup) {
                            break;
                        }
                        i++;
                    }
                }
            }
            // Registration happens on the first recording in this EpochMap; later calls with the
            // same dependency only update its token.
            if (lastEpoch == -1) {
                if (dependency instanceof Trackable) {
                    ((Trackable) dependency).setFlag(2);
                }
                MapOps.add(this.observersByKey, dependency, scope);
            }
        }
    }

    /**
     * Detaches scopeObj from dependency in observersByKey. When a Scope has no observers left, its
     * own scopeLinks key and its lastValues entry are dropped too.
     */
    public final void removeDependency(Object scopeObj, Object dependency) {
        PropertyBag observersByKey = this.observersByKey;
        MapOps.removeEntry(observersByKey, dependency, scopeObj);
        // A dependency that is not a Scope, or a Scope that still has observers, keeps its other
        // records.
        if (dependency instanceof Scope && !observersByKey.containsKey(dependency)) {
            MapOps.removeKey(scopeLinks, dependency);
            lastValues.remove(dependency);
        }
    }

    /**
     * Removes each pendingScopes entry whose observer passes filter, first detaching every
     * dependency recorded in its EpochMap through removeDependency. Observers that fail the filter
     * keep their records.
     */
    public final void removeScopesMatching(ScopeFilter filter) {
        PropertyBag a = this.pendingScopes;
        long[] controls = a.controls;
        int idx = controls.length - 2;
        if (idx >= 0) {
            int i = 0;
            while (true) {
                long word = controls[i];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Same slot count rule: 8 per group, 7 in the last.
                    int count = 8 - (~(i - idx) >>> 31);
                    int j = 0;
                    while (j < count) {
                        if ((word & 0xffL) < 128L) {
                            int slot = (i << 3) + j;
                            // Key and value are read from the slot before any removal, so the
                            // EpochMap walked below is the one this observer owned.
                            Object scopeObj = a.keys[slot];
                            EpochMap map = (EpochMap) a.values[slot];
                            // The filter result is cast to Boolean; true means the observer is
                            // removed.
                            Boolean matches = (Boolean) filter.test(scopeObj);
                            if (matches) {
                                Object[] keys = map.keys;
                                int[] epochs = map.epochs;
                                long[] mapControls = map.controls;
                                int mapLast = mapControls.length - 2;
                                if (mapLast >= 0) {
                                    int k = 0;
                                    while (true) {
                                        long mapWord = mapControls[k];
                                        if ((~mapWord << 7 & mapWord & 0x8080808080808080L) != -9187201950435737472L) {
                                            int mapSize = 8 - (~(k - mapLast) >>> 31);
                                            for (int m = 0; m < mapSize; m++) {
                                                if ((mapWord & 0xffL) < 128L) {
                                                    int entryIndex = (k << 3) + m;
                                                    Object depObj = keys[entryIndex];
                                                    int epoch = epochs[entryIndex];
                                                    // Each dependency recorded for this observer loses
                                                    // the observer in observersByKey.
                                                    removeDependency(scopeObj, depObj);
                                                }
                                                mapWord >>= 8;
                                            }
                                            if (mapSize != 8) {
                                                break;
                                            }
                                        }
                                        if (k == mapLast) {
                                            break;
                                        }
                                        k++;
                                    }
                                }
                            }
                            // The observer's own entry is removed only after all its dependencies
                            // are detached.
                            if (matches) {
                                // Removal uses the slot index of the current entry; the scan goes
                                // on from the copy of the control word taken before it.
                                a.removeAt(slot);
                            }
                        }
                        j++;
                        word >>= 8;
                    }
                    if (count != 8) {
                        // The last group has 7 slots, so finishing it ends the method.
                        return;
                    }
                }
                if (i == idx) {
                    // Also returns when the last group was skipped by the control-word test.
                    return;
                }
                i++;
            }
        }
    }
}

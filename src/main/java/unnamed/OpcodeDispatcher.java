/*
 * Routes a two-argument call to one of many small behaviours, chosen by the byte stored when the
 * object is built, so one class can serve as many distinct callbacks. Each branch casts both
 * arguments to the types it expects, so a mismatched argument throws ClassCastException and a null
 * that gets unboxed throws NullPointerException. The branches fall into groups: scope bodies that
 * either draw or skip their group, layout node updates, coroutine context folding, converters that
 * pack state into lists or maps, and integer operations on a Counter. Branches that end in break
 * return Unit.INSTANCE; the rest return their own value.
 */
package unnamed;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class OpcodeDispatcher implements Invokable {
    /**
     * Picks the branch in invoke; any value outside 0 to 28, including negative bytes, reaches the
     * default branch.
     */
    public final byte opcode;

    public OpcodeDispatcher(byte opcode) {
        this.opcode = opcode;
    }

    /** Always dispatches to opcode 21; the argument is ignored. */
    public OpcodeDispatcher(int ignored) {
        this.opcode = 21;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte opcode = this.opcode;
        // Result for every branch that breaks out of the switch instead of returning its own
        // value.
        Unit u = Unit.INSTANCE;
        switch (opcode) {
            case 0: {
                Scope3 searchScopeOne = (Scope3) arg1;
                int changed = (Integer) arg2;
                // The low bit of changed and whether its two low bits differ from 2 decide whether
                // the body runs; for example changed = 2 passes 0 and false.
                if (searchScopeOne.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Draws the search icon with the search hint text, resolving both resources
                    // through the same scope that was just checked.
                    IconContent.draw(DatabaseExecutor.resolve(R.drawable.wk_ic_search, searchScopeOne), ThemeUtil.resolve(R.string.wk_search_hint, searchScopeOne), null, 0L, searchScopeOne, 8, 12);
                } else {
                    // Skipping keeps the scope's group structure consistent when the body does not
                    // run.
                    searchScopeOne.skipToGroupEnd();
                }
                break;
            }

            case 1: {
                Scope3 scope = (Scope3) arg1;
                int changed = (Integer) arg2;
                // Same run-or-skip test as opcode 0, but the body draws nothing, so only the skip
                // path has an effect.
                if (!scope.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    scope.skipToGroupEnd();
                }
                break;
            }

            case 2: {
                LayoutHost host = (LayoutHost) arg1;
                Modifier modifier = (Modifier) arg2;
                ((LayoutTreeNode) host).setModifier(modifier);
                break;
            }

            case 3: {
                LayoutHost host = (LayoutHost) arg1;
                ProviderMap localMap = (ProviderMap) arg2;
                LayoutTreeNode node = (LayoutTreeNode) host;
                // The map is stored before density, direction and view settings are read from it,
                // so the node and its reads agree on the same locals.
                node.localMap = localMap;
                NodeChain chain = node.nodeChain;
                ProviderMap values = localMap;
                node.setDensity((DensityInfo) ObjectUtils.readLocal(values, Locals.DENSITY));
                Direction direction = (Direction) ObjectUtils.readLocal(values, Locals.DIRECTION);
                // Layout is invalidated only on an actual direction change; the same direction
                // leaves measurements and layers untouched.
                if (node.direction != direction) {
                    node.direction = direction;
                    node.invalidateMeasurements();
                    // The parent's layer is invalidated when there is a parent; only a root node
                    // falls back to invalidating its owner view, if it has one.
                    LayoutTreeNode parent = node.getParentNode();
                    if (parent != null) {
                        parent.invalidateLayer();
                    } else {
                        Owner owner = node.owner;
                        if (owner != null) {
                            ((OwnerView) owner).invalidate();
                        }
                    }
                    node.invalidateLayers();
                    // Walks the whole chain from head through child links so every node learns of
                    // the direction change.
                    for (ChainNode child = chain.head; child != null; child = child.child) {
                        child.onLayoutChanged();
                    }
                }
                node.setViewSettings((ViewSettings) ObjectUtils.readLocal(values, Locals.VIEW_SETTINGS));
                // Notify every node (including delegates) that consumes locals of kind 0x8000.
                ChainNode current = chain.head;
                // The head's aggregateKinds is checked first, so when it lacks the 0x8000 bit the
                // whole walk is skipped.
                if ((current.aggregateKinds & 0x8000) != 0) {
                    for (; current != null; current = current.child) {
                        if ((current.kinds & 0x8000) != 0) {
                            ChainNode pending = current;
                            ArrayVector stack = null;
                            // Depth-first walk over this node and its matching delegates, using
                            // pending as the current item and stack only when a delegate chain has
                            // more than one match.
                            while (pending != null) {
                                if (pending instanceof LocalConsumer) {
                                    ChainNode target = pending.node;
                                    // A detached consumer is only marked awaitingAttach instead of
                                    // being invalidated immediately.
                                    if (target.attached) {
                                        NodeInvalidation.invalidate(target);
                                    } else {
                                        target.awaitingAttach = true;
                                    }
                                } else if ((pending.kinds & 0x8000) != 0 && pending instanceof DelegatingChainNode) {
                                    ChainNode delegate = ((DelegatingChainNode) pending).delegate;
                                    int found = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kinds & 0x8000) != 0) {
                                            // The first matching delegate becomes the next pending
                                            // item directly; from the second match on, the held
                                            // pending item and each further match are pushed on
                                            // the stack, allocated lazily with room for 16.
                                            if (++found == 1) {
                                                pending = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new ArrayVector(new ChainNode[16]);
                                                }
                                                if (pending != null) {
                                                    stack.add(pending);
                                                    pending = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one match the loop continues on that delegate
                                    // without touching the stack; with zero or several it pops the
                                    // next saved item, and popOrNull yields null on a null or
                                    // empty stack, ending the walk.
                                    if (found == 1) {
                                        continue;
                                    }
                                }
                                pending = VectorUtils.popOrNull(stack);
                            }
                        }
                        // Returns Unit early once the current node's aggregateKinds lacks the bit,
                        // so nodes after it are not visited.
                        if ((current.aggregateKinds & 0x8000) == 0) {
                            return u;
                        }
                    }
                }
                break;
            }

            case 4: {
                LayoutHost host = (LayoutHost) arg1;
                Constraints constraints = (Constraints) arg2;
                ((LayoutTreeNode) host).setConstraints(constraints);
                break;
            }

            case 5: {
                LayoutHost host = (LayoutHost) arg1;
                ((Integer) arg2).getClass();
                ((LayoutTreeNode) host).getClass();
                break;
            }

            case 6: {
                CoroutineContext before = (CoroutineContext) arg1;
                CoroutineContext.Element after = (CoroutineContext.Element) arg2;
                CoroutineContext result = after;
                CoroutineContext remaining = before.minusKey(after.getKey());
                // If before held nothing but after's key, remaining is empty and after alone is
                // returned.
                if (remaining != EmptyCoroutineContext.INSTANCE) {
                    ContinuationInterceptor interceptor = remaining.get(ContinuationInterceptor.Key);
                    if (interceptor == null) {
                        result = new CombinedScope(after, remaining);
                    } else {
                        CoroutineContext rest = remaining.minusKey(ContinuationInterceptor.Key);
                        if (rest == EmptyCoroutineContext.INSTANCE) {
                            // When the interceptor was the only other element, it wraps after
                            // directly.
                            result = new CombinedScope(interceptor, result);
                        } else {
                            result = new CombinedScope(interceptor, new CombinedScope(after, rest));
                        }
                    }
                }
                return result;
            }

            case 7: {
                // Returns the first argument unchanged; the second is ignored.
                boolean hasKey = (Boolean) arg1;
                return hasKey;
            }

            case 8: {
                CoroutineContext scope = (CoroutineContext) arg1;
                CoroutineContext.Element scopeKey = (CoroutineContext.Element) arg2;
                // Opcodes 8 and 9 behave identically, both adding the element to the context with
                // plus.
                return scope.plus(scopeKey);
            }

            case 9: {
                CoroutineContext scopeElement = (CoroutineContext) arg1;
                CoroutineContext.Element scopeKey1 = (CoroutineContext.Element) arg2;
                return scopeElement.plus(scopeKey1);
            }

            case 10: {
                ResolveContext context = (ResolveContext) arg1;
                Object[] values = new Object[3];
                ValueRange valueRange = (ValueRange) arg2;
                values[0] = valueRange.getCurrent();
                // Fraction is clamped into the range -0.5 to 0.5, so 0.8 is saved as 0.5 while
                // -0.2 is kept.
                values[1] = MathUtils.clamp(valueRange.getFraction(), -0.5F, 0.5F);
                values[2] = valueRange.getCount();
                return CollectionUtils.listOf(values);
            }

            case 11: {
                Object parsedOne = arg1;
                Object parsedTwo = arg2;

                return ObjectUtils.combine(parsedOne, parsedTwo);
            }

            case 12: {
                Timer timer = (Timer) arg1;
                ((Integer) arg2).getClass();
                // Ignores the timer and always returns a tick of 1, after forcing the integer
                // cast.
                return new Tick(1L);
            }

            case 13: {
                ResolveContext contextPadding = (ResolveContext) arg1;
                Integer[] integers = new Integer[2];
                GridState gridState = (GridState) arg2;
                // Packs the grid position as index then offset, in that order.
                integers[0] = gridState.position.index.getIntValue();
                integers[1] = gridState.position.offset.getIntValue();
                return CollectionUtils.listOf(integers);
            }

            case 14: {
                ResolveContext resolveContext = (ResolveContext) arg1;
                Integer[] integers = new Integer[2];
                Padding dimensionList = (Padding) arg2;
                integers[0] = dimensionList.getIndex();
                integers[1] = dimensionList.getOffset();
                return CollectionUtils.listOf(integers);
            }

            case 15: {
                ResolveContext contextOne = (ResolveContext) arg1;
                Map values = ((Attributes) arg2).toMap();
                // An empty map is turned into null.
                return !values.isEmpty() ? values : null;
            }

            case 16: {
                ResolveContext context16 = (ResolveContext) arg1;
                int[][] arrays = new int[2][];
                ArrayHolder holder = ((Paint) arg2).arrays;
                // Both halves of the paint's holder are cast to int arrays, so a non-array value
                // throws ClassCastException.
                arrays[0] = (int[]) holder.first;
                arrays[1] = (int[]) holder.second;
                return CollectionUtils.listOf(arrays);
            }

            case 17: {
                Counter counter = (Counter) arg1;
                int integer = (Integer) arg2;
                // Opcodes 17 to 20 each apply one Counter operation with the integer and return
                // its result.
                return counter.increment(integer);
            }

            case 18: {
                Counter counter2 = (Counter) arg1;
                int integer2 = (Integer) arg2;
                return counter2.decrement(integer2);
            }

            case 19: {
                Counter counter3 = (Counter) arg1;
                int integer3 = (Integer) arg2;
                return counter3.scale(integer3);
            }

            case 20: {
                Counter counter4 = (Counter) arg1;
                int arg21 = (Integer) arg2;
                return counter4.offset(arg21);
            }

            case 21: {
                Scope3 scopeIntegerTwo = (Scope3) arg1;
                ((Integer) arg2).getClass();
                // The flags passed are always computed from 1; arg2 is only cast and null-checked.
                Tracing.start(IntrinsicFlags.updateChangedFlags(1), scopeIntegerTwo);
                break;
            }

            case 22: {
                int count = (Integer) arg1;
                // Unboxes the first argument and returns it plus one; the second argument is
                // ignored.
                return count + 1;
            }

            case 23: {
                ResolveContext context23 = (ResolveContext) arg1;
                MapHolder mapHolder = (MapHolder) arg2;
                Map saved = mapHolder.savedValues;
                HashTable registries = mapHolder.registries;
                Object[] keys = registries.keys;
                Object[] entries = registries.values;
                long[] metadata = registries.metadata;
                // Groups 0 through metadata.length - 2 are visited; a table whose metadata has
                // fewer than two words has nothing to walk.
                int lastGroup = metadata.length - 2;
                // Walks the occupied slots of the table, eight metadata bytes per group.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // A group for which this mask test gives every high bit set is passed over
                        // without reading any of its slots.
                        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Evaluates to 8 for every group before the last and to 7 for the
                            // last: with lastGroup 2, group 0 gives ~(-2) = 1, shifted to 0, while
                            // group 2 gives ~0 = -1, shifted to 1.
                            int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A low byte under 128 marks the slot as holding a key and value.
                                if ((0xffL & word) < 128L) {
                                    // Slot index is group times eight plus slot, so group 1 slot 3
                                    // reads index 11.
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map map = ((ValueRegistry) entries[index]).save();
                                    // Registries that save nothing drop their key from the saved
                                    // map instead of storing an empty entry.
                                    if (map.isEmpty()) {
                                        saved.remove(key);
                                    } else {
                                        saved.put(key, map);
                                    }
                                }
                                // Moves the next slot's byte into the low eight bits for the test
                                // above.
                                word >>= 8;
                            }
                            // Only the last group has fewer than 8 slots, so finishing it ends the
                            // walk.
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Returns the updated saved map, or null if it ended up empty.
                return !saved.isEmpty() ? saved : null;
            }

            case 24: {
                ResolveContext resolveContext24 = (ResolveContext) arg1;
                // Returns the second argument unchanged as its saved form.
                return arg2;
            }

            case 25: {
                Object[] values = new Object[2];
                ResolveContext contextOne25 = (ResolveContext) arg1;
                Pair pairInteger = (Pair) arg2;
                values[0] = pairInteger.getSecond();
                // The order is reversed: the pair's second value comes first, followed by its
                // first value saved with the default saver.
                values[1] = Savers.save(pairInteger.getFirst(), Savers.DEFAULT_SAVER, contextOne25);
                return CollectionUtils.mutableListOf(values);
            }

            case 26: {
                ResolveContext contextOne26 = (ResolveContext) arg1;
                return (((Wrapper) arg2).value);
            }

            case 27: {
                ResolveContext resolveContext27 = (ResolveContext) arg1;
                Float[] values = new Float[2];
                ValueRange dimensionList2 = (ValueRange) arg2;
                values[0] = dimensionList2.start;
                values[1] = dimensionList2.end;
                return CollectionUtils.mutableListOf(values);
            }

            case 28: {
                Object[] values = new Object[2];
                ResolveContext resolveContext28 = (ResolveContext) arg1;
                Bounds bounds = (Bounds) arg2;
                long start = bounds.start;
                // Each packed long is wrapped and saved with the same saver, start before end.
                values[0] = Savers.save(new PackedValue(start), Savers.PACKED_VALUE_SAVER, resolveContext28);
                long end = bounds.end;
                values[1] = Savers.save(new PackedValue(end), Savers.PACKED_VALUE_SAVER, resolveContext28);
                return CollectionUtils.mutableListOf(values);
            }

            default: {
                ResolveContext contextRanges = (ResolveContext) arg1;
                // Unwraps the provider's value for opcodes 29 and above and for negative opcodes.
                return (((Provider) arg2).value);
            }
        }
        return u;
    }
}

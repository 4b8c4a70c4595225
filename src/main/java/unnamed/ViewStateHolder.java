/*
 * Acts as a general holder whose three Object slots, primary, secondary and tertiary, are read by
 * each method as different types. It supports emoji-aware deletion in an editor, emoji
 * segmentation over a code-point trie, list layout queries, dependency creation, IME action
 * routing, parallel sorted lists and key building. Each method casts the slots to its own expected
 * types, so an instance must be filled the way the method being called expects. The static
 * deletion helpers use no instance state.
 */
package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ViewStateHolder implements InstanceFactory, InstanceProvider, DatabaseOperation {
    public static final Object lock = new Object();
    /**
     * Untyped slots whose meaning depends on the method. For example, insertSorted reads them as
     * three ArrayLists, while the layout methods read secondary as a ListLayoutInfo and primary as
     * a CountSource.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;


    /**
     * Mode 10 leaves all three slots null. Any other mode fills each slot with an empty ArrayList,
     * which is the state insertSorted needs.
     */
    public ViewStateHolder(byte mode) {
        switch (mode) {
            case 10:
                primary = null;
                secondary = null;
                tertiary = null;
                break;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                break;
        }
    }

    public ViewStateHolder() {
    }

    public ViewStateHolder(Object first) {
        this.primary = first;
    }

    public ViewStateHolder(Object first, Object second, Object third) {
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Returns true only when it has deleted a whole EmojiReplacementSpan, so that a single key
     * press removes the emoji as a unit. For example, with a span over 3..5 and a backward delete
     * at cursor 5, the range 3..5 is deleted and the method returns true.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forward) {
        int cursor;
        // Any modifier key in the meta state falls through to false, which leaves the key event
        // unhandled here.
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            cursor = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed caret counts; a missing selection or a real range is left for
            // default handling.
            if (cursor == -1 || selectionEnd == -1 || cursor != selectionEnd) {
                return false;
            }
            EmojiReplacementSpan[] spans = editable.getSpans(cursor, selectionEnd, EmojiReplacementSpan.class);
            if (spans != null && spans.length > 0) {
                for (EmojiReplacementSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // The first span that matches wins. A span matches when a forward delete
                    // starts at its start, when a backward delete ends at its end, or when the
                    // caret lies strictly inside it.
                    if ((forward && spanStart == cursor) || ((!forward && spanEnd == cursor) || (cursor > spanStart && cursor < spanEnd))) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Widens the requested deletion so that it covers every EmojiReplacementSpan it touches, then
     * deletes inside a batch edit. It returns false when no span lies in the range, when a length
     * is negative, when the selection is not collapsed, or when a code-point walk hits a broken
     * surrogate pair, leaving the caller to delete normally.
     */
    public static boolean deleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null) {
            return false;
        }
        int end;
        if (beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Walk back by code points; a broken surrogate pair yields -1
            int length = editable.length();
            // Set after a low surrogate is read going backwards; the next character must then be a
            // high surrogate, or the walk fails.
            boolean awaitingHigh = false;
            while (true) {
                if (selectionStart < 0 || length < selectionStart || beforeLength < 0) {
                    selectionStart = -1;
                    break;
                } else if (beforeLength == 0) {
                    break;
                } else {
                    selectionStart--;
                    if (selectionStart < 0) {
                        // Running off the start of the text mid-pair leaves selectionStart at -1,
                        // which makes the method fail. Otherwise asking for more code points than
                        // exist is clamped to 0.
                        if (awaitingHigh) {
                            break;
                        }
                        selectionStart = 0;
                        break;
                    }
                    char charAt = editable.charAt(selectionStart);
                    if (awaitingHigh) {
                        if (!Character.isHighSurrogate(charAt)) {
                            selectionStart = -1;
                            break;
                        }
                        beforeLength--;
                        awaitingHigh = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        beforeLength--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        selectionStart = -1;
                        break;
                    } else {
                        awaitingHigh = true;
                    }
                }
            }
            // Walk forward by code points; a broken surrogate pair yields -1
            int length2 = editable.length();
            // Set after a high surrogate is consumed going forwards; end stays -1 unless the walk
            // finishes cleanly.
            boolean awaitingLow = false;
            end = -1;
            while (true) {
                if (selectionEnd < 0 || length2 < selectionEnd || afterLength < 0) {
                    break;
                } else if (afterLength == 0) {
                    end = selectionEnd;
                    break;
                } else if (selectionEnd < length2) {
                    char charAt2 = editable.charAt(selectionEnd);
                    if (awaitingLow) {
                        if (!Character.isLowSurrogate(charAt2)) {
                            break;
                        }
                        afterLength--;
                        selectionEnd++;
                        awaitingLow = false;
                    } else if (!Character.isSurrogate(charAt2)) {
                        selectionEnd++;
                        afterLength--;
                    } else if (Character.isLowSurrogate(charAt2)) {
                        break;
                    } else {
                        selectionEnd++;
                        awaitingLow = true;
                    }
                } else {
                    // Reaching the end of the text clamps end to the length, but not when a high
                    // surrogate is still waiting for its low half.
                    if (!awaitingLow) {
                        end = length2;
                    }
                    break;
                }
            }
            if (selectionStart == -1 || end == -1) {
                return false;
            }
        } else {
            // Counts UTF-16 units and clamps to the text bounds. For example, caret 4,
            // beforeLength 10 and afterLength 2 on a 5-character text give the range 0..5.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Without any span the method declines, so plain text is deleted by the caller rather than
        // here.
        EmojiReplacementSpan[] spans = editable.getSpans(selectionStart, end, EmojiReplacementSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Grows the range to the union with every overlapping span. For example, a range 3..4 with
        // a span 2..6 becomes 2..6.
        for (EmojiReplacementSpan span : spans) {
            selectionStart = Math.min(editable.getSpanStart(span), selectionStart);
            end = Math.max(editable.getSpanEnd(span), end);
        }
        int max = Math.max(selectionStart, 0);
        int min = Math.min(end, editable.length());
        // The begin and end calls bracket the delete so that the connection treats it as one edit.
        connection.beginBatchEdit();
        editable.delete(max, min);
        connection.endBatchEdit();
        return true;
    }

    /**
     * Needs primary to hold the database; the query and the flag are wrapped in an AppCheckQuery
     * and handed to DatabaseExecutor.
     */
    public void runQuery(String query, boolean forceRefresh) {
        DatabaseExecutor.runQuery((AppDatabase_Impl) this.primary, false, true, new AppCheckQuery(query, forceRefresh, (byte) 4));
    }

    @Override
    public Object create() {
        // Reads the application from secondary's ValueHolder, uses the IO dispatcher, and takes
        // the content source from tertiary's factory. Each call builds a new AppStateModel.
        EagerDependency dependency = (EagerDependency) ((ServiceFactory) this.primary).create();
        Application application = (Application) ((ValueHolder) this.secondary).value;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        ObjectUtils.checkNotNull(dispatcher);
        ContentSource source = (ContentSource) ((ServiceFactory) this.tertiary).create();
        return new AppStateModel(application, dispatcher, source, false);
    }

    /**
     * Returns the first visible index moved back by beyondBoundsItemCount, and never less than 0.
     * For example, index 2 with 3 beyond-bounds items gives 0, and index 10 with 3 gives 7. An
     * empty layout gives -1.
     */
    public int getFirstVisibleOffset() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        long firstIndex = (long) ((VisibleItemInfo) CollectionUtils.first(getLayoutInfo().visibleItems)).index;
        long beyondCount = getLayoutInfo().beyondBoundsItemCount;
        return (int) (firstIndex - beyondCount >= 0 ? firstIndex - beyondCount : 0);
    }

    /**
     * Queues a DatabaseTask on the executor of the runner held in primary, with tertiary as the
     * statement string and secondary as the callback, then returns null without waiting for the
     * task.
     */
    @Override
    public Object apply(Object database) {
        DatabaseTask task = new DatabaseTask((SQLiteDatabase) database, (String) this.tertiary, (StatementCallback) this.secondary, (byte) 1);
        DatabaseTaskRunner runner = (DatabaseTaskRunner) this.primary;
        // Calling getClass() throws NullPointerException when primary is null, before any task is
        // queued.
        runner.getClass();
        runner.executor.execute(task);
        return null;
    }

    public boolean hasItems() {
        return !getLayoutInfo().visibleItems.isEmpty();
    }

    /**
     * Requires secondary to hold the action set. A null slot goes to throwUninitialized, and the
     * throw null that follows stops the method from ever returning normally.
     */
    public KeyboardActionSet getKeyboardActions() {
        KeyboardActionSet keyboardActions = (KeyboardActionSet) this.secondary;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        ObjectUtils.throwUninitialized("keyboardActions");
        throw null;
    }

    /**
     * Each call builds a new NotificationCoordinator from two fresh TypedComponents, the state
     * from primary's provider, and the repositories supplied by the secondary and tertiary
     * providers.
     */
    @Override
    public Object get() {
        TypedComponent first = new TypedComponent((byte) 24);
        TypedComponent second = new TypedComponent((byte) 20);
        Object state = ((InstanceProvider) this.primary).get();
        return new NotificationCoordinator(first, second, (NotificationState) state, (StatusRepository) ((StatusRepositoryProvider) this.secondary).get(), (ViewItemRepository) ((ViewItemRepositoryProvider) this.tertiary).get());
    }

    /**
     * Adds beyondBoundsItemCount to the last visible index and caps the result at itemCount - 1.
     * For example, last index 8 with 2 beyond-bounds items and 10 items gives min(10, 9) = 9. An
     * empty layout gives -1.
     */
    public int getLastVisibleIndex() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        long lastIndex = getLayoutInfo().beyondBoundsItemCount + ((long) ((VisibleItemInfo) CollectionUtils.last(getLayoutInfo().visibleItems)).index);
        long itemCount = ((long) getItemCount()) - 1;
        return (int) (lastIndex > itemCount ? itemCount : lastIndex);
    }

    /**
     * Every layout query goes through this getter, so an unset secondary fails on the first such
     * call.
     */
    public ListLayoutInfo getLayoutInfo() {
        ListLayoutInfo layoutInfo = (ListLayoutInfo) this.secondary;
        if (layoutInfo != null) {
            return layoutInfo;
        }
        ObjectUtils.throwUninitialized("layoutInfo");
        throw null;
    }

    /**
     * Distance between the end of the last visible item, plus end padding and item spacing, and
     * the viewport end. For example, offset 900, padding 16, spacing 8 and viewport end 1000 give
     * |924 - 1000| = 76. An empty layout gives 0.
     */
    public int getMaxScrollOffset() {
        return getLayoutInfo().visibleItems.isEmpty() ? 0 : Math.abs(((VisibleItemInfo) CollectionUtils.last(getLayoutInfo().visibleItems)).offset + getLayoutInfo().endPadding + getLayoutInfo().itemSpacing - getLayoutInfo().viewportEndOffset);
    }

    /**
     * How far the first item starts before the viewport start; items starting at or after it give
     * 0. For example, viewport start 0 and first offset -30 give 30.
     */
    public int getLeftOverflow() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        int overflow = (-getLayoutInfo().viewportStartOffset) + ((VisibleItemInfo) CollectionUtils.first(getLayoutInfo().visibleItems)).offset;
        if (overflow > 0) {
            overflow = 0;
        }
        return Math.abs(overflow);
    }

    /**
     * Reads the value of the CountSource in primary as a Number and truncates it to an int.
     */
    public int getItemCount() {
        return ((Number) ((CountSource) this.primary).getValue()).intValue();
    }

    /**
     * The low two bits of glyphState cache the lookup: 0 means not yet checked, 1 means no glyph
     * and 2 means a glyph exists. Only the first call for a given glyphInfo measures with the
     * checker's paint.
     */
    public boolean hasGlyphFor(CharSequence charSequence, int start, int end, EmojiGlyphInfo glyphInfo) {
        int state = glyphInfo.glyphState;
        if ((state & 3) == 0) {
            FontGlyphChecker checker = (FontGlyphChecker) this.tertiary;
            MetadataTable table = glyphInfo.getTable();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                table.buffer.getShort(offset + table.position);
            }
            checker.getClass();
            // One StringBuilder per thread is reused and cleared before each use, so concurrent
            // callers never share a buffer.
            ThreadLocal<StringBuilder> threadLocal = FontGlyphChecker.builderCache;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            boolean hasGlyph = checker.paint.hasGlyph(sb.toString());
            // Bit 4 is kept while the result bits are replaced. For example, state 4 with a glyph
            // present becomes 6, and 6 & 3 is 2, which returns true.
            int kept = state & 4;
            glyphInfo.glyphState = hasGlyph ? kept | 2 : kept | 1;
        }
        return (glyphInfo.glyphState & 3) == 2;
    }

    /**
     * Walks the text by code point through a trie rooted at secondary's third node. It reports
     * each completed emoji to the callback, skipping ones the font can already draw unless
     * replaceAll is set, and stops at end, after maxEmojiCount reports, or when the callback
     * returns false. It returns callback.getResult().
     */
    public Object segmentEmoji(CharSequence charSequence, int start, int end, int maxEmojiCount, boolean replaceAll, EmojiCallback callback) {
        EmojiMatcher matcher = new EmojiMatcher((EmojiNode) ((ViewItemRepository) this.secondary).third);
        int codePoint = Character.codePointAt(charSequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        int index = start;
        int segmentStart = start;
        while (true) {
            // On exit, a match still in progress is reported when it spans more than one code
            // point or isEmojiPresentation() is true. This happens only if the limit was not
            // reached and the callback had not asked to stop.
            if (index >= end || emojiCount >= maxEmojiCount || !keepGoing) {
                if (matcher.state == 2 && matcher.currentNode.metadata != null) {
                    if (matcher.matchedCount > 1 || matcher.isEmojiPresentation()) {
                        if (emojiCount < maxEmojiCount && keepGoing && (replaceAll || !hasGlyphFor(charSequence, segmentStart, index, matcher.currentNode.metadata))) {
                            callback.handleEmoji(charSequence, segmentStart, index, matcher.currentNode.metadata);
                        }
                    }
                }
                return callback.getResult();
            }
            EmojiNode node = (EmojiNode) matcher.currentNode.children.get(codePoint);
            // step: 1 = no match here, 2 = keep matching, 3 = emoji complete
            int step;
            if (matcher.state != 2) {
                if (node == null) {
                    matcher.reset();
                    step = 1;
                } else {
                    matcher.state = 2;
                    matcher.currentNode = node;
                    matcher.matchedCount = 1;
                    step = 2;
                }
            } else if (node != null) {
                matcher.currentNode = node;
                matcher.matchedCount++;
                step = 2;
            } else if (codePoint == 65038) {
                matcher.reset();
                step = 1;
            } else if (codePoint == 65039) {
                step = 2;
            } else if (matcher.currentNode.metadata != null) {
                if (matcher.matchedCount == 1) {
                    if (matcher.isEmojiPresentation()) {
                        matcher.flushNode = matcher.currentNode;
                        matcher.reset();
                        step = 3;
                    } else {
                        matcher.reset();
                        step = 1;
                    }
                } else {
                    matcher.flushNode = matcher.currentNode;
                    matcher.reset();
                    step = 3;
                }
            } else {
                matcher.reset();
                step = 1;
            }
            matcher.lastCodePoint = codePoint;
            if (step == 1) {
                // On no match, restarts one code point after segmentStart, so every start position
                // is tried.
                index = Character.charCount(Character.codePointAt(charSequence, segmentStart)) + segmentStart;
                if (index < end) {
                    codePoint = Character.codePointAt(charSequence, index);
                }
                segmentStart = index;
            } else if (step == 2) {
                // Consumes the current code point and moves to the next one.
                index = Character.charCount(codePoint) + index;
                if (index < end) {
                    codePoint = Character.codePointAt(charSequence, index);
                }
            } else if (step == 3) {
                // The completing code point is not consumed, so it is examined again from the
                // reset trie as the start of the next segment. emojiCount only rises for emojis
                // that are actually reported.
                if (replaceAll || !hasGlyphFor(charSequence, segmentStart, index, matcher.flushNode.metadata)) {
                    keepGoing = callback.handleEmoji(charSequence, segmentStart, index, matcher.flushNode.metadata);
                    emojiCount++;
                }
                segmentStart = index;
            }
        }
    }

    /**
     * Action values 0 to 7 are accepted and anything else is raised as invalid. Values 2 to 7
     * first require the keyboard action set in secondary.
     */
    public boolean handleImeAction(int imeAction) {
        if (imeAction == 7) {
            getKeyboardActions();
        } else if (imeAction == 2) {
            getKeyboardActions();
        } else if (imeAction == 6) {
            getKeyboardActions();
        } else if (imeAction == 5) {
            getKeyboardActions();
        } else if (imeAction == 3) {
            getKeyboardActions();
        } else if (imeAction == 4) {
            getKeyboardActions();
        } else if (!(imeAction == 1 || imeAction == 0)) {
            Errors.raise("invalid ImeAction");
            return false;
        }
        // Action 6 moves focus with 1 and action 5 moves it with 2, both through the controller in
        // tertiary, which must be set.
        if (imeAction == 6) {
            FocusController focusManager = (FocusController) this.tertiary;
            if (focusManager != null) {
                ((FocusControllerImpl) focusManager).moveFocus(1, true);
                return true;
            }
            ObjectUtils.throwUninitialized("focusManager");
            throw null;
        } else if (imeAction == 5) {
            FocusController focusManager = (FocusController) this.tertiary;
            if (focusManager != null) {
                ((FocusControllerImpl) focusManager).moveFocus(2, true);
                return true;
            }
            ObjectUtils.throwUninitialized("focusManager");
            throw null;
        } else if (imeAction != 7) {
            return false;
        } else {
            // Action 7 hides the keyboard through the controller in primary, and returns false
            // when none is set.
            KeyboardController keyboardController = (KeyboardController) this.primary;
            if (keyboardController == null) {
                return false;
            }
            ((KeyboardControllerImpl) keyboardController).hide();
            return true;
        }
    }

    /**
     * Keeps three parallel lists ordered by (primaryKey, secondaryKey): values in primary, primary
     * keys in tertiary and secondary keys in secondary. The scan is linear, and all three lists
     * receive the same index, so they stay aligned.
     */
    public void insertSorted(String value, double primaryKey, double secondaryKey) {
        ArrayList secondaryKeys = (ArrayList) this.secondary;
        ArrayList primaryKeys = (ArrayList) this.tertiary;
        int position = 0;
        while (true) {
            ArrayList values = (ArrayList) this.primary;
            if (position >= values.size()) {
                break;
            }
            double doubleValue = ((Double) primaryKeys.get(position)).doubleValue();
            double doubleValue2 = ((Double) secondaryKeys.get(position)).doubleValue();
            // The scan stops at the first entry with a strictly greater key, so equal keys go
            // after existing ones. For example, with keys (1,5) and (2,1), inserting (2,0) lands
            // at 1 and inserting (2,1) lands at 2.
            if (primaryKey < doubleValue || (doubleValue == primaryKey && secondaryKey < doubleValue2)) {
                break;
            }
            position++;
        }
        ((ArrayList) this.primary).add(position, value);
        primaryKeys.add(position, Double.valueOf(primaryKey));
        secondaryKeys.add(position, Double.valueOf(secondaryKey));
    }

    /**
     * Validates the parameters in primary, the key material in secondary and the optional ID in
     * tertiary before choosing an output prefix. Each failure is reported through
     * ErrorReporter.fail and yields null.
     */
    public AesEaxKeyData build() {
        AesEaxParams params = (AesEaxParams) this.primary;
        if (params == null || ((ValueHolder) this.secondary) == null) {
            ErrorReporter.fail("Cannot build without parameters and/or key material");
            return null;
        } else if (params.keySizeBytes == ((ImmutableBytes) ((ValueHolder) this.secondary).value).data.length) {
            // An ID must be present exactly when the parameters require one.
            if (params.hasIdRequirement() && ((Integer) this.tertiary) == null) {
                ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((AesEaxParams) this.primary).hasIdRequirement() && ((Integer) this.tertiary) != null) {
                ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                // NO_PREFIX uses the empty prefix, while LEGACY and STANDARD derive their prefix
                // from the ID. Any other variant is raised as unknown.
                AesEaxVariant variant = ((AesEaxParams) this.primary).variant;
                if (variant == AesEaxVariant.NO_PREFIX) {
                    return new AesEaxKeyData((AesEaxParams) this.primary, (ValueHolder) this.secondary, OutputPrefixes.EMPTY, (Integer) this.tertiary);
                }
                if (variant == AesEaxVariant.LEGACY) {
                    return new AesEaxKeyData((AesEaxParams) this.primary, (ValueHolder) this.secondary, OutputPrefixes.legacyPrefix((Integer) this.tertiary), (Integer) this.tertiary);
                }
                if (variant == AesEaxVariant.STANDARD) {
                    return new AesEaxKeyData((AesEaxParams) this.primary, (ValueHolder) this.secondary, OutputPrefixes.standardPrefix((Integer) this.tertiary), (Integer) this.tertiary);
                }
                Errors.raise("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(variant)));
                return null;
            }
        } else {
            ErrorReporter.fail("Key size mismatch");
            return null;
        }
    }
}

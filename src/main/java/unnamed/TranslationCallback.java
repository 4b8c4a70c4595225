/*
 * Carries out view translation requests by switching each semantics node between its original and
 * translated text. Each of the three callbacks casts the view to TranslationHost, sets the content
 * capture manager's translation state, and then walks every item in the manager's translation map.
 * Clear calls CLEAR_TRANSLATION on nodes that have any SHOWING_TRANSLATION value. Hide calls
 * SET_TRANSLATION_SHOWN with false on nodes showing a translation, and show calls it with true on
 * nodes not showing one. A node without the needed action, or with a null action, is skipped.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

public final class TranslationCallback implements ViewTranslationCallback {
    /**
     * The class has no fields, so one shared instance serves all views.
     */
    public static final TranslationCallback INSTANCE = new TranslationCallback();

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onClearTranslation(View view) {
        // The view must implement TranslationHost; any other view fails the cast with a
        // ClassCastException.
        ContentCaptureManager2 manager = ((TranslationHost) view).getContentCaptureManager$ui();
        // The state is set before any node action runs, so the state changes even when the map is
        // empty.
        manager.translationState = TranslationState.SHOW_ORIGINAL;
        IntKeyHashMap items = manager.getTranslationItems();
        Object[] values = items.values;
        long[] metadata = items.metadata;
        // Metadata words up to length minus 2 are visited; a metadata array shorter than two words
        // skips the loop.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            // Walk the map's control words; each byte below 0x80 marks an occupied slot.
            while (true) {
                long word = metadata[i];
                // A word that fails this mask test is skipped without looking at its slots.
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // For any word before lastIndex the shift gives 0 and count is 8; at
                    // lastIndex, ~0 is -1, the shift gives 1, and count is 7.
                    int count = 8 - ((~(i - lastIndex)) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // Only the low byte is tested, so each slot is read after the earlier
                        // slots were shifted out.
                        if ((255 & word) < 128) {
                            // Slot s of word i maps to values index i*8+s; word 1, slot 2 reads
                            // values[10].
                            SemanticsConfig config = ((TranslationItem) values[(i << 3) + slot]).node.layoutNode.config;
                            // Any non-null SHOWING_TRANSLATION value qualifies here, whether true
                            // or false.
                            if (config.getOrNull(SemanticsKeys.SHOWING_TRANSLATION) != null) {
                                TranslationEntry translationEntry = (TranslationEntry) config.getOrNull(SemanticsActions.CLEAR_TRANSLATION);
                                if (translationEntry != null) {
                                    NoArgFunction action = (NoArgFunction) translationEntry.action;
                                    if (action != null) {
                                        action.invoke();
                                    }
                                }
                            }
                        }
                        // The shift brings the next slot's control byte into the low byte.
                        word >>= 8;
                    }
                    // A count below 8 only happens on the last word, so the loop stops there.
                    if (count != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        // true is returned in every case, whether or not any node was changed.
        return true;
    }

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onHideTranslation(View view) {
        ContentCaptureManager2 manager = ((TranslationHost) view).getContentCaptureManager$ui();
        // Hiding uses the same state as clearing; they differ only in which node action is called.
        manager.translationState = TranslationState.SHOW_ORIGINAL;
        IntKeyHashMap items = manager.getTranslationItems();
        Object[] values = items.values;
        long[] metadata = items.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            // Walk the map's control words; each byte below 0x80 marks an occupied slot.
            while (true) {
                long word = metadata[i];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int count = 8 - ((~(i - lastIndex)) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((255 & word) < 128) {
                            SemanticsConfig config = ((TranslationItem) values[(i << 3) + slot]).node.layoutNode.config;
                            // Only nodes whose flag is exactly TRUE are hidden; nodes with no flag
                            // or FALSE are skipped.
                            if (EqualityUtil.areEqual(config.getOrNull(SemanticsKeys.SHOWING_TRANSLATION), Boolean.TRUE)) {
                                TranslationEntry translationEntry = (TranslationEntry) config.getOrNull(SemanticsActions.SET_TRANSLATION_SHOWN);
                                if (translationEntry != null) {
                                    OneArgFunction action = (OneArgFunction) translationEntry.action;
                                    if (action != null) {
                                        // FALSE tells the node to show its original text again,
                                        // keeping its translation for a later show.
                                        action.invoke(Boolean.FALSE);
                                    }
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        return true;
    }

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onShowTranslation(View view) {
        ContentCaptureManager2 manager = ((TranslationHost) view).getContentCaptureManager$ui();
        // The state is set to translated before the nodes are switched.
        manager.translationState = TranslationState.SHOW_TRANSLATED;
        IntKeyHashMap items = manager.getTranslationItems();
        Object[] values = items.values;
        long[] metadata = items.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            // Walk the map's control words; each byte below 0x80 marks an occupied slot.
            while (true) {
                long word = metadata[i];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int count = 8 - ((~(i - lastIndex)) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((255 & word) < 128) {
                            SemanticsConfig config = ((TranslationItem) values[(i << 3) + slot]).node.layoutNode.config;
                            // Only nodes holding an explicit FALSE are switched; a node with no
                            // flag has no translation to show.
                            if (EqualityUtil.areEqual(config.getOrNull(SemanticsKeys.SHOWING_TRANSLATION), Boolean.FALSE)) {
                                TranslationEntry translationEntry = (TranslationEntry) config.getOrNull(SemanticsActions.SET_TRANSLATION_SHOWN);
                                if (translationEntry != null) {
                                    OneArgFunction action = (OneArgFunction) translationEntry.action;
                                    if (action != null) {
                                        // Passing TRUE shows the translation the node already
                                        // holds; no new text is requested here.
                                        action.invoke(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        // As with the other callbacks, true is returned even when no node had a translation to
        // show.
        return true;
    }
}

/*
 * Packs eleven different two-argument callbacks into one class. kind picks the branch, and arg0 to
 * arg2 hold captured values whose meaning depends on kind, with any kind above 9 taking the last
 * branch. Most branches are composable bodies that take a composer and an int, then forward the
 * captures to a render call with fixed change flags. Branches 1, 6 and the last render inline:
 * they skip when shouldExecute refuses and cache objects through rememberedValue. Kind 5 computes
 * slot widths and positions for a staggered grid from the size limits, and kind 8 adjusts a scroll
 * delta and accumulates the consumed distance.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchLambda implements Invokable {
    public final byte kind;
    public final Object arg0, arg1, arg2;

    public SwitchLambda(Object arg0, Object arg1, Object arg2, int flags, byte kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public SwitchLambda(Object arg0, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Compared against rememberedValue to tell a slot that has never been filled from one that
        // holds a cached object.
        Object UNINITIALIZED = SlotMarkers.empty;
        int flags = 0;

        switch (kind) {
            case 0: {
                Style modifier = (Style) arg0;
                InheritSetting layoutModifier = (InheritSetting) arg1;
                AnimationSpec2 alignment = (AnimationSpec2) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;

                // flags is 0, so the value passed is 0x181, which is 385, the same constant that
                // kind 4 passes. Kinds 2, 3, 4, 7 and 9 forward their captures in the same way,
                // each with its own constant.
                Balancer.render(modifier, layoutModifier, alignment, composer, IntrinsicFlags.updateChangedFlags(flags | 0x181));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) arg0;
                HostState host = (HostState) arg1;
                AnimationSpec2 alignment = (AnimationSpec2) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                // The body runs only when shouldExecute allows it, based on bit 0 of the change
                // flags and on whether the two low bits equal 2. Otherwise the whole group is
                // skipped.
                if (composer.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    // The callback is created on the first pass and reused from the remembered
                    // slot on later passes.
                    Object remembered = composer.rememberedValue();
                    if (remembered == UNINITIALIZED) {
                        HostCallback androidHomeComposeView = new HostCallback(host, (byte) 0);
                        composer.updateRememberedValue(androidHomeComposeView);
                        remembered = androidHomeComposeView;
                    }

                    Modifier f = ModifierOps.withCallback(modifier, (DbTask) remembered);
                    LayoutPolicy materializerOf = LayoutPolicies.forAlignment(DebugMarker.START, true);
                    int h = Long.hashCode(composer.compoundKeyHash);
                    Object compositionLocal = composer.currentLocals();
                    Modifier f2 = IconUtils.materialize(composer, f);


                    // The node is started, then created or reused, then given its policy, locals,
                    // hash and modifier, and only after that are its children rendered and the
                    // node ended.
                    composer.startReusableNode();
                    // A new layout node is created only while inserting, and on other passes the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.layoutNode);
                    } else {
                        composer.useNode();
                    }
                    FloatClamp.set(NodeSetters.policy, composer, materializerOf);
                    FloatClamp.set(NodeSetters.locals, composer, compositionLocal);
                    FloatClamp.set(NodeSetters.hash, composer, Integer.valueOf(h));
                    FloatClamp.updateHash(composer);
                    FloatClamp.set(NodeSetters.modifier, composer, f2);

                    alignment.render(composer, 0);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                DbTask modifier = (DbTask) arg0;
                Modifier modifier2 = (Modifier) arg1;
                DbTask modifier3 = (DbTask) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                ActionContent.render(modifier, modifier2, modifier3, composer, IntrinsicFlags.updateChangedFlags(55));
                return Unit.INSTANCE;
            }
            case 3: {
                ScrollTarget function1 = (ScrollTarget) arg0;
                SnapState allPagersSnapped = (SnapState) arg1;
                AnimationSpec2 function0 = (AnimationSpec2) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                PagerContent.render(function1, allPagersSnapped, function0, composer, IntrinsicFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier) arg0;
                Placement alignment = (Placement) arg1;
                AnimationSpec2 function2 = (AnimationSpec2) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                PlacedContent.render(modifier, alignment, function2, composer, IntrinsicFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 5: {
                PaddingSpec state = (PaddingSpec) arg0;
                ColumnSpec orientation = (ColumnSpec) arg1;
                HorizontalArrangement horizontalArrangement = (HorizontalArrangement) arg2;
                PixelDensity density = (PixelDensity) p1;
                SizeLimits constraints = (SizeLimits) p2;
                long j = constraints.value;

                // A maximum width equal to Integer.MAX_VALUE means the width is unbounded, and the
                // slot count cannot be derived from it, so it is reported as a failure.
                if (SizeLimits.maxWidth(j) == 2147483647) {
                    ParamChecks.fail("LazyVerticalStaggeredGrid's width should be bound by parent.");
                }

                TextDirection layoutDirection = TextDirection.Ltr;

                // Padding is measured for left-to-right layout only, because the direction is
                // fixed to Ltr just above.
                float horizontalPadding = Task.endPadding(state, layoutDirection) + Task.startPadding(state, layoutDirection);

                int adjustedSizePx = SizeLimits.maxWidth(j) - density.roundToPx(horizontalPadding);
                int gapPx = density.roundToPx(horizontalArrangement.getSpacing());
                // Each slot aims for at least 360 divided by the column count, converted to
                // pixels. The slot count below never falls under the column count.
                int minSize = density.roundToPx(360.0F / orientation.columns);
                // Example at a density of 1, with 1003 px of usable width, a 10 px gap and 2
                // columns: minSize is 180, (1003 + 10) / 190 is 5, so there are 5 slots.
                int slotCount = Math.max(orientation.columns, (adjustedSizePx + gapPx) / (minSize + gapPx));
                int totalGaps = (slotCount - 1) * gapPx;
                // Continuing the example, the 4 gaps take 40 px and leave 963 px. Negative space
                // is clamped to 0 so that no width goes below 0.
                int gridSpace = adjustedSizePx - totalGaps;
                if (gridSpace < 0) {
                    gridSpace = 0;
                }

                // Equal slot widths, the remainder spread one pixel each over the first slots
                int baseWidth = gridSpace / slotCount;
                int[] sizes = new int[slotCount];
                for (int i = 0; i < slotCount; i++) {
                    // For 963 px over 5 slots, the base width is 192 and the remainder is 3, so
                    // the widths are 193, 193, 193, 192 and 192.
                    sizes[i] = baseWidth + (i < gridSpace % slotCount ? 1 : 0);
                }

                int[] positions = new int[slotCount];
                // arrange fills positions from the slot sizes and the arrangement's spacing, and
                // both arrays go into the result.
                horizontalArrangement.arrange(density, adjustedSizePx, sizes, layoutDirection, positions);
                return new AppDao(positions, sizes, false);
            }
            case 6: {
                DbTask function0 = (DbTask) arg0;
                PickerState pickerState = (PickerState) arg1;
                HostState function1 = (HostState) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;

                if (composer.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    // The non-short-circuit | keeps all change checks running on every pass. The
                    // action is rebuilt when function0, pickerState or function1 changes.
                    boolean invalid = composer.changed(function0) | composer.changedInstance(pickerState) | composer.changed(function1);

                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt when any input changes or on the first pass, and is
                    // otherwise reused from the remembered slot.
                    if (invalid || remembered == UNINITIALIZED) {
                        remembered = new PickerAction(function0, pickerState, function1, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }

                    ObjectUtils.render((Style) remembered, null, false, null, null, null, PickerLabels.content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Style modifier = (Style) arg0;
                Style modifier2 = (Style) arg1;
                Style layoutModifier = (Style) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                ColorUtil.render(modifier, modifier2, layoutModifier, composer, IntrinsicFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                DragTracker animationState = (DragTracker) arg0;
                ScrollLogic preconsumer = (ScrollLogic) arg1;
                ScrollLogicHolder postconsumer = (ScrollLogicHolder) arg2;
                float delta = (Float) p1;
                float velocity = (Float) p2;


                // pre is the part of the delta not yet consumed, passed through the preconsumer's
                // adjust.
                float pre = preconsumer.adjust(delta - animationState.consumed);
                // pre is converted to an offset and dispatched to the postconsumer's logic. The
                // value it returns is converted back to a delta and adjusted again.
                float preFling = preconsumer.adjust(preconsumer.toDelta(postconsumer.logic.dispatch(postconsumer.logic.target, preconsumer.toOffset(pre), 1)));

                // consumed accumulates across calls, so each later call subtracts everything
                // consumed so far from its delta.
                animationState.consumed = animationState.consumed + preFling;
                return Unit.INSTANCE;
            }
            case 9: {
                LabelSpec modifier = (LabelSpec) arg0;
                String modifier2 = (String) arg1;
                String layoutModifier = (String) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;


                Composer.render(modifier, modifier2, layoutModifier, composer, IntrinsicFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ObserverHolder observer = (ObserverHolder) arg0;
                LayerContent combineTouchTargetBounds = (LayerContent) arg1;
                AnimationSpec2 function1 = (AnimationSpec2) arg2;
                Scope3 composer = (Scope3) p1;
                int flags2 = (Integer) p2;

                if (composer.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    TranslationHost graphicsLayer = observer.layer;

                    // Each effect is rebuilt when the observer instance changes or its slot is
                    // still empty. The two remember blocks always run in the same order, with the
                    // kind 0 effect first and the kind 1 effect second.
                    boolean changed = composer.changedInstance(observer);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == UNINITIALIZED) {
                        remembered = new ObserverEffect(observer, null, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // Both effects are launched with the observer's layer as their key, and the
                    // content below receives the same layer.
                    Preconditions.launchEffect((Invokable) remembered, composer, graphicsLayer);

                    boolean changed2 = composer.changedInstance(observer);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == UNINITIALIZED) {
                        remembered2 = new ObserverEffect(observer, null, (byte) 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    Preconditions.launchEffect((Invokable) remembered2, composer, graphicsLayer);

                    combineTouchTargetBounds.render(graphicsLayer, function1, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}

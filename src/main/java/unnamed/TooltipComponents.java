/*
 * Composable tooltip pieces written against a restartable composer: plainTooltip draws a surface
 * around tooltip content, and tooltipBox lays out a tooltip through layoutTooltip with a
 * PopupPositioner and an animated transition. Both follow the same steps. They open a restart
 * group, fold per-parameter change checks into a dirty bit set, and either run the body or skip to
 * the group end. Then they close the group and, if a restart scope comes back, store a lambda that
 * calls the function again with the values just used.
 */
package unnamed;

public abstract class TooltipComponents {
   public static final PaddingInsets defaultPadding = new PaddingInsets(8.0F, 4.0F, 8.0F, 4.0F);

   public static final void plainTooltip(TooltipAnchorScope scope, UiModifier modifier, float maxWidth, ShapeSpec shape, long contentColor, long containerColor, ComposableBlock content, UiComposer composer, int changed) {
      composer.startRestartGroup(-343758958);
      int dirty;
      // Each parameter has a three-bit slot; when the caller left scope's bits clear it is
      // compared here, giving 4 if changed and 2 if not, and bit 3 picks instance comparison over
      // equality.
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int dirtyDefaults = dirty | 0xdb0;
      if ((changed & 0x6000) == 0) {
         dirtyDefaults = dirty | 0x2db0;
      }
      if ((0x30000 & changed) == 0) {
         dirtyDefaults |= 0x10000;
      }
      int dirtyAll = 0x6c00000 | ((0x180000 & changed) == 0 ? dirtyDefaults | 0x80000 : dirtyDefaults);
      if ((0x30000000 & changed) == 0) {
         dirtyAll |= composer.changedInstance(content) ? 536870912 : 268435456;
      }

      UiModifier appliedModifier;
      ShapeSpec appliedShape;
      // The body is skipped only when bit 0 is clear and the masked bits equal 306783378, which is
      // 0x12492492, the mask minus its lowest bit, meaning every masked slot carries the unchanged
      // value 2.
      if (composer.shouldExecute(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
         composer.startDefaults();
         // Both branches clear 0x3fe000, which is slots 4 to 6 (0xe000 | 0x70000 | 0x380000).
         int dirtyFinal;
         // When bit 0 of changed is set and defaults are still valid, the passed values are kept;
         // otherwise maxWidth, shape, both colours and modifier are all replaced by theme
         // defaults, whatever was passed.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            dirtyFinal = dirtyAll & ~0x3fe000;
            appliedModifier = modifier;
            appliedShape = shape;
         } else {
            maxWidth = TooltipSizes.maxWidth;
            appliedShape = ShapeTokens.resolve(ImageCacheStrategy.tooltipShape, composer);
            contentColor = ColorTokens.resolve(ImageCacheStrategy.tooltipContentColor, composer);
            containerColor = ColorTokens.resolve(ImageCacheStrategy.tooltipContainerColor, composer);
            dirtyFinal = dirtyAll & ~0x3fe000;
            appliedModifier = ModifierCompanion.INSTANCE;
         }

         composer.endDefaults();
         composer.startReplaceGroup(-1719831991);
         composer.endGroup(false);
         ComposableBlock tooltipContent = ComposableLambdas.remember(-1573998995, new PlainTooltipContent(maxWidth, contentColor, content), composer);
         // Shifting right by 9 moves every slot down three places, so slots 7 and 8 land in slots
         // 4 and 5 of the flags passed to surface.
         int shifted = dirtyFinal >> 9;
         SurfaceRenderer.surface(appliedModifier, appliedShape, containerColor, 0L, 0.0F, tooltipContent, composer, 0xe000 & shifted | 0xc00000 | shifted & 0x70000, 72);
      } else {
         composer.skipToGroupEnd();
         appliedModifier = modifier;
         appliedShape = shape;
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // The restart lambda captures the applied values, so a restart reuses the resolved
         // defaults rather than the original arguments.
         restartScope.updateBlock = new PlainTooltipRestart(scope, appliedModifier, maxWidth, appliedShape, contentColor, containerColor, content, changed);
      }

   }

   public static final void tooltipBox(PopupPositioner positioner, ComposableBlock tooltip, TooltipBoxState state, UiModifier modifier, boolean focusable, ComposableBlock content, UiComposer composer, int changed) {
      composer.startRestartGroup(-293753984);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(positioner) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(tooltip) ? 32 : 16;
      }
      int dirtyAll = ((changed & 0x180) == 0 ? dirty | (((changed & 0x200) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 256 : 128) : dirty) | 0xdb6c00;
      if ((0x6000000 & changed) == 0) {
         dirtyAll |= composer.changedInstance(content) ? 67108864 : 33554432;
      }

      UiModifier appliedModifier;
      // Same skip test as plainTooltip; 38347922 is 0x2492492, the mask minus its lowest bit.
      if (composer.shouldExecute(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
         TransitionState transitionState = state.transitionState;
         boolean stateChanged = composer.changed(transitionState);
         Object cachedTransition = composer.rememberedValue();
         EmptyMarker empty = ComposerDefaults.EMPTY;
         // The controller is rebuilt only when transitionState changed or nothing is remembered
         // yet; it is built inside the current snapshot, and the previous snapshot and read
         // observer are restored in finally even if construction throws.
         if (stateChanged || cachedTransition == empty) {
            SnapshotFrame snapshot = SnapshotOps.current();
            DbTask readObserver;
            if (snapshot != null) {
               readObserver = snapshot.getReadObserver();
            } else {
               readObserver = null;
            }

            SnapshotFrame previous = SnapshotOps.enter(snapshot);

            TransitionController created;
            try {
               created = new TransitionController(transitionState, null, "tooltip transition");
            } finally {
               SnapshotOps.restore(snapshot, previous, readObserver);
            }

            composer.updateRememberedValue(created);
            cachedTransition = created;
         }

         TransitionController transition = (TransitionController) cachedTransition;
         composer.startReplaceGroup(-1356407283);
         // Each run drives the transition toward the state's current value.
         transition.animateTo(transitionState.currentState.getValue(), composer, 0);
         composer.endGroup(false);
         boolean transitionChanged = composer.changed(transition);
         Object cachedEffect = composer.rememberedValue();
         if (transitionChanged || cachedEffect == empty) {
            cachedEffect = new TransitionEffect(transition, (byte) 0);
            composer.updateRememberedValue(cachedEffect);
         }

         // The effect is remembered per transition and registered as a disposable effect keyed on
         // that transition.
         Preconditions.disposableEffect(transition, (DbTask) cachedEffect, composer);
         Object cachedValue = composer.rememberedValue();
         // The anchor holder starts as a null state, is created once and is then passed into the
         // wrapped content.
         if (cachedValue == empty) {
            cachedValue = ImageCacheStrategy.stateOf(null);
            composer.updateRememberedValue(cachedValue);
         }

         MutableValue anchorValue = (MutableValue) cachedValue;
         Object cachedScope = composer.rememberedValue();
         if (cachedScope == empty) {
            new ValueLambda(anchorValue, (byte) 8);
            cachedScope = new TooltipAnchorScope();
            composer.updateRememberedValue(cachedScope);
         }

         TooltipAnchorScope anchorScope = (TooltipAnchorScope) cachedScope;
         ComposableBlock wrappedContent = ComposableLambdas.remember(-23901870, new ComposableWrapper(anchorValue, content, (byte) 6), composer);
         ThemeUiUpdater.layoutTooltip(positioner, ComposableLambdas.remember(-527401546, new TooltipBoxContent(transition, tooltip, anchorScope), composer), state, wrappedContent, composer,
                 dirtyAll & 0x1c00000
                 | (dirtyAll & 0xe | 0x6000030 | dirtyAll & 0x380 | dirtyAll & 0x1c00 | 0xe000 & dirtyAll | 0x70000 & dirtyAll | 0x380000 & dirtyAll));
         // After the body runs, the restart lambda receives ModifierCompanion.INSTANCE and
         // focusable true instead of the passed modifier and focusable.
         appliedModifier = ModifierCompanion.INSTANCE;
         focusable = true;
      } else {
         composer.skipToGroupEnd();
         appliedModifier = modifier;
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateBlock = new TooltipBoxRestart(positioner, tooltip, state, appliedModifier, focusable, content, changed);
      }

   }
}

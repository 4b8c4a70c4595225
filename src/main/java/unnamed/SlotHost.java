/*
 * Holds slot entries in an observable list. addContent wraps an Invokable with its spec and style,
 * and renderContent invokes the entries in order inside one restartable group.
 */
package unnamed;

public final class SlotHost {
    public final ObservableList slots;

    public SlotHost() {
        this.slots = new ObservableList();
    }

    public static void addContent(SlotHost host, Invokable invokable, AnimationSpec2 animationSpec, Style style, int mask) {
        // Bit 8 of the mask marks the spec argument as omitted.
        AnimationSpec2 spec = (mask & 8) != 0 ? null : animationSpec;
        ObservableList slots = host.slots;
        SlotEntry wrapper = new SlotEntry(invokable, host, spec, style);
        slots.add(new AnimationSpec2(-1789283891, true, wrapper));
    }

    public final void renderContent(SlotScope content, Scope3 scope, int changed) {
        scope.startGroup(-798501095);
        // Bits 4/2 and 32/16 record whether content and this host changed. With changed 0 and
        // neither changed, the mask is 18, so (mask & 0x13) != 18 is false.
        int mask = (scope.changed(content) ? 4 : 2) | changed | (scope.changed(this) ? 32 : 16);
        if (scope.shouldExecute(mask & 1, (mask & 0x13) != 18)) {
            ObservableList slots = this.slots;
            int size = slots.size();
            for (int i = 0; i < size; i++) {
                Callback2 slot = (Callback2) slots.get(i);
                slot.invoke(content, scope, mask & 0xe);
            }
        } else {
            scope.skipToEnd();
        }
        RestartScope info = scope.endGroup();
        if (info != null) {
            // The restart block captures the original changed bits, not the computed mask.
            info.updateBlock = new RestartLambda(this, content, changed, (byte) 6);
        }
    }
}

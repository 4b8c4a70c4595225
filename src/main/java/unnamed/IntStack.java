package unnamed;

import java.util.Arrays;

/**
 * A growable stack of ints.
 */
public final class IntStack {
    private int[] slots = new int[10];
    private int tos;

    public void push(int value) {
        if (tos >= slots.length) {
            slots = Arrays.copyOf(slots, slots.length * 2);
        }
        slots[tos++] = value;
    }

    /** Removes and returns the top value; throws ArrayIndexOutOfBoundsException when empty. */
    public int pop() {
        return slots[--tos];
    }
}

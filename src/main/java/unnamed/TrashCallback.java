package unnamed;

/**
 * Told when one entry of a batch (move to the Recycle Bin, delete, paste) is done, so the next
 * entry of the batch can follow.
 */
public interface TrashCallback {
    void onFinished();
}

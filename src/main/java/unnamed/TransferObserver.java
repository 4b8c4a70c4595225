package unnamed;

/** Told when a transfer starts, moves bytes and ends. */
public interface TransferObserver {
    void onTransferStart(StreamSource source, SourceRequest spec, boolean enabled);

    void onBytesTransferred(SourceRequest spec, boolean enabled, int bytes);

    void onTransferEnd(SourceRequest spec, boolean enabled);
}

package unnamed;

/** Holds references that outlive the call that set them: a data value, or a list view and its adapter. */
public final class RefHolder {
    public Object data;
    public Object recyclerView;
    public Object adapter;
}

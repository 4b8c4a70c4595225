package unnamed;

public final class ListFieldUtil {
    // Returns the list stored at the field offset, replacing it with a mutable copy if needed
    public static ProtoList getMutableList(long offset, Object message) {
        ProtoList list = (ProtoList) FieldAccess.getObject(offset, message);
        if (!((GrowableList) list).mutable) {
            GrowableList current = (GrowableList) list;
            int i = current.size;
            list = current.withCapacity(i == 0 ? 10 : i * 2);
            FieldAccess.putObject(message, offset, list);
        }
        return list;
    }
}

/*
 * A message type holding launcher screen settings: strings, nested configs and several repeated
 * lists, with one default instance registered when the class loads. dynamicMethod serves the
 * message runtime, reporting and recording the memoized initialization state, supplying the field
 * schema, and handing out new instances, builders, the default instance and a lazily built parser.
 * Setters for singular fields mark a presence bit in bitField0. The add methods swap an immutable
 * list for a mutable copy before appending, so an immutable list such as the shared empty one is
 * not written to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LauncherSettings extends LiteMessage {
    /**
     * Built on first request in case 6; volatile so the double-checked locking there publishes a
     * fully built parser to other threads.
     */
    private static volatile MessageParser PARSER = null;
    private static final LauncherSettings DEFAULT_INSTANCE = new LauncherSettings();

    /**
     * Presence bits set by the setters below: 0x1 selectedIndex, 0x4 title, 0x8 subtitle, 0x20
     * header, 0x40 label, 0x80 footer, 0x2000 theme.
     */
    private int bitField0;

    private String title = "";
    private String subtitle = "";
    private HeaderConfig header;
    /**
     * Repeated fields start as the shared immutable empty list and are replaced by a mutable copy
     * on the first add.
     */
    private ProtoList items = ArrayProtoList.EMPTY;
    private String label = "";
    private FooterConfig footer;

    private ThemeConfig theme;

    private int selectedIndex;
    private int selectedCount;
    private boolean hasHeader;
    private HeaderDetail cachedHeader;

    private ByteSequence defaultStyle = ByteSequence.EMPTY;
    private StyleDetail cachedStyle;

    private StateDetail cachedState;

    private boolean hasFooter;
    private FooterDetail cachedFooter;

    private ThemeDetail cachedTheme;

    private ProtoList cells = ArrayProtoList.EMPTY;
    private RowGroup cachedRows;

    private boolean hasSelection;
    private boolean hasTheme;

    private String subtitleText = "";
    private String themeName = "";

    private long cachedStamp;

    private int cachedIndex;

    private ProtoList rows = ArrayProtoList.EMPTY;
    private ProtoList pendingItems = ArrayProtoList.EMPTY;
    private ProtoList activeItems = ArrayProtoList.EMPTY;

    private ProtoList extraItems = ArrayProtoList.EMPTY;

    private String extraLabel = "";
    private ProtoList extraRows = ArrayProtoList.EMPTY;
    private ProtoList extraCells = ArrayProtoList.EMPTY;
    private ProtoList extraTags = ArrayProtoList.EMPTY;
    private String extraNotes = "";
    private ProtoList extraValues = ArrayProtoList.EMPTY;
    private String extraText = "";
    /**
     * 2 means not yet computed; case 1 of dynamicMethod stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = 2;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        LiteMessage.registerDefaultInstance(LauncherSettings.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generic operations of the message runtime.
    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage arg0) {
        // The incoming number goes through MathUtils.ordinal first, so the case labels match its
        // results rather than the raw argument.
        switch (MathUtils.ordinal(methodToInvoke)) {
            case 0: {
                return memoizedIsInitialized;
            }
            case 1: {
                // A null argument records not initialized (0); any other argument records
                // initialized (1).
                memoizedIsInitialized = (arg0 == null ? (byte) 0 : (byte) 1);
                return null;
            }
            case 2: {
                // Schema entries read by RawMessageInfo, mixing string entries with the element
                // classes of repeated fields and the enum verifiers.
                Object[] objects = {
                        "", "", "", "", "", SettingsItem.class, "", "", "", "", "",
                        "", EnumVerifiers.KIND_VERIFIER, "", EnumVerifiers.ENTRY_VERIFIER, "", "", "", "", "", RowItem.class, "", "",
                        "", "", "", "", "", CellItem.class, "", "", "", "", TagItem.class, "",
                        EnumVerifiers.ORDER_VERIFIER, "", StyleItem.class, "", ValueItem.class, "", "", "", "", "", "",
                        NoteItem.class,
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new LauncherSettings();
            }
            case 4: {
                // Builders always start from the default instance, not from the instance this is
                // called on.
                return new SettingsBuilder(LauncherSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser p;
                // The unsynchronized read skips the lock once the parser exists; the second read
                // under the lock keeps two racing threads from each building one.
                if ((p = PARSER) == null) {
                    synchronized (LauncherSettings.class) {
                        if ((p = PARSER) == null) {
                            p = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
            default:
                // throw null raises a NullPointerException for any operation number not handled
                // above.
                throw null;
        }
    }

    public final String getTitle() {
        return title;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List getItems() {
        // Returns the stored list itself rather than a copy.
        return this.items;
    }

    public final String getLabel() {
        return label;
    }

    public final void setTitle(String value) {
        this.bitField0 |= 0x4;
        this.title = value;
    }

    public final void setSubtitle(String value) {
        this.bitField0 |= 0x8;
        this.subtitle = value;
    }

    public final void setHeader(HeaderConfig value) {
        this.header = value;
        this.bitField0 |= 0x20;
    }

    public final void addItem(SettingsItem value) {
        ProtoList list = this.items;
        // Copy on first write: an immutable list becomes a mutable copy with room for twice its
        // size, for example 3 items get capacity 6.
        if (!((AbstractProtoList) list).isMutable) {
            int s = list.size();
            list = list.withCapacity(s + s);
            this.items = list;
        }
        list.add(value);
    }

    public final void setLabel(String value) {
        this.bitField0 |= 0x40;
        this.label = value;
    }

    public final void clearLabel() {
        this.bitField0 &= ~0x40;
        // Restores the default instance's value and clears presence bit 0x40, undoing setLabel.
        this.label = DEFAULT_INSTANCE.label;
    }

    public final void setFooter(FooterConfig value) {
        this.footer = value;
        this.bitField0 |= 0x80;
    }

    public final void setTheme(ThemeConfig value) {
        this.theme = value;
        this.bitField0 |= 0x2000;
    }

    public final void addAllPendingItems(ArrayList values) {
        ProtoList list = this.pendingItems;
        if (!((AbstractProtoList) list).isMutable) {
            int s = list.size();
            list = list.withCapacity(s + s);
            this.pendingItems = list;
        }
        // The same copy on first write as addItem, after which the whole batch is appended through
        // ListSupport.addAll.
        ListSupport.addAll(values, list);
    }

    public final void addAllActiveItems(ArrayList values) {
        ProtoList list = this.activeItems;
        if (!((AbstractProtoList) list).isMutable) {
            int s = list.size();
            list = list.withCapacity(s + s);
            this.activeItems = list;
        }
        ListSupport.addAll(values, list);
    }

    public final void setSelectedIndex(int value) {
        this.bitField0 |= 0x1;
        // The value is stored one lower than given: setSelectedIndex(3) keeps 2, and 0 keeps -1.
        this.selectedIndex = value - 1;
    }
}

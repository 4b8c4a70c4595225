package unnamed;

/**
 * The semantics property keys that the accessibility helpers read from a node's config
 * (NodeInfo.properties). The values are a ToggleState, a RoleInfo, a Boolean, a String, a
 * ProgressInfo, a StyledText, lists of String and StyledText, and the trait marker.
 */
public final class SemanticsKeys {
    public static final PropertyKey toggleState = new PropertyKey("ToggleableState", false);
    public static final PropertyKey role = new PropertyKey("Role", false);
    public static final PropertyKey selected = new PropertyKey("Selected", false);
    public static final PropertyKey stateDescription = new PropertyKey("StateDescription", false);
    public static final PropertyKey progress = new PropertyKey("ProgressBarRangeInfo", false);
    public static final PropertyKey editableText = new PropertyKey("EditableText", false);
    public static final PropertyKey contentDescription = new PropertyKey("ContentDescription", true);
    public static final PropertyKey text = new PropertyKey("Text", true);
    public static final PropertyKey trait = new PropertyKey("Trait", false);
    public static final PropertyKey invisibleToUser = new PropertyKey("InvisibleToUser", false);

    private SemanticsKeys() {
    }
}

package unnamed;

/**
 * The semantics property keys that the accessibility helpers read from a node's config
 * (NodeInfo.properties). The values are a ToggleState, a RoleInfo, a Boolean, a String, a
 * ProgressInfo, a StyledText, lists of String and StyledText, and the trait marker; autofill also
 * reads a Role (content data type), AutofillHints, a TextValue, Booleans, the maximum text length
 * as an Integer, and markers.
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
    public static final PropertyKey contentDataType = new PropertyKey("ContentDataType", false);
    public static final PropertyKey autofillHints = new PropertyKey("ContentType", false);
    public static final PropertyKey textValue = new PropertyKey("TextValue", false);
    public static final PropertyKey focused = new PropertyKey("Focused", false);
    public static final PropertyKey inputType = new PropertyKey("MaxTextLength", false);
    public static final PropertyKey password = new PropertyKey("Password", false);
    public static final PropertyKey dataSensitive = new PropertyKey("IsSensitiveData", false);
    public static final PropertyKey disabled = new PropertyKey("Disabled", false);
    public static final PropertyKey contentValue = new PropertyKey("ContentValue", false);

    private SemanticsKeys() {
    }
}

/*
 * Works out a shortcut's category from its own type or else from keywords gathered from its layout
 * element tree. A type found in contactTypes is returned as is. Otherwise the keywords are tested
 * in a fixed order: contact actions, then profile keywords, then app actions, then photo picking.
 * The first category with any match decides, and null means no match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class ShortcutClassifier {
    /**
     * Any of these keywords makes the shortcut a contact.
     */
    public static final Set<String> contactActions = ArrayUtil.asSet(new String[]{"open_contact", "pick_contact", "call_contact", "message_contact"});
    /**
     * Types that are accepted unchanged from the shortcut's type field.
     */
    public static final Set<String> contactTypes = ArrayUtil.asSet(new String[]{"app_shortcut", "photo", "contact", "profile", "app_group", "contact_group", "system_toggle_group"});

    public static String classifyType(ShortcutData shortcut) {
        String candidateType = shortcut != null ? shortcut.type : null;
        if (CollectionUtils.contains((Iterable) contactTypes, (Object) candidateType)) {
            return candidateType;
        }
        ShortcutKeywords keywords = shortcut != null ? shortcut.keywords : null;
        if (keywords == null) {
            return null;
        }
        // A keyword holder that fails isValid is treated as absent.
        keywords = keywords.isValid() ? keywords : null;
        if (keywords == null) {
            return null;
        }
        List<String> keywordList = collectKeywords(0, keywords.values);
        if (!keywordList.isEmpty()) {
            // Each category scans the whole list before the next one is tried, so [pick_photo,
            // call_contact] gives contact, not photo.
            for (String keyword : keywordList) {
                if (contactActions.contains(keyword)) {
                    return "contact";
                }
            }
        }
        if (!keywordList.isEmpty()) {
            for (String keyword : keywordList) {
                String lowercase = TextUtils.trim(keyword).toString().toLowerCase(Locale.ROOT);
                if (ProfileKeywords.PROFILE_KEYWORDS.contains(lowercase)) {
                    return "profile";
                }
                // The prefix is 12 characters, so something must follow it: "open_social:x"
                // counts, but "open_social:" alone does not.
                if (Strings.startsWith(lowercase, "open_social:", false) && lowercase.length() > 12) {
                    return "profile";
                }
            }
        }
        if (!keywordList.isEmpty()) {
            for (String keyword : keywordList) {
                if (Util.Equal(keyword, "open_app") || Util.Equal(keyword, "pick_app")) {
                    return "app_shortcut";
                }
            }
        }
        if (!keywordList.isEmpty()) {
            for (String keyword : keywordList) {
                if (Util.Equal(keyword, "pick_photo")) {
                    return "photo";
                }
            }
        }
        return null;
    }

    /**
     * Gathers each element's trimmed, lowercased, non-blank label, followed by its children's
     * keywords, in pre-order. Levels 0 to 8 are read and anything deeper adds nothing.
     */
    public static final List<String> collectKeywords(int level, List<LayoutElement> elements) {
        if (level > 8) {
            return EmptyLists.INSTANCE;
        }
        List<String> result = new ArrayList<>();
        for (LayoutElement element : elements) {
            String label = element.label;
            String keyword = null;
            if (label != null) {
                String trimmed = TextUtils.trim(label).toString();
                if (trimmed != null) {
                    String lowercase = trimmed.toLowerCase(Locale.ROOT);
                    if (!TextUtils.isBlank(lowercase)) {
                        keyword = lowercase;
                    }
                }
            }
            List keywordsFromChildren = collectKeywords(level + 1, element.children);
            // An element without a usable label adds only its children's keywords.
            List listOfKeywords = keyword != null ? ListFactory.listOf(keyword) : EmptyLists.INSTANCE;
            ListUtils.addAll(result, CollectionUtils.concatenate(listOfKeywords, keywordsFromChildren));
        }
        return result;
    }
}

/*
 * Builds a message by putting each argument in place of the next %s in turn, and never throws when
 * there are too few or too many arguments. A null template becomes the text "null", and a null
 * array counts as one argument.
 */
package unnamed;

/**
 * Message formatting that never fails: each %s takes the next argument, and arguments left over
 * are listed in square brackets at the end.
 */
public final class TextFormat {

    private TextFormat() {
    }

    public static String lenientFormat(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        // The capacity is a guess of the template length plus sixteen characters per argument; the
        // builder still grows past it when needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Example: template "a %s b" with arguments 1 and 2 gives "a 1 b [2]". When arguments run
        // out first, the rest of the template is copied as is, unused %s included.
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Text helpers with Kotlin's string semantics. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when text contains part. */
    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** Splits at every delimiter, keeping empty parts: "a,,b," gives [a, , b, ]. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String found = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    found = d;
                    break;
                }
            }
            if (found != null) {
                parts.add(s.substring(start, i));
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** Index of the package/class separator of a flattened component, or -1. */
    public static int separatorIndex(String component) {
        return component.indexOf('/');
    }

    public static int indexOf(CharSequence text, String part, int from, boolean ignoreCase) {
        return ignoreCase ? text.toString().toLowerCase().indexOf(part.toLowerCase(), from)
                : text.toString().indexOf(part, from);
    }

    /** A label made from a class name: the part after its last dot. */
    public static String fallbackLabel(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}

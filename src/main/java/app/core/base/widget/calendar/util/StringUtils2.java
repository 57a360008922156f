package app.core.base.widget.calendar.util;

/**
 * String helpers of the calendar.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Pads {@code text} on the left with {@code pad} up to {@code length} characters: ("3", 2, "0") is "03". */
    public static String padLeft(String text, int length, String pad) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < length && pad != null && !pad.isEmpty()) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }
}

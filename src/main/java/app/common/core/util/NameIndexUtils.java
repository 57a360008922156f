package app.common.core.util;

import java.nio.charset.Charset;

/**
 * Index letter of a name for the A–Z side bar: a Latin initial as it is, a Chinese initial by its
 * pinyin (GB2312 level-1 characters are ordered by pinyin), anything else "#".
 */
public class NameIndexUtils {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** First GB2312 code of each letter above; the last value ends level 1. */
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};

    public static String getIndexLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return String.valueOf(LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }
}

// Stand-in for the RongIM kit's emoji panel (not served by Maven): the members the app calls.
package io.rong.imkit.emoticon;

import android.content.Context;

/** The emoji set the panel offers: a fixed list of Unicode emoji. */
public final class AndroidEmoji {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F620, 0x1F622, 0x1F62D, 0x1F631, 0x1F44D, 0x1F44E,
            0x1F44F, 0x1F4AA, 0x1F64F, 0x26BD, 0x1F3C0, 0x1F3C6, 0x1F525, 0x2764};
    private static boolean initialized;

    private AndroidEmoji() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int getEmojiCount() {
        return CODE_POINTS.length;
    }

    public static String getEmoji(int index) {
        return new String(Character.toChars(CODE_POINTS[index]));
    }
}

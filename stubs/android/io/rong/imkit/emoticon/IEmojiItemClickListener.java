// Stand-in for the RongIM kit's emoji panel (not served by Maven): the members the app calls.
package io.rong.imkit.emoticon;

/** Clicks on the emoji panel: an emoji, or the delete key. */
public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}

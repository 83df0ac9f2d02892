package app.emoji.adapter;

/**
 * Callback that receives the int array of the emoji set tapped in EmojiAdapter.
 */
public interface OnEmojiSelectedListener {
    void onEmojiSelected(int[] emojiSet);
}

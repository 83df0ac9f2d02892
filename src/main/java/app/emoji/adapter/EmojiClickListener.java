/*
 * Click handler fixed to one adapter position that forwards that position's emoji set to the
 * adapter's listener.
 */
package app.emoji.adapter;

import android.view.View;

public class EmojiClickListener implements View.OnClickListener {

    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's arrays are read at tap time, so a replaced emojiSets array is seen.
        adapter.listener.onEmojiSelected(adapter.emojiSets[position]);
    }
}

/*
 * Row click listener that sends the drawable id at its captured position in stickerResIds to the
 * adapter's listener.
 */
package app.sticker.view.adapter;

import android.view.View;

public class StickerClickListener
        implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.listener.onStickerSelected(adapter.stickerResIds[position]);
    }

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

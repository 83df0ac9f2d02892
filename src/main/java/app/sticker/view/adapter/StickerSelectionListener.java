/*
 * Callback that receives the drawable resource id of a chosen sticker.
 */
package app.sticker.view.adapter;

public interface StickerSelectionListener {

    void onStickerSelected(int selectedStickerResource);
}

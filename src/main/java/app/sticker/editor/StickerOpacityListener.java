/*
 * Seek-bar listener that sets the current sticker's drawable alpha from the progress and shows the
 * value in tvTitle; with no sticker it opens the add-text dialog.
 */
package app.sticker.editor;

import android.widget.SeekBar;

public class StickerOpacityListener
        implements SeekBar.OnSeekBarChangeListener {

    public final StickerEditorView editor;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor.currentSticker != null) {
            // mutate() keeps the alpha change off drawables sharing the same state; progress 100
            // gives alpha 255, and 50 gives 127 after truncation.
            editor.currentSticker.getDrawable().mutate().setAlpha((int) (progress * 2.55f));
            editor.binding.stickerView.invalidate();
            editor.binding.tvTitle.setText("" + progress);
        } else {
            editor.showAddTextDialog();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public StickerOpacityListener(StickerEditorView editorView) {
        this.editor = editorView;
    }
}

/*
 * Seek-bar listener that sets the current text sticker's text alpha from the progress and shows
 * the value in tvTextOpacity; with no sticker it opens the add-text dialog instead.
 */
package app.sticker.editor;

import android.widget.SeekBar;

import com.xiaopo.flying.sticker.TextSticker;

public class TextOpacityListener
        implements SeekBar.OnSeekBarChangeListener {

    public final StickerEditorView editor;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor.currentSticker != null) {
            ((TextSticker) editor.currentSticker).setTextAlpha((int) (progress * 2.55f));
            editor.binding.stickerView.invalidate();
            editor.binding.tvTextOpacity.setText("" + progress);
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

    public TextOpacityListener(StickerEditorView editorView) {
        this.editor = editorView;
    }
}

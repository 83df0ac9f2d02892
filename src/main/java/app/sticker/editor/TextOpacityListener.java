package app.sticker.editor;

import android.widget.SeekBar;

import c.f.a.a.i;

public class TextOpacityListener
        implements SeekBar.OnSeekBarChangeListener {

    public final StickerEditorView editor;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor.currentSticker != null) {
            ((i) editor.currentSticker).m.setAlpha((int) (progress * 2.55f));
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

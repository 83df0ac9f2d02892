package app.sticker.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import c.f.a.a.i;

public class TextSaveListener
        implements DialogInterface.OnClickListener {

    public final StickerEditorView editor;
    public final EditText input;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String textSticker = input.getText().toString();
        i sticker = (i) editor.currentSticker;
        sticker.q = textSticker;
        editor.currentSticker = sticker;
        ((i) editor.currentSticker).d();
        editor.binding.stickerView.invalidate();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0);
    }

    public TextSaveListener(StickerEditorView editorView,
                            EditText editText) {
        this.editor = editorView;
        this.input = editText;
    }
}

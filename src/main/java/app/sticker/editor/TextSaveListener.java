/*
 * OK-button action of the edit-text dialog: it writes the field's text into the editor's current
 * sticker as a TextSticker, refits and redraws it, then toggles the keyboard off.
 */
package app.sticker.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.xiaopo.flying.sticker.TextSticker;

public class TextSaveListener
        implements DialogInterface.OnClickListener {

    public final StickerEditorView editor;
    /**
     * Field of the open dialog whose text is read when OK is pressed.
     */
    public final EditText input;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Taken as typed, without trimming, so empty or whitespace-only text is stored as is;
        // there is no fallback text here as in the add-text dialog.
        String textSticker = input.getText().toString();
        TextSticker sticker = (TextSticker) editor.currentSticker;
        sticker.setText(textSticker);
        editor.currentSticker = sticker;
        ((TextSticker) editor.currentSticker).resizeText();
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

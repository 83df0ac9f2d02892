/*
 * Dialog button listener that only toggles the soft keyboard through the editor's context; the
 * edit-text dialog uses it as CANCEL after toggling the keyboard on when it opened.
 */
package app.sticker.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public class KeyboardToggleListener
        implements DialogInterface.OnClickListener {

    public final StickerEditorView editor;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle hides the keyboard if it is showing.
        imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0);
    }

    public KeyboardToggleListener(StickerEditorView editorView) {
        this.editor = editorView;
    }
}

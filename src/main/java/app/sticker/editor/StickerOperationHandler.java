/*
 * Receives sticker-view events and keeps the editor's currentSticker and stickers list in step
 * with them. Add and click select a sticker, and delete removes it from the list and selects the
 * last one left. A double tap opens a dialog prefilled with the sticker's text. The dialog's OK
 * goes to TextSaveListener and its CANCEL to KeyboardToggleListener; both toggle off the keyboard
 * the dialog toggled on when it opened.
 */
package app.sticker.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.emojibackground.R;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

public class StickerOperationHandler
        implements StickerView.OnStickerOperationListener {

    public final StickerEditorView editor;

    // Drops the removed sticker from the editor's list and selects the last remaining one
    @Override
    public void onStickerDeleted(Sticker sticker) {
        // While stickers is still null, because no text has been added, the loop throws and the
        // empty catch leaves currentSticker unchanged.
        try {
            // Only the first entry equal to the deleted sticker is removed, then the loop stops.
            for (int i = 0; i < editor.stickers.size(); i++) {
                if (sticker.equals(editor.stickers.get(i))) {
                    editor.stickers.remove(i);
                    break;
                }
            }
            // E.g. with stickers [a, b, c] and b deleted, the list becomes [a, c] and c becomes
            // current; deleting the only one clears the selection and hides the toolbars.
            if (editor.stickers.size() > 0) {
                editor.currentSticker = editor.stickers.get(editor.stickers.size() - 1);
            } else {
                editor.currentSticker = null;
                StickerEditorView.resetToolbarState(editor);
            }
        } catch (NullPointerException e) {
        }
    }

    // The added or tapped sticker becomes the editor's current one
    @Override
    public void onStickerAdded(Sticker sticker) {
        editor.currentSticker = sticker;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        editor.currentSticker = sticker;
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        // Every double tap opens the edit dialog; a sticker that is not a TextSticker fails the
        // cast there.
        showEditTextDialog(sticker);
    }

    /**
     * Dragging, zooming and flipping leave the editor state unchanged.
     */
    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    // Opens a dialog for editing the text of the given sticker
    public void showEditTextDialog(Sticker currentSticker) {
        editor.currentSticker = currentSticker;
        // The cast requires a TextSticker; the text is read before the dialog is built so the
        // field opens prefilled.
        final String currentText = ((TextSticker) editor.currentSticker).getText();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(editor.context);
        alertDialogBuilder.setCancelable(false);
        LinearLayout layout = new LinearLayout(editor.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(editor.context);
        input.setTextColor(-1);
        layout.addView(input);
        input.setText(currentText);
        CharSequence title = Html.fromHtml("<font color='#2196F3'>Edit Text</font>");
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(layout);

        alertDialogBuilder.setNegativeButton("CANCEL", new KeyboardToggleListener(editor));

        // TextSaveListener writes to editor.currentSticker when OK is pressed, which is the
        // sticker set on the first line of this method.
        alertDialogBuilder.setPositiveButton("OK", new TextSaveListener(editor, input));

        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(editor.getResources().getColor(R.color.editor_backgroundColor)));
    }

    public StickerOperationHandler(StickerEditorView editorView) {
        this.editor = editorView;
    }
}

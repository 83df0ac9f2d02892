package app.sticker.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import b.b.k.k;

import app.drawable.ColorResources;

import c.f.a.a.g;
import c.f.a.a.i;

import com.xiaopo.flying.sticker.StickerView;

public class StickerOperationHandler
        implements StickerView.OnStickerOperationListener {

    public final StickerEditorView editor;

    // Drops the removed sticker from the editor's list and selects the last remaining one
    @Override
    public void a(g sticker) {
        try {
            for (int i = 0; i < editor.stickers.size(); i++) {
                if (sticker.equals(editor.stickers.get(i))) {
                    editor.stickers.remove(i);
                    break;
                }
            }
            if (editor.stickers.size() > 0) {
                editor.currentSticker = editor.stickers.get(editor.stickers.size() - 1);
            } else {
                editor.currentSticker = null;
                StickerEditorView.resetToolbarState(editor);
            }
        } catch (NullPointerException e) {
        }
    }

    // Opens a dialog for editing the text of the given sticker
    public void b(g currentSticker) {
        editor.currentSticker = currentSticker;
        final String currentText = ((i) editor.currentSticker).q;
        k.a_2 alertDialogBuilder = new k.a_2(editor.context);
        alertDialogBuilder.a.r = false;
        LinearLayout layout = new LinearLayout(editor.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(editor.context);
        input.setTextColor(-1);
        layout.addView(input);
        input.setText(currentText);
        CharSequence title = Html.fromHtml("<font color='#2196F3'>Edit Text</font>");
        AlertController.AlertParams p = alertDialogBuilder.a;
        p.f = title;
        p.z = layout;
        p.y = 0;
        p.E = false;

        p.l = "CANCEL";
        p.n = new KeyboardToggleListener(editor);

        p.i = "OK";
        p.k = new TextSaveListener(editor, input);

        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Dialog alertDialog = alertDialogBuilder.a();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(editor.getResources().getColor(ColorResources.editor_backgroundColor)));
    }

    public StickerOperationHandler(StickerEditorView editorView) {
        this.editor = editorView;
    }
}

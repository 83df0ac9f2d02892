/*
 * Click handler that dismisses the bottom sheet dialog it was built with and leaves the editor
 * page's panel container untouched.
 */
package app.editor;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class DismissListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissListener(EditorPage page, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

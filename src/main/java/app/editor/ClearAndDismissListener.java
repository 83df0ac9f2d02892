/*
 * Click handler that clears and hides the editor page's panel container, then dismisses the bottom
 * sheet dialog it was built with.
 */
package app.editor;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class ClearAndDismissListener implements View.OnClickListener {
    public final EditorPage page;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ClearAndDismissListener(EditorPage page, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        page.binding.panelContainer.removeAllViews();
        // INVISIBLE rather than GONE keeps the container's layout space reserved.
        page.binding.panelContainer.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }
}

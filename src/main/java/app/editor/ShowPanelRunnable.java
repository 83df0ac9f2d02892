/*
 * Runnable that makes the editor page's panel container visible, undoing the hide done by the
 * clear-and-dismiss click handler.
 */
package app.editor;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class ShowPanelRunnable implements Runnable {
    public final EditorPage page;

    public ShowPanelRunnable(EditorPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.binding.panelContainer.setVisibility(View.VISIBLE);
    }
}

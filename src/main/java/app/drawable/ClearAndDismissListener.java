package app.drawable;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class ClearAndDismissListener implements View.OnClickListener {
    public final EditorPage page;
    public final c.c.b.b.p.c_2 dialog;

    public ClearAndDismissListener(EditorPage page, c.c.b.b.p.c_2 dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        page.binding.panel.removeAllViews();
        page.binding.panel.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }
}

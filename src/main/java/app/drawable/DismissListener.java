package app.drawable;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class DismissListener implements View.OnClickListener {
    public final c.c.b.b.p.c_2 dialog;

    public DismissListener(EditorPage page, c.c.b.b.p.c_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

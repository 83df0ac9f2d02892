/*
 * Dialog button listener that sets result code 999 on the wrapped activity and then finishes it,
 * so the calling activity can react to that code.
 */
package app.ui.save;

import android.content.DialogInterface;

import com.zalmera.emojibackground.view.SaveActivity;

public class GoHomeYesListener implements DialogInterface.OnClickListener {

    public final SaveActivity.ActivityContext parent;

    public GoHomeYesListener(SaveActivity.ActivityContext parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.parent.activity.setResult(999);
        this.parent.activity.finish();
    }
}

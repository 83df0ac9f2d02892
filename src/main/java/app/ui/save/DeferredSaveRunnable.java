/*
 * Shows the parent activity's rating dialog when run, unless the activity is already finishing.
 */
package app.ui.save;

import com.zalmera.emojibackground.view.SaveActivity;

public class DeferredSaveRunnable implements Runnable {

    public final SaveActivity parent;

    public DeferredSaveRunnable(SaveActivity parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Skips showing the dialog once the activity is finishing, because the dialog would have
        // no live window to attach to.
        if(!this.parent.isFinishing()){
            this.parent.showRatingDialog();
        }
    }
}

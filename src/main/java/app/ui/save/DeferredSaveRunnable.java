package app.ui.save;

import com.zalmera.emojibackground.view.SaveActivity;

public class DeferredSaveRunnable implements Runnable {

    public final SaveActivity.SaveTask parent;

    public DeferredSaveRunnable(SaveActivity.SaveTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // This runs later, so the rating dialog is skipped if the activity is already finishing by
        // then.
        if(!this.parent.context.isFinishing()){
            SaveActivity.openRatingDialog(this.parent.context);
        }
    }
}

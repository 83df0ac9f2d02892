/*
 * Animator callback for the HUD. When the animation ends, it detaches ProgressDialogView's view
 * from the content container and clears active, which is the same end state ShowRunnable reaches
 * for an early dismiss.
 */
package app.emoji.main.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Takes the HUD off the screen when its hide animation ends.
 */
public class HideListener extends AnimatorListenerAdapter {

    public final ProgressDialogView progressDialog;

    public HideListener(ProgressDialogView progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        progressDialog.container.removeView(progressDialog.progressView);
        progressDialog.active = false;
    }
}

package app.emoji.main.widget.progress;

/**
 * Shows the HUD: fades it in, or takes it away at once when the work finished before it showed.
 */
public class ShowRunnable implements Runnable {

    public final ProgressDialogView progressDialog;

    public ShowRunnable(ProgressDialogView progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        progressDialog.shown = true;
        if (progressDialog.dismissPending) {
            progressDialog.container.removeView(progressDialog.progressView);
            progressDialog.active = false;
        } else {
            progressDialog.progressView.animate().alpha(1.0f).setDuration(300L).start();
        }
    }
}

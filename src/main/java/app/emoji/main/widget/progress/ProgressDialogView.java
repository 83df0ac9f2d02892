/*
 * Builds the HUD's view and finds the activity content frame it is laid over. ShowRunnable and
 * HideListener read and change the shared flags, remove the view from that container and set
 * active to false. prepare clears shown and dismissPending and detaches the view, so it can be
 * added to a parent again without the view already having one.
 */
package app.emoji.main.widget.progress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading HUD laid over the activity's content: a spinner and a message in a bordered box.
 */
public class ProgressDialogView {

    public final ProgressView progressView;
    public String message;
    public int offsetY;
    public boolean shown;
    public boolean dismissPending;
    public boolean visible;
    public boolean active;
    public final ViewGroup container;

    public ProgressDialogView(Context context) {
        progressView = new ProgressView(context);
        // The context must be an Activity, or the cast throws. The content frame found here is the
        // container the view is later removed from.
        container = ((Activity) context).findViewById(android.R.id.content);
    }

    /** Resets the flags and takes the view off the screen if it is still there. */
    public void prepare() {
        shown = false;
        dismissPending = false;
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
    }

    public static class ProgressView extends LinearLayout {

        public final ProgressBar progressBar;
        public final TextView textView;
        public final GradientDrawable background = new GradientDrawable();

        public ProgressView(Context context) {
            super(context);
            // 16dp in pixels, for example 32 px at density 2.0. It is used for the box padding and
            // for the gap before the text.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            // Black at alpha 0xCC, so the box is partly see-through.
            background.setColor(0xCC000000);
            setBackground(background);
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            addView(progressBar);
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(pad, 0, 0, 0);
            addView(textView);
        }

        public void setProgressColor(int color) {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public void setBorderColor(int color) {
            // The stroke width is 2 raw pixels and is not scaled by density.
            background.setStroke(2, color);
        }

        public void stopProgress() {
            // INVISIBLE keeps the spinner's space, so the text does not shift.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}

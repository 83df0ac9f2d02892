/*
 * Mirrors seek bar progress into the filter view, showing the number as text and using it as the
 * opacity of the filtered image.
 */
package app.editor.filter;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FilterView view;
    public SeekBarListener(FilterView view) {
        super();
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.binding.tvSeekName.setText("" + progress);
        // Progress is read as a percentage: 50 gives alpha 0.5, and 0 makes the filtered image
        // fully transparent.
        view.binding.ivFilterSelected.setAlpha(((float) progress) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

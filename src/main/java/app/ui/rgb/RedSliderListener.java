/*
 * Handles the first slider of an RgbPickerView: each progress change is shifted down by 100, shown
 * in the label, stored in the first slot of the view's rgbValues, and applied to the reset icon as
 * a colour filter.
 */
package app.ui.rgb;

import android.widget.SeekBar;

import app.util.AppState;

public class RedSliderListener implements SeekBar.OnSeekBarChangeListener {

    public final RgbPickerView owner;

    public RedSliderListener(RgbPickerView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shift the progress so that 100 maps to zero
        owner.binding.saturationLabel.setText("" + (progress - 100));
        owner.rgbValues[0] = (progress - 100);
        // The filter is rebuilt from all three stored offsets, so the other sliders' last values
        // are kept; a progress of 100 stores and shows an offset of 0.
        owner.binding.resetIcon.setColorFilter(AppState.rgbShiftFilter(owner.rgbValues[0], owner.rgbValues[1], owner.rgbValues[2]));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Applies seek bar moves to the adjust view: progress 0 to 200 becomes a value from -100 to 100,
 * stored under the selected tool in values. Every change rebuilds the colour filter of adjustImage
 * from the first five values, so settings made with other tools persist while one is edited.
 */
package app.ui.adjust;

import android.widget.SeekBar;

import app.ui.adjust.filter.ColorMatrixFilters;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    public final AdjustView adjustView;

    public SeekBarListener(AdjustView adjustView)
    {
        this.adjustView = adjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        int value = progress - 100;
        adjustView.binding.seekSizeText.setText(value + "");
        // Needs selectedIndex between 0 and 5, which a tool tap sets before the seek bar is shown.
        adjustView.values[adjustView.selectedIndex] = value;
        adjustView.binding.adjustImage.setColorFilter(ColorMatrixFilters.buildColorFilter(adjustView.values[0],
                                                                                        adjustView.values[1],
                                                                                        adjustView.values[2],
                                                                                        adjustView.values[3],
                                                                                        adjustView.values[4]));
        // sharpness is applied by blending bitmaps, not by the color filter
        if (adjustView.selectedIndex == 5 && adjustView.sharpenedBitmap != null)
        {
            // Passes the raw progress because blendBitmaps subtracts 100 itself; the blend
            // replaces the shown bitmap, and the colour filter set above still applies on top of
            // it.
            adjustView.binding.adjustImage.setImageBitmap(adjustView.blendBitmaps(adjustView.sourceBitmap,
                                                                                  adjustView.sharpenedBitmap,
                                                                                  adjustView.blurredBitmap,
                                                                                  progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}

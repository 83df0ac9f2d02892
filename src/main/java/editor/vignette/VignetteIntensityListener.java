/*
 * Shifts seek bar progress down by 100 so the bar's lower half gives negative intensity, e.g. 150
 * gives 50 and 0 gives -100; the label and the vignette both receive the shifted value.
 */
package editor.vignette;

import android.widget.SeekBar;

public class VignetteIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final VignettePanel vignetteView;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progress = progress - 100;
        vignetteView.binding.outerSizeText.setText(progress + "");
        vignetteView.binding.vignetteView.setVignetteIntensity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public VignetteIntensityListener(VignettePanel vignetteView) {
        this.vignetteView = vignetteView;
    }

}

/*
 * Maps seek bar progress to a vignette feather fraction by dividing by 100, e.g. 50 gives 0.5,
 * while the label shows the raw progress; it runs on programmatic changes too, since fromUser is
 * ignored.
 */
package editor.vignette;

import android.widget.SeekBar;

public class VignetteFeatherListener implements SeekBar.OnSeekBarChangeListener {
    public final VignettePanel vignetteView;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        vignetteView.binding.innerSizeText.setText(progress + "");
        vignetteView.binding.vignetteView.setVignetteFeather(((float)progress)/100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public VignetteFeatherListener(VignettePanel vignetteView) {
        this.vignetteView = vignetteView;
    }

}

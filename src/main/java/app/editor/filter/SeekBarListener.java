package app.editor.filter;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FilterView view;
    public SeekBarListener(FilterView view) {
        super();
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        view.binding.tvSeekName.setText("" + i);
        view.binding.ivFilterSelected.setAlpha(((float) i) / 100.0f);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package app.ui.splash.color;

import android.content.DialogInterface;

import androidx.core.view.ViewCompat;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class HexColorListener implements ColorPickerClickListener {
    public final ColorSwatchAdapter adapter;

    public HexColorListener(ColorSwatchAdapter owner) {
        this.adapter = owner;
    }

    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        // Drop the alpha channel and pass the colour on as "#RRGGBB"
        String mHexColor = String.format("#%06X", Integer.valueOf(color & ViewCompat.MEASURED_SIZE_MASK));
        this.adapter.listener.onColorSelected(mHexColor);
    }
}

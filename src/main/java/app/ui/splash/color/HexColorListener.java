/*
 * Handles the colour wheel's Choose button by turning the picked colour into a hex string and
 * passing it to the adapter's listener.
 */
package app.ui.splash.color;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class HexColorListener implements ColorPickerClickListener {
    public final ColorSwatchAdapter adapter;

    public HexColorListener(ColorSwatchAdapter owner) {
        this.adapter = owner;
    }

    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        // Drop the alpha channel and pass the colour on as "#RRGGBB"
        String hexColor = String.format("#%06X", color & 0xFFFFFF);
        this.adapter.listener.onColorSelected(hexColor);
    }
}

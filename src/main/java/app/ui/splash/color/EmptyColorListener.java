/*
 * Wheel selection callback that ignores live picks; only the dialog's Choose button reports a
 * colour.
 */
package app.ui.splash.color;

import com.flask.colorpicker.OnColorSelectedListener;

public class EmptyColorListener implements OnColorSelectedListener {
    public EmptyColorListener(ColorSwatchAdapter owner) {
    }

    public void onColorSelected(int color) {
    }
}

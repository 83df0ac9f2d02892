/*
 * Negative-button handler for the colour-wheel dialog; it does nothing, so Cancel just closes the
 * dialog.
 */
package app.ui.splash.color;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(ColorSwatchAdapter owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

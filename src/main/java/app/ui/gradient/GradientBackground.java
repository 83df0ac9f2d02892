/*
 * Builds a top-to-bottom gradient from the given colours: type 0 gives a rectangular linear
 * gradient, type 1 a rectangular radial one, and any other type keeps GradientDrawable's defaults.
 */
package app.ui.gradient;

import android.graphics.drawable.GradientDrawable;

public class GradientBackground extends GradientDrawable {


    public GradientBackground(int[] colors, int gradientType) {
        super(Orientation.TOP_BOTTOM, colors);
        try {
            if (gradientType == 0) {
                setShape(GradientDrawable.RECTANGLE);
                setGradientType(GradientDrawable.LINEAR_GRADIENT);
            } else if (1 == gradientType) {
                setShape(GradientDrawable.RECTANGLE);
                setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // The radius is a fixed 600 pixels, so the radial spread does not grow or shrink
                // with the drawable's bounds.
                setGradientRadius(600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives a chosen colour as a "#RRGGBB" string, both from the fixed swatches and from the colour
 * wheel.
 */
package app.ui.splash.color;

public interface SplashColorListener {
    void onColorSelected(String color);
}

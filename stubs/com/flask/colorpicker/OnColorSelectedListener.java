// Stand-in for the QuadFlask colour picker's OnColorSelectedListener (com.flask.colorpicker, not on Maven Central).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

/*
 * Callbacks through which picker rows report a chosen color, font or callout bubble.
 */
package editor.textstyle.picker;

import android.graphics.Typeface;

public interface StyleListener {
    public void onColorSelected(int color);
    public void onFontSelected(Typeface typeface);
    public void onBubbleSelected(int calloutId, String bubbleRect);
}

package app.lib.photo.editor.common.state;

import android.graphics.Bitmap;

/**
 * The editor's input and output, and the screen it hands its output to.
 */
public class EditorState {
    public static Bitmap sourceBitmap;
    public static Bitmap bitmap;
    public static Class<?> targetActivity;
}

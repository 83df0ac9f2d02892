/*
 * Exposes a native sharpening routine over pixel arrays, with its library loaded at class
 * initialization.
 */
package com.valrorio.effect;

public class File {
    static {
        System.loadLibrary("sharpness");
    }

    public static native int[] applySharpness(int[] imgin, int[] imgout);
}

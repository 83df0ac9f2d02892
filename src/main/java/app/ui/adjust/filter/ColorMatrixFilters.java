/*
 * Builds one colour filter for the adjust image from five settings, each expected from -100 to
 * 100. Each setting is normalized and clamped, turned into its own 4x5 ColorMatrix and chained
 * with postConcat, so the steps take effect in order: brightness, contrast, exposure, warmth,
 * saturation. Steps whose normalized value is 0 are skipped, but warmth is not skipped at zero.
 * Warmth picks one index into three tables whose entries, divided by 255, scale red, green and
 * blue.
 */
package app.ui.adjust.filter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorMatrixFilters
{

    /**
     * Red scale per warmth index, read at (warmth + 100) / 2 + 10.
     */
    public static int[] highlightTable = {255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                           255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                           255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                           255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                           255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                           255, 254, 252, 249, 247, 245, 243, 240, 239, 237, 235,
                                           233, 231, 230, 228, 227, 225, 224, 222, 221, 220, 218,
                                           217, 216, 215, 214, 212, 211, 210, 209, 208, 207, 207,
                                           206, 205, 207, 207, 206, 205, 204, 204, 203, 202, 202,
                                           201, 200, 200, 199, 198, 198, 197, 197, 197, 196, 195,
                                           195};

    /**
     * Green scale per warmth index.
     */
    public static int[] midtoneTable = {56, 71, 83, 93, 101, 109, 115, 121, 126, 131, 138, 142,
                                         147, 152, 157, 161, 165, 169, 173, 177, 180, 184, 187, 190,
                                         193, 196, 199, 201, 204, 206, 209, 211, 213, 215, 217, 219,
                                         221, 223, 225, 227, 228, 230, 232, 233, 235, 236, 238, 239,
                                         240, 242, 243, 244, 245, 246, 248, 249, 249, 247, 246, 245,
                                         243, 242, 241, 240, 239, 238, 237, 236, 235, 234, 233, 232,
                                         231, 230, 230, 229, 229, 227, 227, 226, 225, 225, 224, 223,
                                         223, 222, 221, 221, 220, 220, 218, 218, 217, 217, 216, 216,
                                         215, 215, 214, 214, 213, 213, 212, 212, 212, 211, 211, 210,
                                         210, 210, 209};

    /**
     * Blue scale per warmth index.
     */
    public static int[] shadowTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 18, 33, 44, 54, 63, 72, 79,
                                        87, 94, 101, 107, 114, 120, 126, 132, 137, 143, 148, 153,
                                        159, 163, 168, 173, 177, 182, 186, 190, 194, 198, 202, 206,
                                        210, 213, 217, 220, 224, 227, 230, 233, 236, 239, 242, 245,
                                        247, 251, 253, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                        255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                        255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                        255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
                                        255, 255, 255, 255, 255, 255, 255, 255, 255, 255};

    /**
     * The matrices act on 0 to 255 channel values, and results outside that range are clamped when
     * the filter draws.
     */
    public static ColorFilter buildColorFilter(int brightness, int contrast, int exposure, int warmth, int saturation)
    {
        ColorMatrix cm = new ColorMatrix();

        // brightness range is [-100,100]
        float brightnessNormalized = clamp((float) (brightness / 2), 100);
        // The integer division happens before the cast, so brightness 51 gives 25; inputs from
        // -100 to 100 give offsets from -50 to 50, inside the clamp of 100.
        if (brightnessNormalized != 0)
        {
            // The fifth column is added to red, green and blue in 0 to 255 units, e.g. an offset
            // of 25 lifts each channel by 25, and alpha is left unchanged.
            float[] matrix = new float[]{1,
                                         0,
                                         0,
                                         0,
                                         brightnessNormalized,
                                         0,
                                         1,
                                         0,
                                         0,
                                         brightnessNormalized,
                                         0,
                                         0,
                                         1,
                                         0,
                                         brightnessNormalized,
                                         0,
                                         0,
                                         0,
                                         1,
                                         0};
            ColorMatrix brightnessCM = new ColorMatrix(matrix);
            cm.postConcat(brightnessCM);
        }

        // contrast range is [-0.5,0.5]
        float contrastNormalized = clamp((float) contrast / 200, 0.5f);
        if (contrastNormalized != 0)
        {
            ColorMatrix contrastCM = new ColorMatrix();
            // Contrast 100 gives 0.5 and a scale of 1.5; contrast -100 gives a scale of 0.5.
            float scale = contrastNormalized + 1.f;
            // Multiplies red, green and blue by the same scale and keeps alpha at 1.
            contrastCM.setScale(scale, scale, scale, 1);
            cm.postConcat(contrastCM);
        }

        // exposure range is [-1,1]
        float exposureNormalized = clamp((float) exposure / 100, 1);
        if (exposureNormalized != 0)
        {
            // Exposure works in stops: 100 gives 2^1 = 2, doubling each colour channel, and -50
            // gives 2^-0.5, about 0.71.
            float[] matrix = {(float) Math.pow(2, exposureNormalized),
                              0,
                              0,
                              0,
                              0,
                              0,
                              (float) Math.pow(2, exposureNormalized),
                              0,
                              0,
                              0,
                              0,
                              0,
                              (float) Math.pow(2, exposureNormalized),
                              0,
                              0,
                              0,
                              0,
                              0,
                              1,
                              0};
            ColorMatrix exposureCM = new ColorMatrix(matrix);
            cm.postConcat(exposureCM);
        }

        // warmth selects a row of the per-channel scale tables
        int warmthNormalized = (warmth + 100) / 2 + 10;
        // Maps warmth -100 to index 10, 0 to index 60 and 100 to index 110.
        if (warmthNormalized >= 0 || warmthNormalized < highlightTable.length)
        {
            // The diagonal scales red, green and blue by their table entries over 255, with no
            // offset.
            float[] matrix = { (float) highlightTable[warmthNormalized] / 255f, 0, 0, 0, 0, 0,
                    (float) midtoneTable[warmthNormalized] / 255f, 0, 0, 0, 0, 0,
                    (float) shadowTable[warmthNormalized] / 255f, 0, 0, 0, 0, 0, 1, 0 };
            ColorMatrix warmthCM = new ColorMatrix(matrix);
            cm.postConcat(warmthCM);
        }

        // saturation range is [-1,1]
        float saturationNormalized = clamp((float) saturation / 100, 1);
        if (saturationNormalized != 0)
        {
            ColorMatrix saturationCM = new ColorMatrix();
            // setSaturation treats 1 as unchanged and 0 as greyscale, so saturation -100 yields
            // grey and 100 passes 2, which boosts colour.
            saturationCM.setSaturation(saturationNormalized + 1.f);
            cm.postConcat(saturationCM);
        }

        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Limits v to the range from -limit to limit, e.g. clamp(1.4, 1) is 1 and clamp(-0.7, 0.5) is
     * -0.5.
     */
    public static float clamp(float v, float limit)
    {
        return Math.min(limit, Math.max(-limit, v));
    }

}

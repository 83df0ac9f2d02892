/*
 * Stands in for the native library "native-rgblend" (libnative-rgblend.so), which the app loads but does not
 * ship: com.dormemex.rgbJni.RGBColorChangeR.changeInRGB(int[] arrImg, int r, int g, int b).
 * Written from its one caller, RGBColorChangeR.applyRgbMask: arrImg holds a picture's pixels (packed ARGB_8888),
 * r, g, b are 0..255. It recolours every pixel in place toward (r, g, b) keeping its shading and alpha:
 * L = (0.299 R + 0.587 G + 0.114 B) / 255, out = (L r, L g, L b).
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_dormemex_rgbJni_RGBColorChangeR_changeInRGB(JNIEnv *env, jclass cls,
                                                                            jintArray arrImg, jint r, jint g, jint b)
{
    jsize n = (*env)->GetArrayLength(env, arrImg);
    jint *px = (*env)->GetIntArrayElements(env, arrImg, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        unsigned int a = p >> 24;
        unsigned int pr = (p >> 16) & 0xFF, pg = (p >> 8) & 0xFF, pb = p & 0xFF;
        /* luminance in 0..255000 (weights in thousandths) */
        unsigned int lum = 299 * pr + 587 * pg + 114 * pb;
        unsigned int nr = (lum * (unsigned int) r + 127500) / 255000;
        unsigned int ng = (lum * (unsigned int) g + 127500) / 255000;
        unsigned int nb = (lum * (unsigned int) b + 127500) / 255000;
        px[i] = (jint) ((a << 24) | (nr << 16) | (ng << 8) | nb);
    }
    (*env)->ReleaseIntArrayElements(env, arrImg, px, 0);
}

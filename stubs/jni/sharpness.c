/*
 * Stands in for the native library "sharpness" (libsharpness.so), which the app loads but does not
 * ship: com.valrorio.effect.File.applySharpness(int[] imgin, int[] imgout).
 * Written from its one caller, AdjustView.sharpenBitmap: imgin holds the pixels of the blurred copy,
 * imgout those of the source (packed ARGB_8888, same size). It makes the unsharp-mask combine per
 * channel, out = clamp(orig + (orig - blur), 0, 255), keeps the source's alpha, writes the result
 * into imgout and returns it.
 */
#include <jni.h>

static int clamp(int v)
{
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

JNIEXPORT jintArray JNICALL Java_com_valrorio_effect_File_applySharpness(JNIEnv *env, jclass cls,
                                                                         jintArray imgin, jintArray imgout)
{
    jsize n = (*env)->GetArrayLength(env, imgout);
    jint *blur = (*env)->GetIntArrayElements(env, imgin, NULL);
    jint *orig = (*env)->GetIntArrayElements(env, imgout, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int o = (unsigned int) orig[i];
        unsigned int b = (unsigned int) blur[i];
        unsigned int out = o & 0xff000000u;
        for (int shift = 0; shift <= 16; shift += 8) {
            int oc = (o >> shift) & 0xff;
            int bc = (b >> shift) & 0xff;
            out |= (unsigned int) clamp(oc + (oc - bc)) << shift;
        }
        orig[i] = (jint) out;
    }
    (*env)->ReleaseIntArrayElements(env, imgin, blur, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, imgout, orig, 0);
    return imgout;
}

package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.dialog.FinishOnClickListener;
import app.ui.dialog.PermissionOnClickListener;

/**
 * The app's shared state and small helpers.
 */
public class AppState {

    /** The picked photo. */
    public static android.graphics.Bitmap photo;
    /** The person mask, the photo's size. */
    public static android.graphics.Bitmap personMask;
    /** The picture to save and share. */
    public static android.graphics.Bitmap imageToSave;

    /**
     * True when the storage and camera permissions are granted; otherwise asks for them
     * (request 123) or, with {@code request} false, explains why and offers to ask again.
     */
    public static boolean checkPermissions(Context context, Activity activity, boolean request) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return true;
        }
        if (request) {
            ActivityCompat.requestPermissions(activity, permissions, 123);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("The camera and storage permissions are needed to pick a photo.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new PermissionOnClickListener(activity))
                    .setNegativeButton("Exit", new FinishOnClickListener(activity))
                    .show();
        }
        return false;
    }

    /** Shifts red, green and blue by the given offsets. */
    public static ColorFilter rgbShiftFilter(int red, int green, int blue) {
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, red,
                0, 1, 0, 0, green,
                0, 0, 1, 0, blue,
                0, 0, 0, 1, 0}));
    }

    /** The preference key under which a model's state is kept. */
    public static String modelKey(String name, int targetType) {
        return name + "_" + targetType;
    }
}

/*
 * Dialog button listener that asks for storage read, camera and storage write permissions when
 * clicked. The result arrives in the activity's permission result callback together with request
 * code 123, so that callback has to check the same code.
 */
package app.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Requests the storage and camera permissions.
 */
public final class PermissionOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                123);
    }
}

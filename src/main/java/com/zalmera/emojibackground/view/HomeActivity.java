/*
 * Home screen that sets up a fullscreen window, binds the layout to a MenuActions helper, starts
 * loading an interstitial ad and checks permissions when it is created. When a picker or the
 * camera returns, onActivityResult decodes the chosen image, aiming for at least 400 px on each
 * side, and rotates it. It then stores the image in AppState.photo and opens EmojiBgActivity,
 * showing the interstitial if it has loaded by then. onRequestPermissionsResult opens the picker
 * only after every permission is granted. onBackPressed closes the help overlay first, or asks for
 * a second press before leaving.
 */
package com.zalmera.emojibackground.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import app.util.AppState;
import app.binding.HomeBinding;
import app.util.ImageResultHelper;

import com.zalmera.emojibackground.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_home; its helpInclude overlay is what onBackPressed hides
     * first.
     */
    public HomeBinding binding;
    /**
     * Created and loaded once in onCreate and shown only after an image is loaded successfully;
     * isLoaded keeps it from being shown before the request has finished.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read only by onRequestPermissionsResult: when true, a fully granted permission request goes
     * straight on to the image picker.
     */
    public boolean selectPending = false;
    /**
     * True for 2000 ms after a first back press; a second press inside that window reaches
     * super.onBackPressed and leaves the screen.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar; the second flag lets the lock screen engage while this
        // window keeps the screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initStatus) {
            }
        };

        // The completion listener does nothing, so the interstitial request below is issued at
        // once without waiting for initialization to finish.
        MobileAds.initialize(this, initListener);
        // MenuActions is an inner class, so its share, rate and link methods start activities and
        // read resources through this HomeActivity.
        binding.setActivity(new MenuActions(this));

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the inter_ads string resource; loading starts now so the ad
        // may be ready by the time an image has been chosen.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Results of any permission request come back through onRequestPermissionsResult below.
        AppState.checkPermissions(this, this, true);

    }

    /**
     * Builds a feedback mail whose body carries the OS version and build, API level, device,
     * model, product, brand and app name, then opens it in a matching mail activity.
     */
    public static void sendFeedback(HomeActivity context) {
        Resources resources = context.getResources();
        StringBuilder body = new StringBuilder("\n\n\n********************\nPlease do not delete below information.\nIt helps us identify your account details.\n********************");
        body.append("\n\n");
        body.append("\n OS Version: ").append(System.getProperty("os.version")).append("(")
                .append(Build.VERSION.INCREMENTAL).append(")");
        body.append("\n OS API Level: ").append(Build.VERSION.RELEASE).append("(")
                .append(Build.VERSION.SDK_INT).append(")");
        body.append("\n Device: ").append(Build.DEVICE);
        body.append("\n Model (and Product): ").append(Build.MODEL).append("(")
                .append(Build.PRODUCT).append(")");
        body.append("\n Brand: ").append(Build.BRAND);
        body.append("\n App mode : " + context.getResources().getString(R.string.app_name));
        // Recipients come from the receipients string array resource and are passed as
        // EXTRA_EMAIL.
        String[] recipients = resources.getStringArray(R.array.receipients);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        String subject = "Feedback: " + String.format(resources.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        // message/rfc822 narrows matching activities to mail clients; NEW_TASK is required because
        // the activity is started from the application context rather than from an Activity.
        intent.setType("message/rfc822");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> resInfos = context.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);

        // Pins the intent to a mail activity whose package ends in .gm or whose name contains
        // gmail; if several match, the last one in the list wins, and if none match, the intent
        // stays implicit.
        for (ResolveInfo info : resInfos) {
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // When no activity handles the intent, ActivityNotFoundException is caught and a toast is
        // shown instead of a crash.
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context.getApplicationContext(), "You do not have Gmail installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request 234 with RESULT_OK is handled. The decoded image is stored in AppState.photo before
     * EmojiBgActivity starts; when nothing could be decoded, a toast says so and nothing starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 234) {
            Log.i("HomeActivity", "getImageFromResult() called with: resultCode = [" + resultCode + "]");
            Bitmap fullSizeBitmap = null;
            if (resultCode == RESULT_OK && requestCode == 234) {
                // tempImage is used only as a path string to compare against the returned Uri; the
                // file itself is not read here.
                File tempImage = new File(getExternalCacheDir(), "tempImage");
                // No result data, or data pointing at the temp file, means the image came from the camera
                boolean isCamera = data == null || data.getData() == null
                        || data.getData().toString().contains(tempImage.toString());
                Uri selectedImage;
                if (isCamera) {
                    // For camera results, the static cameraImageUri held by ImageResultHelper is
                    // used instead of the result data.
                    selectedImage = ImageResultHelper.cameraImageUri;
                } else {
                    selectedImage = data.getData();
                }
                Log.i("HomeActivity", "selectedImage: " + selectedImage);
                // Larger sample sizes decode smaller bitmaps, so the loop starts coarse to save
                // memory and refines only while the result is too small.
                int[] sampleSizes = {5, 3, 2, 1};
                if (selectedImage != null) {
                    int attempt = 0;
                    // Decode with decreasing sample sizes until both sides reach 400px
                    do {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sampleSizes[attempt];
                        // Reset on every attempt, so a failed attempt ends the loop with null
                        // rather than with the earlier, smaller bitmap.
                        fullSizeBitmap = null;
                        try {
                            // A fresh descriptor is opened for each attempt and closed after
                            // decoding; a missing file leaves the bitmap null, which ends the
                            // loop.
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(selectedImage, "r");
                            fullSizeBitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                            if (fullSizeBitmap != null) {
                                Log.i("HomeActivity", "Trying sample size " + options.inSampleSize + "\t\tBitmap width: "
                                        + fullSizeBitmap.getWidth() + "\theight: " + fullSizeBitmap.getHeight());
                            }
                            descriptor.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The loop ends when a decode returns null, when both sides are at least
                        // 400, or after sample size 1. For example, if the first decode is 300 px
                        // wide, the next size is tried; if that decode is 450 by 420, the loop
                        // stops and keeps it.
                        attempt++;
                    } while (fullSizeBitmap != null
                            && (fullSizeBitmap.getWidth() < 400 || fullSizeBitmap.getHeight() < 400)
                            && attempt < sampleSizes.length);
                    Log.i("HomeActivity", "Final bitmap width = "
                            + (fullSizeBitmap != null ? fullSizeBitmap.getWidth() : "No final bitmap"));
                }
                // Rotation in degrees from ImageResultHelper; zero keeps the decoded bitmap as it
                // is, and any other value redraws it through a rotation matrix with filtering on.
                int rotation = ImageResultHelper.getRotation(this, selectedImage, isCamera);
                if (fullSizeBitmap != null && rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    fullSizeBitmap = Bitmap.createBitmap(fullSizeBitmap, 0, 0, fullSizeBitmap.getWidth(),
                            fullSizeBitmap.getHeight(), matrix, true);
                }
            }
            // A null Uri, a failed open and an undecodable image all end here with the toast.
            if (fullSizeBitmap == null) {
                Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is handed to the next screen through shared static state rather than
            // through intent extras.
            AppState.photo = fullSizeBitmap;
            Intent intent = new Intent(HomeActivity.this, EmojiBgActivity.class);
            startActivity(intent);
            // Shown only if loading has finished; otherwise EmojiBgActivity opens without an ad.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the help overlay is visible, back only hides it and does nothing else.
        if (binding.helpInclude.getRoot().getVisibility() == View.VISIBLE) {
            binding.helpInclude.getRoot().setVisibility(View.INVISIBLE);
        } else if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, getResources().getString(R.string.back_toast_msg), Toast.LENGTH_SHORT).show();
                // Clears the flag after 2000 ms through a Handler on the main thread, so a press
                // after that shows the toast again instead of leaving.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        backPressedOnce = false;
                    }
                }, 2000);
            }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted. A picker opens only when selectPending was
        // set before the request.
        if (requestCode == 123) {
            // If request is cancelled, the result arrays are empty.
            boolean allGranted = grantResults.length > 0;
            // allGranted starts false for an empty result array, so a cancelled request counts as
            // denied; a single denied entry among the results also turns it false.
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                // permission was granted
                if (selectPending) {
                    ImageResultHelper.pickImage(this, "Select image");
                }
            } else {
                // permission denied
                AppState.checkPermissions(this, this, false);
            }
        }
    }

    /**
     * Handler object given to the binding in onCreate; each method starts an external activity.
     */
    public class MenuActions {

        public Context context;
        public HomeActivity activity;

        public MenuActions(HomeActivity activity) {
            this.activity = activity;
            this.context = activity;
        }

        public void shareApp() {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The shared text holds the app name and a store link built from this package name.
            share.putExtra(Intent.EXTRA_TEXT, "Hey! Would you like to " + getResources().getString(R.string.app_name) +
                    " \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(share);
        }

        public void rateApp() {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException ex) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        public void openPrivacyPolicy() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/p/privacy-policy.html"));
            startActivity(intent);
        }

        /**
         * Opens the developer's store listing as a web link.
         */
        public void openDeveloperPage() {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

            } catch (android.content.ActivityNotFoundException ex) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

            }
        }
    }

}

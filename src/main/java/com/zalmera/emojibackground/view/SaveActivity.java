/*
 * Save screen for the edited image. onCreate copies EditorState.bitmap into AppState.imageToSave,
 * binds it into the header model and starts an interstitial load. A save runs as SaveTask, which
 * shows a progress view on the UI thread and writes a timestamped PNG in the background to a
 * Pictures folder named after the app. It then has the file media-scanned, hides the progress view
 * and either posts a DeferredSaveRunnable or shows the interstitial. The rated flag (persisted as
 * isRate in the BlendPage preferences) and the static shouldShowAd flag choose between those two
 * endings, and showRatingDialog clears shouldShowAd.
 */
package com.zalmera.emojibackground.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.util.AppState;
import app.lib.photo.editor.common.state.EditorState;
import app.emoji.main.widget.progress.HideListener;
import app.emoji.main.widget.progress.ProgressDialogView;
import app.emoji.main.widget.progress.ShowRunnable;
import app.ui.save.SavedImageModel;
import app.ui.save.DeferredSaveRunnable;
import app.binding.SaveBinding;

import com.zalmera.emojibackground.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveActivity extends AppCompatActivity {

    public SaveBinding binding;
    /**
     * Static, so it keeps its value across SaveActivity instances in the same process;
     * showRatingDialog sets it to false, and SaveTask.onPostExecute reads it.
     */
    public static boolean shouldShowAd = true;
    /**
     * Loaded from isRate in onCreate and set to true in memory when the rate button is pressed.
     */
    public boolean rated = false;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Must run before the binding reads AppState.imageToSave below.
        AppState.imageToSave = EditorState.bitmap;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save);
        // SavedImageModel backs the header, and ActivityContext is the save handler object the
        // layout binds to.
        binding.setHeaderBinding(new SavedImageModel(this));
        binding.setSaveHandler(new ActivityContext(this));
        // Assigned directly on the model after binding, so the header shows the copied editor
        // bitmap.
        binding.headerBinding.image = AppState.imageToSave;
        prefs = getSharedPreferences("BlendPage", MODE_PRIVATE);
        // Defaults to false when the key has never been written.
        rated = prefs.getBoolean("isRate", false);
        // A single Animation instance drives all four icons, so they scale in step.
        Animation a = AnimationUtils.loadAnimation(SaveActivity.this, R.anim.scale);
        binding.icon9.startAnimation(a);
        binding.icon5.startAnimation(a);
        binding.icon10.startAnimation(a);
        binding.icon7.startAnimation(a);

        interstitialAd = new InterstitialAd(this);
        // Loading starts here so the ad can be ready when a save or the rating dialog ends.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // Asks for confirmation before leaving; only Yes calls the superclass back handling.
        AlertDialog.Builder builder = new AlertDialog.Builder(SaveActivity.this);
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to exit this page?</font>"));
        // Not cancelable, so a back press or an outside tap cannot close the dialog; only Yes or
        // No can.
        builder.setCancelable(false);
        DialogInterface.OnClickListener yesListener =
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        SaveActivity.super.onBackPressed();
                    }
                };
        builder.setPositiveButton("Yes", yesListener);
        // A null listener makes No simply dismiss the dialog.
        builder.setNegativeButton("No", null);

        Dialog alert3 = builder.create();
        alert3.show();
        alert3.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise does nothing.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Runs onPreExecute, then doInBackground, then onPostExecute; AsyncTask runs the first and
     * last on the UI thread and the middle one off it.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set in doInBackground and read in onPostExecute for the media scan.
         */
        public String savedPath = null;
        public Bitmap bitmap;
        public ProgressDialogView progressDialog;

        public SaveTask(Context context, Bitmap bitmap) {

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int mMaxHeightInPixels = displaymetrics.heightPixels;
            // Copies into a mutable ARGB_8888 bitmap, so the background write uses its own pixels
            // rather than the caller's.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            progressDialog = new ProgressDialogView(context);
            progressDialog.progressView.setProgressColor(Color.RED);
            progressDialog.message = "Saving...";
            progressDialog.progressView.setText(progressDialog.message);
            // Half the screen height in pixels; the exit animation adds this to minus the view
            // height to get its end position.
            progressDialog.offsetY = mMaxHeightInPixels / 2;
            progressDialog.progressView.setBorderColor(Color.LTGRAY);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public Void doInBackground(Void... params) {

            // The target folder is Pictures, then the app name, under external storage; mkdirs
            // creates any missing parent folders.
            File path = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.app_name));

            if (!path.exists()) {
                path.mkdirs();
            }
            try {

                // Names the file year_month_day_hour_minute_second.png, so two saves within the
                // same second share a name and the later one overwrites the earlier.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date resultdate = new Date();
                savedPath = path.getAbsolutePath() + "/" + sdf.format(resultdate) + ".png";

            } catch (Exception ex) {

            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(savedPath);
                // The quality value is ignored for PNG, which is lossless. saved becomes true
                // only when compress reports success.
                binding.headerBinding.saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Any failure while closing is swallowed, so the task always returns normally.
                    fOut.close();
                } catch (Throwable t) {
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Scans the new file so media apps can list it; no callback is needed.
            MediaScannerConnection.scanFile(SaveActivity.this,
                    new String[]{savedPath}, null,
                    null);
            // If the progress view has not appeared yet, dismissPending is set instead of running
            // the exit animation.
            if (!progressDialog.shown) {
                progressDialog.dismissPending = true;
            } else if (progressDialog.visible) {
                progressDialog.progressView.stopProgress();
                progressDialog.visible = false;
                // After a 1000 ms delay, the view fades to alpha 0 over 300 ms while moving to
                // offsetY minus its height. For example, a 100 px view on a 1920 px screen ends at
                // 960 minus 100, which is 860. HideListener receives the animation callbacks.
                progressDialog.progressView
                        .animate()
                        .setStartDelay(1000)
                        .alpha(0.0f).translationY((float) (-progressDialog.progressView.getHeight() + progressDialog.offsetY))
                        .setInterpolator(new AccelerateInterpolator())
                        .setDuration(300L)
                        .setListener(new HideListener(progressDialog)).start();
            }
            // While the app is not rated and shouldShowAd is still true, DeferredSaveRunnable is
            // posted 1000 ms later; after rating, or once showRatingDialog has run, the
            // interstitial is shown straight away.
            if (!rated && shouldShowAd)
                new Handler().postDelayed(new DeferredSaveRunnable(SaveActivity.this), 1000);
            else showInterstitial();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Marks the dialog active and visible, then adds the progress view at alpha 0, so it
            // is in the layout but not yet seen.
            progressDialog.active = true;
            progressDialog.prepare();
            progressDialog.visible = true;
            progressDialog.container.addView(progressDialog.progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progressDialog.progressView.setAlpha(0.0f);
            // ShowRunnable is posted with a 1 ms delay rather than run inline, so it runs on a
            // later pass of the container's message queue.
            progressDialog.container.postDelayed(new ShowRunnable(progressDialog), 1);
        }

    }

    /**
     * Wrapper the layout receives as its save handler; it exposes the context given to its
     * constructor and the enclosing SaveActivity.
     */
    public class ActivityContext {

        public Context context;
        /**
         * Always the outer instance, whatever context was passed to the constructor.
         */
        public final SaveActivity activity = SaveActivity.this;

        public ActivityContext(Context context) {
            this.context = context;
        }

    }

    /**
     * Inserts a new image row into MediaStore, writes the bitmap into it as a JPEG at quality 100
     * and shares that Uri.
     */
    public final void saveAndShare(Bitmap bitmap, String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("image/jpeg");

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert returns the content Uri that both the write and EXTRA_STREAM use.
        Uri tUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outStream = this.getContentResolver().openOutputStream(tUri);
            // Converts to an immutable ARGB_8888 copy before compressing.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, tUri);
        // An empty package name leaves the chooser open to every app that accepts image/jpeg;
        // otherwise only that package is offered.
        if (packageName.length() > 0) {
            shareIntent.setPackage(packageName);
        }
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Opens a full-screen promo dialog for one of four modes (Blend Photo, Auto Blur, Sticker
     * Maker or Hair Color), each with its own image, text and target package.
     */
    public final void showAppPromo(String mode) {

        final Dialog dialog = new Dialog(SaveActivity.this,
                android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialog);
        ImageView imageView = dialog.findViewById(R.id.appImage);
        TextView textView = dialog.findViewById(R.id.description);
        // Declared final so the download click listener can capture it.
        final String targetPackage;
        if (mode.equals("Blend Photo")) {
            imageView.setImageResource(R.drawable.blend_photo);
            textView.setText("You will love Blend your photo easily!");
            targetPackage = "com.example.blendphoto";
        } else if (mode.equals("Auto Blur")) {
            imageView.setImageResource(R.drawable.auto_blur);
            textView.setText("You will love Focus your photo easily!");
            targetPackage = "com.example.autoblur";
        } else if (mode.equals("Sticker Maker")) {
            imageView.setImageResource(R.drawable.sticker_maker);
            textView.setText("You will love to create My Sticker Maker app!");
            targetPackage = "com.example.stickermaker";
        } else if (mode.equals("Hair Color")) {
            imageView.setImageResource(R.drawable.hair_change);
            textView.setText("You will love Auto Change Hair Color app!");
            targetPackage = "com.example.haircolorchanger";
        } else {
            // Any other mode keeps the layout's own image and text and leaves the target package
            // empty.
            targetPackage = "";
        }
        Button downloadButton = dialog.findViewById(R.id.iconDownload);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + targetPackage)));
                } catch (android.content.ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackage)));
                }
                dialog.dismiss();
            }
        });

        ImageView closeButton = dialog.findViewById(R.id.iconCross);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Show app rate dialog
     */
    public final void showRatingDialog() {
        final Dialog dialog = new Dialog(SaveActivity.this,
                android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        Button rateButton = dialog.findViewById(R.id.rate_us);

        // Update the preferences and proceed to
        // Play Store for rating
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the preference synchronously, so isRate is stored before the store
                // page opens; rated is also updated in memory for the next check in onPostExecute.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isRate", true);
                rated = true;
                editor.commit();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });

        Button cancelButton = dialog
                .findViewById(R.id.cancel);
        // If cancel button is pressed, close
        // the dialog and show the interstitial
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling leaves rated unchanged; the interstitial is shown if it has loaded.
                showInterstitial();
            }
        });

        dialog.show();

        // Set once the dialog appears, whichever button is pressed, so later saves in this process
        // skip DeferredSaveRunnable and go straight to showInterstitial.
        shouldShowAd = false;
    }
}

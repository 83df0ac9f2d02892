/*
 * Hosts the eraser screen. It loads the shared photo and person mask from AppState into the
 * EraserView, puts the photo into tempView, and keeps tempView's matrix in step through
 * onMatrixChanged, which EraserView calls when it fits, zooms or pans. Each of the three seek bars
 * updates the bound preview model, the eraser's paint and a separate previewPaint, and then
 * redraws the brush preview bitmap. EraseActivityHandler, bound as the erase state, sets the
 * shader brush and toggles zoom mode with the matching tints.
 */
package com.zalmera.emojibackground.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.util.AppState;
import app.binding.EraseBinding;

import app.ui.save.EmojiPreviewModel;

import com.zalmera.emojibackground.R;

public class EraseActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    public EraseBinding binding;
    public EmojiPreviewModel brushSettings;
    /**
     * Mirrors the eraser's stroke paint so the preview dot shows the brush's width, alpha and
     * blur, with its width in view pixels.
     */
    public Paint previewPaint;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        this.binding = (EraseBinding) DataBindingUtil.setContentView(this, R.layout.activity_erase);
        this.binding.setEraseState(new EraseActivityHandler(this));
        brushSettings = new EmojiPreviewModel(this);
        this.binding.setPreviewData(brushSettings);

        // Must come before layout, since EraserView reads its source bitmap in onSizeChanged. If
        // personMask is null, the photo's alpha becomes the mask.
        this.binding.eraserView.setBitmaps(AppState.photo, AppState.personMask);
        this.binding.tempView.setBitmap(AppState.photo);

        this.binding.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.binding.hardnessSeekBar.setOnSeekBarChangeListener(this);
        this.binding.sizeSeekBar.setOnSeekBarChangeListener(this);

        // Initialise preview brush object
        previewPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        previewPaint.setAntiAlias(true);
        previewPaint.setDither(true);
        // These starting values last until a bar moves; the preview bitmap is first built when a
        // bar is touched.
        previewPaint.setStrokeWidth(15);
        previewPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        previewPaint.setAlpha(255);
        previewPaint.setColor(0xFFFFFFFF);
        previewPaint.setStrokeCap(Paint.Cap.ROUND);
        previewPaint.setStrokeJoin(Paint.Join.ROUND);
        previewPaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));

        // Starts in shader-brush mode with zoom off.
        this.binding.mEraseState.refreshState();

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Each bar passes its value to the model, the eraser and previewPaint, using the same
        // formulas as the eraser.
        switch (seekBar.getId()) {
            case R.id.seekBar_hardness:

                brushSettings.hardness = i;
                brushSettings.notifyPropertyChanged(7);
                this.binding.eraserView.setHardness((float) i);
                previewPaint.setMaskFilter(new
                        BlurMaskFilter(((float) i) / 4.0f == 0.0f ? 0.1f : ((float) i) / 4.0f, BlurMaskFilter.Blur.NORMAL));

                break;
            case R.id.seekBar_opacity:

                brushSettings.opacity = i;
                brushSettings.notifyPropertyChanged(6);
                this.binding.eraserView.setOpacity(i);
                previewPaint.setAlpha((int) (((float) i) * 2.55f));

                break;
            case R.id.seekBar_size:

                brushSettings.size = i;
                brushSettings.notifyPropertyChanged(5);
                this.binding.eraserView.setSize(i);
                // Scaled by the eraser's fit scale so the preview matches the unzoomed brush on
                // screen. For example, 50 at scale 0.5 gives 50 / 2 * 0.5 = 12.5 view pixels.
                previewPaint.setStrokeWidth(((float) i) / 2.0f * this.binding.eraserView.scale);

                break;
        }
        // Update brush preview

        if ((previewPaint.getStrokeWidth() * 2) > (float) 0) {
            brushSettings.bitmap = createBrushPreview();
            brushSettings.notifyPropertyChanged(2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        if ((previewPaint.getStrokeWidth() * 2) > (float) 0) {
            brushSettings.bitmap = createBrushPreview();
            brushSettings.notifyPropertyChanged(2);
        }
        // The zoom button shows only while a bar is being dragged.
        this.binding.zoomButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the bar also leaves zoom mode.
        this.binding.zoomButton.setVisibility(View.INVISIBLE);
        if (this.binding.eraserView.getZoomMode()) {
            this.binding.mEraseState.toggleZoom();
        }
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to exit this page?</font>"));
        // The dialog is not cancelable, so only its buttons close it. No has no listener and just
        // dismisses.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reports a cancelled result to the caller before closing.
                EraseActivity.this.setResult(RESULT_CANCELED);
                EraseActivity.this.finish();
            }
        });
        builder.setNegativeButton("No", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The background is set after show, once the dialog window exists.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
    }

    public void onMatrixChanged(Matrix matrix) {
        // Keeps tempView aligned with the eraser's transform, so the photo shown there follows the
        // eraser's zoom and pan.
        this.binding.tempView.setMatrix(matrix);
    }

    public final Bitmap createBrushPreview() {
        // The bitmap is a square of side 2 × 50 × fit scale. At scale 0.5 that is 50 by 50 pixels,
        // with the dot at its centre.
        int size = (int) (50.0f * this.binding.eraserView.scale);
        Bitmap createBitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);

        // A point drawn with a round cap and FILL_AND_STROKE appears as a disc as wide as the
        // stroke width, blurred by the mask filter.
        canvas.drawPoint(canvas.getWidth() / 2, canvas.getHeight() / 2, previewPaint);
        return createBitmap;
    }


    /**
     * Bound to the layout as the erase state; its methods reach the binding through the outer
     * activity.
     */
    public class EraseActivityHandler {
        public final EraseActivity activity = EraseActivity.this;

        public void refreshState() {
            // Puts the eraser in shader mode, which paints red back into the mask, and tints the
            // brush button to show it.
            binding.eraserView.useShaderBrush();
            binding.brushButton.setColorFilter(getResources().getColor(R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);
            binding.eraseModeButton.setColorFilter(0);
            // Leaves zoom mode if it is on.
            if (binding.eraserView.getZoomMode()) {
                toggleZoom();
            }
        }

        public void toggleZoom() {
            // Flips the eraser's flag. The overlay image is tinted with the accent colour while
            // zoom is on and white otherwise.
            binding.eraserView.setZoomMode(!binding.eraserView.getZoomMode());
            if (binding.eraserView.getZoomMode()) {
                binding.overlayImage.setColorFilter(getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            } else {
                binding.overlayImage.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
            }
        }

        public EraseActivityHandler(Context context) {

        }
    }

}

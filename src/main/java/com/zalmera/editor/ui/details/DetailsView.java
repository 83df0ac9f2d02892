/*
 * Detail slider panel. setBitmap makes a mutable copy of the picture, derives a blurred copy and a
 * sharpened copy from it once, and shapes the frame to the picture's proportions. Each slider move
 * then blends those three bitmaps into a new result, which is shown and returned by getResult.
 * setBitmap has to run before the slider moves, because onProgressChanged reads all three bitmaps
 * that it fills.
 */
package com.zalmera.editor.ui.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zalmera.emojibackground.R;
import app.editor.binding.SeekToolBaseBinding;
import app.ui.adjust.AdjustView;

/**
 * Details tool: one slider (0..100) brings out detail through the unsharp mask of Tune's
 * Sharpness; 0 leaves the picture as it is, 100 shows the full sharpened copy.
 */
@SuppressLint("ViewConstructor")
public class DetailsView extends FrameLayout implements SeekBar.OnSeekBarChangeListener
{
    public final Context context;
    public SeekToolBaseBinding binding;
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    /**
     * Built once for each setBitmap call from the blur and the source, then reused on every slider
     * move instead of being sharpened again.
     */
    public Bitmap sharpenedBitmap;
    /**
     * Starts as the source copy itself, so getResult before any slider move returns the unmodified
     * copy.
     */
    public Bitmap resultBitmap;

    public DetailsView(Context context)
    {
        super(context);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_detail, this, true);
        binding.setState(new SeekState(context));
        // With a maximum of 100, the factor passed to blendBitmaps below runs from 100 to 200.
        binding.seekBar.setMax(100);
        binding.seekBar.setOnSeekBarChangeListener(this);
    }

    public void setBitmap(Bitmap bitmap)
    {
        // A mutable ARGB_8888 copy, so the blur, the blend and the display work on this copy
        // rather than on the caller's bitmap.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        blurredBitmap = AdjustView.blurBitmap(context, sourceBitmap);
        sharpenedBitmap = AdjustView.sharpenBitmap(blurredBitmap, sourceBitmap);
        resultBitmap = sourceBitmap;
        binding.detailImage.setImageBitmap(resultBitmap);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        // Gives the root the picture's proportions; for example, a 200x300 picture yields
        // "200:300".
        layoutParams.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        binding.rootLayout.setLayoutParams(layoutParams);
    }

    public Bitmap getResult()
    {
        return resultBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        binding.sizeLabel.setText("" + progress);
        // blendBitmaps is centred at 100: above it the sharpened copy is drawn over the source
        resultBitmap = AdjustView.blendBitmaps(sourceBitmap, sharpenedBitmap, blurredBitmap, 100 + progress);
        binding.detailImage.setImageBitmap(resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public boolean callOnClick()
    {
        // Reports the call as handled without calling super, so callOnClick runs no click listener
        // on this view.
        return true;
    }

    /**
     * Handed to the layout binding as its state; owner is the enclosing view.
     */
    public class SeekState
    {
        public Context context;
        public final DetailsView owner = DetailsView.this;

        public SeekState(Context context)
        {
            this.context = context;
        }
    }
}

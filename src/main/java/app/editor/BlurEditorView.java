/*
 * Hosts the blur editor screen. It inflates a data-bound layout into itself, then wires three
 * horizontal pickers (aspect ratio, background, border colour) and a seek bar to itself as their
 * listener. It reacts to each pick by changing layout params, backgrounds or visibility of the
 * bound views. applyBlur blurs a copy of the input with RenderScript, fills both previews and
 * sizes the border frame to the image's aspect. captureBitmap then renders rlParent into a new
 * bitmap. The border choice is kept in mode, so margins change only when switching between the
 * no-border entry and a colour.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.common.ui.recycler.RecyclerSetup;
import com.zalmera.emojibackground.R;
import app.editor.binding.BorderToolBase;
import app.editor.picker.BackgroundAdapter;
import app.editor.picker.ColorAdapter;
import app.editor.picker.RatioAdapter;
import app.ui.gradient.GradientBackground;

public class BlurEditorView extends FrameLayout implements BackgroundAdapter.BackgroundListener, ColorAdapter.ColorListener, RatioAdapter.RatioListener
{
    /**
     * Last result from applyBlur; null until applyBlur has run.
     */
    public Bitmap blurredBitmap ;
    public BorderToolBase binding;
    public Activity activity;
    /**
     * Position last chosen in the border colour list, where 0 is the no-border entry; starting at
     * 0 matches ColorAdapter's initial selection, and onColorSelected compares against it before
     * overwriting it.
     */
    public int mode = 0;


    public BlurEditorView(Context context)
    {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        Activity parentActivity = (Activity) context;
        // attachToRoot is true, so the layout becomes this FrameLayout's child; binding must exist
        // before setState and the picker setup below use it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_fit, this, true);
        binding.setState(new StyleHelper(context));
        activity = parentActivity;
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.cropList);
        // Each adapter casts this view to its own listener interface, which is why BlurEditorView
        // implements all three.
        binding.cropList.setAdapter(new RatioAdapter(parentActivity, this));

        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.backgroundList);
        binding.backgroundList.setAdapter(new BackgroundAdapter(parentActivity, this));

        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.borderList);
        binding.borderList.setAdapter(new ColorAdapter(parentActivity, this));

        binding.borderSeekBar.setOnSeekBarChangeListener(new ScaleSeekListener(this));




    }

    /**
     * Set as the layout's state object; as an inner class it reaches the outer view's binding and
     * resources.
     */
    public class StyleHelper
    {
        public Context context;
        public final BlurEditorView blurEditorView = BlurEditorView.this;

        public StyleHelper(Context context)
        {
            this.context = context;
        }

        /**
         * Resets the tool bar: the three buttons get the plain icon tint and the crop, background
         * and border panels are hidden.
         */
        public final void applyIconTint()
        {
            binding.borderButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.blurButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.cropButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.cropList.setVisibility(INVISIBLE);
            binding.backgroundList.setVisibility(INVISIBLE);
            binding.subBorderLayout.setVisibility(INVISIBLE);
        }
    }

    public void applyBlur (Bitmap bitmap)
    {

        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is untouched and the pixel
        // format matches the U8_4 element used below.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Width and height are already ints, so the scaled bitmap has the same size as the copy.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);

        // Output bitmap with the same size and config as the input, so the two allocations match.
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(activity);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        // Radius is in pixels; ScriptIntrinsicBlur accepts values above 0 and up to 25.
        theIntrinsic.setRadius(20);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes into the allocation, not the bitmap, so the pixels must be copied back
        // before the RenderScript context is destroyed.
        tmpOut.copyTo(blurredBitmap);
        rs.destroy();

        // The local variable shadows the field, hence the explicit this.
        this.blurredBitmap = blurredBitmap;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.clBorderParent.getLayoutParams();
        // Gives the border frame the image's aspect, e.g. a 1080 by 1920 input yields the ratio
        // 1080:1920.
        params.dimensionRatio = bitmap.getWidth()+":"+bitmap.getHeight();
        binding.clBorderParent.setLayoutParams(params);

        binding.originalPreview.setImageBitmap(bitmap);
        binding.blurPreview.setImageBitmap(blurredBitmap);

    }

    private Bitmap getBitmap()
    {
        binding.rlParent.setDrawingCacheEnabled(true);

        binding.rlParent.buildDrawingCache();
        // The cache bitmap belongs to the view and is discarded when caching is turned off on the
        // next line, so it is copied first.
        Bitmap bitmap = binding.rlParent.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.rlParent.setDrawingCacheEnabled(false);
        return bitmap;
    }
    @Override
    public void onColorSelected(int position, int color)
    {
        // Position 0 is the no-border entry: margins drop back to zero only when leaving a colour,
        // and the frame keeps its last background colour.
        if(position == 0)
        {
            if(mode != 0)
            {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.originalPreview.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.originalPreview.setLayoutParams(params);
            }
        }
        else
        {
            // The 10 px margins are added only when coming from no border, e.g. picking 3 then 5
            // adds them once, and picking 0 afterwards removes them.
            if(mode == 0)
            {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.originalPreview.getLayoutParams();
                params.setMargins(10, 10, 10, 10);
                binding.originalPreview.setLayoutParams(params);
            }

            binding.clBorderParent.setBackgroundColor(color);

        }

        // Stored after the checks above, which compare against the previous choice.
        this.mode = position;
    }

    @Override
    public void onBackgroundSelected(int position, int[] gradientColors)
    {
        // Position 0 shows the blurred preview again; the last gradient stays on rlParent.
        if(position == 0)
        {
            binding.blurPreview.setVisibility(VISIBLE);
        }
        else
        {
            binding.blurPreview.setVisibility(INVISIBLE);
            // Hides the blurred preview and paints rlParent with the picked row's colour stops.
            binding.rlParent.setBackgroundDrawable(new GradientBackground(gradientColors, 0));
        }

    }

    @Override
    public void onRatioSelected(String ratio)
    {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.rlParent.getLayoutParams();
        // Labels arrive as strings such as 16:9, which ConstraintLayout reads as width to height.
        params.dimensionRatio = ratio;
        binding.rlParent.setLayoutParams(params);
    }

    public boolean isReady()
    {
        return true;
    }

    /**
     * Returns a new copy of what rlParent currently draws, including any ratio, background and
     * border changes made so far.
     */
    public Bitmap captureBitmap()
    {
        isReady();
        return getBitmap();
    }

    @Override
    public boolean callOnClick() {
        return true;
    }
}

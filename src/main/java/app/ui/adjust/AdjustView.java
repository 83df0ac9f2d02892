/*
 * Hosts the photo-adjust tool: a horizontal list of six tools, a seek bar and two image views
 * showing the same picture. setSourceBitmap must run before any sharpness change, because it fills
 * sourceBitmap, blurredBitmap and sharpenedBitmap, which the seek bar listener blends. Tapping a
 * tool reaches onItemSelected through the adapter, which records selectedIndex and moves the seek
 * bar to that tool's stored value in values. Seek bar moves then update values and the colour
 * filter of adjustImage, and captureBitmap renders the parent layout into a new bitmap.
 */
package app.ui.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.emojibackground.R;
import app.editor.binding.AdjustToolBinding;
import app.ui.adjust.adapter.AdjustAdapter;
import app.ui.adjust.adapter.AdjustListener;
import app.common.ui.recycler.RecyclerSetup;

import com.valrorio.effect.File;

@SuppressLint("ViewConstructor")
public class AdjustView extends FrameLayout implements AdjustListener
{

    public final Context context;
    public Bitmap sharpenedBitmap;
    public Bitmap blurredBitmap;
    public Bitmap sourceBitmap;
    public int currentValue = 0;
    public int brightness, contrast, exposure, warmth, saturation, sharpness;
    /**
     * Per-tool settings in list order (brightness, contrast, exposure, warmth, saturation,
     * sharpness), each from -100 to 100; the named int fields only seed it with their zero
     * defaults, and later changes are written to the array alone.
     */
    public int[] values = {brightness, contrast, exposure, warmth, saturation, sharpness};
    /**
     * Index into values of the tool being edited; stays -1 until the first tool is tapped.
     */
    public int selectedIndex = -1;
    public AdjustToolBinding binding;

    public AdjustView(Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_adjust, this, true);
        binding.setPresenter(new ContextHolder(context));
        this.context = context;

        // Initialize RecyclerView
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.adjustList);
        // The adapter casts this view to AdjustListener to report taps back to onItemSelected.
        binding.adjustList.setAdapter(new AdjustAdapter(this.context, this));
        binding.whiteBalanceSeek.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap)
    {
        Bitmap source = Bitmap.createScaledBitmap(sourceBitmap,
                                                  Math.round(sourceBitmap.getWidth()),
                                                  Math.round(sourceBitmap.getHeight()), false);
        // dest supplies the size and format of the output allocation that the blur result fills.
        Bitmap dest = Bitmap.createBitmap(source);

        RenderScript rs = RenderScript.create(context);
        //Blur image for unsharp mask filter using renderscript native blur filter
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Element.U8_4 matches the four bytes per pixel of ARGB_8888, the config setSourceBitmap
        // produces.
        Allocation in = Allocation.createFromBitmap(rs, source);
        Allocation out = Allocation.createFromBitmap(rs, dest);

        // Radius of 3 pixels; the intrinsic accepts radii above 0 up to 25.
        scriptIntrinsicBlur.setRadius(3);
        scriptIntrinsicBlur.setInput(in);
        scriptIntrinsicBlur.forEach(out);
        // copyTo moves the blurred pixels back into dest, and destroy releases the RenderScript
        // context created on each call.
        out.copyTo(dest);
        rs.destroy();
        return dest;
    }

    public void setSourceBitmap(Bitmap bmp)
    {
        // A mutable ARGB_8888 copy, so later work leaves the caller's bitmap untouched and the
        // allocations get the four-byte format.
        sourceBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        blurredBitmap = blurBitmap(this.context, sourceBitmap);

        // Blur and sharpen run once per image here; later sharpness changes only blend these two
        // results.
        sharpenedBitmap = sharpenBitmap(blurredBitmap, sourceBitmap);
        binding.userImage.setImageBitmap(this.sourceBitmap);
        binding.adjustImage.setImageBitmap(this.sourceBitmap);

        ConstraintLayout.LayoutParams viewLayoutParameters = (ConstraintLayout.LayoutParams)
                binding.parentLayout.getLayoutParams();
        // Gives the parent the image's aspect ratio, e.g. a 1080x1920 bitmap yields "1080:1920".
        viewLayoutParameters.dimensionRatio = bmp.getWidth() + ":" + bmp.getHeight();
        binding.parentLayout.setLayoutParams(viewLayoutParameters);
    }

    public boolean isReady()
    {
        return true;
    }

    private Bitmap getBitmap()
    {
        Bitmap bitmap;
        binding.parentLayout.setDrawingCacheEnabled(true);
        binding.parentLayout.buildDrawingCache();
        // Copied before caching is turned off, since disabling the cache discards the cached
        // bitmap.
        bitmap = binding.parentLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.parentLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    // the seek bar is centered at 100
    private void setSeekPosition(int position)
    {
        // For example, value -30 sets progress 70 and the label shows -30.
        binding.whiteBalanceSeek.setProgress(position + 100);
        binding.seekSizeText.setText("" + position);
    }

    public Bitmap captureBitmap()
    {
        isReady();
        return getBitmap();
    }

    @Override
    public boolean callOnClick()
    {
        return true;
    }

    /**
     * Presenter handed to the layout binding, exposing the context and the enclosing AdjustView.
     */
    public class ContextHolder
    {
        @SuppressWarnings("unused")
        public Context context;
        public final AdjustView adjustView = AdjustView.this;

        public ContextHolder(Context context)
        {
            this.context = context;
        }
    }

    /**
     * Reads both bitmaps row by row into arrays of packed ARGB ints, hands them to
     * File.applySharpness, and writes the returned array into a new bitmap of scaledBitmap's size,
     * so that array must hold at least width times height pixels.
     */
    public static Bitmap sharpenBitmap(Bitmap blurBitmap, Bitmap scaledBitmap)
    {
        // put the 2 images pixel data into 2 different arrays
        int[] blurBitmapArray = new int[blurBitmap.getWidth() * blurBitmap.getHeight()];
        blurBitmap.getPixels(blurBitmapArray, 0, blurBitmap.getWidth(), 0, 0,
                             blurBitmap.getWidth(), blurBitmap.getHeight());
        int[] destBitmapArray = new int[scaledBitmap.getWidth() * scaledBitmap.getHeight()];
        scaledBitmap.getPixels(destBitmapArray, 0, scaledBitmap.getWidth(), 0, 0,
                               scaledBitmap.getWidth(), scaledBitmap.getHeight());

        // Apply unsharp mask
        destBitmapArray = File.applySharpness(blurBitmapArray, destBitmapArray);
        // create a mutable empty bitmap
        Bitmap mutableBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                                                   Bitmap.Config.ARGB_8888);

        // set pixels
        mutableBitmap.setPixels(destBitmapArray, 0, scaledBitmap.getWidth(), 0, 0,
                                scaledBitmap.getWidth(), scaledBitmap.getHeight());
        return mutableBitmap;
    }

    /**
     * Draws sharpened or blurred over a copy of source at (0,0), with opacity growing with the
     * distance of progress from 100: progress 150 gives index 50 and alpha (int)(50*2.55)=127,
     * about half-strength sharpening, while progress 40 gives index -60 and alpha 153 of the
     * blurred image.
     */
    public static Bitmap blendBitmaps(Bitmap source, Bitmap sharpened, Bitmap blurred, int progress)
    {
        Bitmap outputBitmap;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        outputBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);
        int index = progress - 100;
        if (index >= 0)
        {
            paint.setAlpha((int) (index * 2.55f));
            canvas.drawBitmap(sharpened, 0, 0, paint);
        }
        else
        {
            paint.setAlpha((int) (index * -1 * 2.55f));
            canvas.drawBitmap(blurred, 0, 0, paint);
        }
        return outputBitmap;
    }

    @Override
    public void onItemSelected(int index, String value)
    {
        selectedIndex = index;
        binding.seekLayout.setVisibility(View.VISIBLE);
        // setProgress fires the seek listener when the position changes, which writes the value
        // back into values and refreshes the filter.
        currentValue = values[selectedIndex];
        setSeekPosition(currentValue);
    }
}

/*
 * Builds a layered photo editor: a blurred copy of the photo fills the canvas, an emoji pattern
 * sits above it, and the person cut out by a segmentation model sits on top. onCreate copies
 * AppState.photo, wires the emoji list and two opacity sliders, and starts CanvasSizeTask. On the
 * first draw of the parent layout, its measured size goes through computeFitSize into
 * applyCanvasSize, which sizes the canvas, renders the pattern and the blur, then launches
 * SegmentationTask off the UI thread. The cutout it returns is shown and stored in
 * AppState.personMask, which onActivityResult later reuses to cut the photo again; emoji picks
 * arrive through onEmojiSelected.
 */
package com.zalmera.emojibackground.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppState;

import app.binding.BaseEmojiBinding;
import app.emoji.adapter.EmojiAdapter;
import app.emoji.adapter.OnEmojiSelectedListener;
import app.emoji.pattern.PatternView;
import app.lib.photo.editor.common.state.EditorState;
import app.model.people.PeopleModel;
import app.model.ImageModel;
import app.model.ImageProcessor;
import app.model.ModelFactories;
import app.vision.render.AppContext;
import app.vision.render.ImageOps;
import app.vision.render.Label;

import com.google.android.gms.ads.AdRequest;
import com.zalmera.emojibackground.R;

/**
 * Editor activity that places an emoji pattern and a blurred copy of the photo
 * behind the segmented person.
 */
public class EmojiBgActivity extends AppCompatActivity implements OnEmojiSelectedListener
{

    /* ================================================================== *
     *  State                                                              *
     * ================================================================== */

    public BaseEmojiBinding binding;

    /**
     * Created in applyCanvasSize once the canvas size is known and null before that;
     * onEmojiSelected calls it directly, so it depends on that order.
     */
    public PatternView          patternGenerator;
    /**
     * One adapter per category, each built from a table of emoji ID groups and a matching
     * thumbnail table; onCreate attaches only emojiAdapter to the list.
     */
    public EmojiAdapter         animalAdapter;
    public EmojiAdapter         heartAdapter;
    public EmojiAdapter         emojiAdapter;
    public EmojiAdapter         neonAdapter;
    public EmojiAdapter         mixAdapter;
    /**
     * Starts as a mutable ARGB_8888 copy of AppState.photo; applyCanvasSize replaces it with a
     * copy scaled to the fitted canvas size.
     */
    public Bitmap               sourceBitmap;

    /** Measured width/height of the design canvas (rlMain). */
    public int  canvasWidth  = 0;
    /**
     * Zero in both means the canvas has not been measured yet; CanvasSizeTask registers its layout
     * listener only in that state.
     */
    public int  canvasHeight = 0;

    /** Guard against overlapping pattern updates. */
    public boolean busy = false;


    /* ================================================================== *
     *  Lifecycle                                                          *
     * ================================================================== */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The binding must be inflated before any binding field is touched, so every later step in
        // this method follows setContentView.
        super.onCreate(savedInstanceState);

        /* Full-screen window. */
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Inflates activity_emoji_bg; every view reference in this class goes through this
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emoji_bg);

        /* Handler for the layout's menu bar. */
        binding.setActivity(new CornerStyler(this));

        /* AdMob banner. */
        AdRequest adRequest = new AdRequest.Builder().build();
        // onPause and onResume forward the activity lifecycle to this same banner.
        binding.adView.loadAd(adRequest);

        /* Store the application context. */
        AppContext.context = getApplicationContext().getApplicationContext();

        /* Show loading spinner. */
        binding.clProgress.setVisibility(View.VISIBLE);

        /* Copy the source bitmap. */
        sourceBitmap = AppState.photo.copy(Bitmap.Config.ARGB_8888, true);

        /* Show the source image. */
        binding.imgOriginal.setImageBitmap(sourceBitmap);

        /* Fit the canvas to the image once the layout is measured. */
        if (sourceBitmap != null) {
            // Passes the photo's pixel size so the fit can keep its aspect ratio; the real sizing
            // waits for the layout pass inside CanvasSizeTask.
            new CanvasSizeTask(EmojiBgActivity.this,
                    binding.rlParent,
                    sourceBitmap.getWidth(),
                    sourceBitmap.getHeight()).execute();
        }

        // A horizontal, non-reversed list, so emoji groups scroll sideways in table order.
        binding.rvEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEmoji.setHasFixedSize(true);

        /* Build emoji adapters. */
        animalAdapter = new EmojiAdapter(EmojiBgActivity.this, animalEmojiIds, animalThumbIds);
        // Each category pairs a group table with a thumbnail table of equal length: 10 and 10 for
        // animals, 13 and 13 for hearts, 11 and 11 for emoji, 10 and 10 for neon, 11 and 11 for
        // mix.
        heartAdapter = new EmojiAdapter(EmojiBgActivity.this, heartEmojiIds, heartThumbIds);
        emojiAdapter = new EmojiAdapter(EmojiBgActivity.this, emojiEmojiIds, emojiThumbIds);
        neonAdapter = new EmojiAdapter(EmojiBgActivity.this, neonEmojiIds, neonThumbIds);
        mixAdapter = new EmojiAdapter(EmojiBgActivity.this, mixEmojiIds, mixThumbIds);

        // The plain emoji set is the one shown first.
        binding.rvEmoji.setAdapter(emojiAdapter);

        /* Emoji pattern opacity SeekBar. */
        binding.seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar s, int p, boolean fromUser)
            {
                // The raw progress is shown as text and also drives the pattern layer's alpha.
                binding.tvProgressOpacity.setText("" + p);
                // Progress is mapped to view alpha by dividing by 100, e.g. a progress of 75 gives
                // alpha 0.75.
                binding.imgEmoji.setAlpha(p / 100f);
            }
            // Alpha follows every progress change, so the touch start and stop callbacks have
            // nothing to do.
            @Override public void onStartTrackingTouch(SeekBar s) {}
            @Override public void onStopTrackingTouch (SeekBar s) {}
        });

        /* Background image opacity SeekBar. */
        binding.seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar s, int p, boolean fromUser)
            {
                binding.tvProgressBlur.setText("" + p);
                // imgUser holds the blurred background after applyCanvasSize, so this slider fades
                // that layer; e.g. progress 40 gives alpha 0.4.
                binding.imgUser.setAlpha(p / 100f);
            }
            @Override public void onStartTrackingTouch(SeekBar s) {}
            @Override public void onStopTrackingTouch (SeekBar s) {}
        });
    }


    /* ================================================================== *
     *  Back / Exit                                                        *
     * ================================================================== */

    @Override
    public void onBackPressed()
    {
        // While any of the three option panels is open, back only closes the panels through
        // resetFilters and the page stays; these are the same panels resetFilters hides.
        if (binding.clEraseModeOptions.getVisibility()       == View.VISIBLE ||
                binding.clBlurOptions.getVisibility()          == View.VISIBLE ||
                binding.clEmojiOptions.getVisibility()          == View.VISIBLE)
        {
            resetFilters();
            return;
        }

        /* Confirm before leaving the page. */

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Html.fromHtml colours the message white for the dark dialog background;
        // setCancelable(false) means only the two buttons close the dialog.
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to exit this page?</font>"))
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls the platform back behaviour directly; calling this class's
                                // onBackPressed here would reach the confirmation dialog again
                                // instead of leaving.
                                EmojiBgActivity.super.onBackPressed();
                            }
                        })
                .setNegativeButton("No", null);


        // The dialog is created from the builder and then shown.
        AlertDialog exitAlert = builder.create();
        exitAlert.show();
        // The window background is set on the shown dialog so the white text sits on the editor's
        // background colour.
        exitAlert.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
    }


    /* ================================================================== *
     *  Activity Results                                                   *
     * ================================================================== */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 100 and 499 are handled below; the request code 101 used for SaveActivity
        // has no branch here.
        super.onActivityResult(requestCode, resultCode, data);

        // On request 100 with RESULT_OK, the photo is cut out again with whatever mask
        // AppState.personMask currently holds.
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            /* Cut the source image out with the current person mask. */
            ImageView cutoutView = binding.imgFocusUser;
            // The stored mask decides the output size; the photo is drawn at the origin without
            // scaling, so the two only line up pixel for pixel when they share a size.
            Bitmap mask = AppState.personMask;
            Bitmap masked = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_IN keeps the source colour only where the destination already has alpha, scaled
            // by that alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(masked);
            canvas.drawBitmap(mask, 0, 0, null);
            // The mask drawn first becomes the destination, so each photo pixel survives only
            // where the mask is opaque, e.g. mask alpha 0 gives a clear pixel and alpha 255 the
            // full photo pixel.
            canvas.drawBitmap(AppState.photo, 0, 0, paint);

            // The new cutout replaces the top layer.
            cutoutView.setImageBitmap(masked);
        }
        else if (requestCode == 499 && resultCode == 500)
        {
            /* Hand the result over to the save screen. */
            AppState.imageToSave = EditorState.bitmap;
            // EditorState.bitmap is handed to the save screen through AppState.imageToSave before
            // it starts.
            Intent saveIntent = new Intent(this, SaveActivity.class);
            // Results from the save screen come back with request code 101.
            startActivityForResult(saveIntent, 101);
        }
        else if (requestCode == 499 && resultCode == 999)
        {
            // Result code 999 on request 499 closes this screen without saving.
            finish();
        }
    }


    /* ================================================================== *
     *  Canvas Size Helpers                                                *
     * ================================================================== */

    /** Measures the canvas view after layout, then fits the image into it. */
    public class CanvasSizeTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * The view whose size defines the space the canvas may fill.
         */
        public View view;
        /**
         * width and height hold the photo's pixel size, not the view's.
         */
        public int  width;
        public int  height;

        /**
         * Only the view and the photo size are kept; the context argument is not stored.
         */
        public CanvasSizeTask(Context c, View v, int w, int h) { view = v; width = w; height = h; }

        @Override public void onPreExecute()
        {
            super.onPreExecute();
            // Once a measurement has been stored, the listener is not registered again.
            if (canvasWidth == 0 && canvasHeight == 0)
            {
                // A pre-draw listener runs on the UI thread after layout, when getMeasuredWidth
                // and getMeasuredHeight hold real values rather than zero.
                view.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener()
                        {
                            @Override
                            public boolean onPreDraw()
                            {
                                // Removed first so it fires once; applyCanvasSize changes the
                                // layout params, which triggers another layout and draw, so a
                                // listener left in place would resize and rebuild on each pass.
                                view.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Stores the measured size in the activity, which also stops later
                                // tasks from registering again.
                                EmojiBgActivity.this.canvasWidth  = view.getMeasuredWidth();
                                EmojiBgActivity.this.canvasHeight = view.getMeasuredHeight();
                                // The measured view size is the viewport and the photo size is the
                                // image to fit into it.
                                int[] sz = computeFitSize(
                                        EmojiBgActivity.this.canvasWidth,
                                        EmojiBgActivity.this.canvasHeight,
                                        width, height);
                                // Runs on the UI thread, which applyCanvasSize needs because it
                                // changes layout params and image views.
                                applyCanvasSize(sz[0], sz[1]);
                                // Returning true lets the current frame draw.
                                return true;
                            }
                        });
            }
        }

        /**
         * The background step does no work; the task's effect is the listener registered in
         * onPreExecute.
         */
        @Override public Void doInBackground(Void... v) { return null; }

        @Override
        public void onPostExecute(Void v)
        {
            // Nothing is done after the background step either.
            super.onPostExecute(v);
        }
    }

    /**
     * Resizes the canvas to the given size, builds the emoji pattern and the blurred
     * background, then starts segmentation via {@link SegmentationTask}.
     */
    public void applyCanvasSize(int w, int h)
    {
        // The cast requires rlParent's parent to be a RelativeLayout; with another parent type it
        // throws ClassCastException.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) binding.rlParent.getLayoutParams();
        lp.width  = w;
        lp.height = h;
        binding.rlParent.setLayoutParams(lp);

        /* Build the emoji pattern. */
        patternGenerator = new PatternView(this);
        // The pattern is rendered at the canvas size so it covers the whole canvas.
        patternGenerator.setSize(w, h);
        // This first render uses the pattern view's own emoji set until onEmojiSelected supplies
        // one.
        binding.imgEmoji.setImageBitmap(patternGenerator.getPatternEmoji());

        /* Background image - show source at canvas size. */
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h, true);
        // The scaled photo is shown at first and then replaced on the same view by the blurred
        // bitmap below, since ivBgInstance is binding.imgUser.
        binding.imgUser.setImageBitmap(sourceBitmap);

        /* Blurred background image. */
        ImageView ivBgInstance = binding.imgUser;

        // sourceBitmap now has the canvas size w by h.
        Bitmap srcBitmap = sourceBitmap;
        // Math.round on int dimensions returns them unchanged, so srcBitmap keeps the w by h size.
        srcBitmap = Bitmap.createScaledBitmap(srcBitmap,
                Math.round(srcBitmap.getWidth()),
                Math.round(srcBitmap.getHeight()), false);
        // blurredBitmap has the same size as srcBitmap and receives the blur result.
        Bitmap blurredBitmap = Bitmap.createBitmap(srcBitmap);

        // A RenderScript context is created for this call only and destroyed after the result is
        // copied out.
        android.renderscript.RenderScript rs =
                android.renderscript.RenderScript.create(this);
        // U8_4 matches the four 8-bit channels of ARGB_8888, which both allocations use.
        android.renderscript.ScriptIntrinsicBlur script =
                android.renderscript.ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
        // alloc is the blur input and blurred the output, each backed by its own bitmap.
        android.renderscript.Allocation alloc   = android.renderscript.Allocation.createFromBitmap(rs, srcBitmap);
        android.renderscript.Allocation blurred = android.renderscript.Allocation.createFromBitmap(rs, blurredBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 24 is close to the strongest blur
        // it allows.
        script.setRadius(24);
        script.setInput(alloc);
        script.forEach(blurred);
        // The copy runs before rs.destroy, since the allocations belong to that context.
        blurred.copyTo(blurredBitmap);
        rs.destroy();
        // The blurred image becomes the background layer that the background opacity slider fades.
        ivBgInstance.setImageBitmap(blurredBitmap);

        /* Start ML segmentation immediately. */
        new SegmentationTask().execute();
    }


    /* ================================================================== *
     *  ML Segmentation Task                                               *
     * ================================================================== */

    /**
     * Runs person segmentation on a background thread and returns the source image
     * cut out with the person mask.
     */
    public class SegmentationTask extends AsyncTask<Void, Void, Bitmap>
    {
        @Override
        public Bitmap doInBackground(Void... v)
        {
            // A new predictor is built on each run from PeopleModel settings via the shared
            // factory.
            PeopleModel options = new PeopleModel();
            ImageModel model = ModelFactories.factory.createPredictor(options);
            // The model reads the original photo, not the canvas-scaled sourceBitmap.
            Bitmap inputBitmap = AppState.photo;

            // The processor wraps the photo; process produces the bitmap fed to the model at
            // model.inputSize, and toImage later yields the image used for the cutout.
            ImageProcessor imageProcessor = new ImageProcessor(inputBitmap);
            // The timer covers preprocessing, inference and the per-pixel argmax.
            long timeBegin = System.currentTimeMillis();
            Bitmap b = imageProcessor.process(model.inputSize);
            // Reads pixels with b's own width as stride, while the loop below indexes by
            // inputSize, so b must come out at inputSize and model.pixels must hold at least that
            // many ints.
            b.getPixels(model.pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            // Rewinding makes the writes start at position 0 on every run.
            model.inputBuffer.rewind();
            // Pixels are written row by row, three floats each, in R, G, B order; alpha is
            // dropped.
            for (int y = 0; y < model.inputSize.getHeight(); ++y)
            {
                for (int x = 0; x < model.inputSize.getWidth(); ++x)
                {
                    int pixelValue = model.pixels[x + y * model.inputSize.getWidth()];

                    // Each 8-bit channel maps to the range -0.5 to 0.5, e.g. 0xFF8040 gives R 0.5,
                    // G about 0.002 and B about -0.249.
                    float r = (pixelValue >> 16 & 0xFF) / 255.0f - 0.5f;
                    float g = (pixelValue >> 8 & 0xFF) / 255.0f - 0.5f;
                    float bv = (pixelValue & 0xFF) / 255.0f - 0.5f;
                    model.inputBuffer.putFloat(r);
                    model.inputBuffer.putFloat(g);
                    model.inputBuffer.putFloat(bv);
                }
            }
            // Output is read with absolute offsets below, but the buffer starts at position 0 for
            // the run.
            model.outputBuffer.rewind();

            // The interpreter fills outputBuffer from inputBuffer in one call on this background
            // thread.
            model.interpreter.run(model.inputBuffer, model.outputBuffer);

            // Per output pixel, one array holds the winning label index and the other its score.
            int[][] maskColorLabels = new int[model.outputSize.getHeight()][model.outputSize.getWidth()];
            float[][] maskColorAlphaLevels = new float[model.outputSize.getHeight()][model.outputSize.getWidth()];
            for (int y = 0; y < model.outputSize.getHeight(); ++y)
            {
                // The output is laid out row, then column, then label, with labels.length floats
                // per pixel; yOffset counts floats, not bytes.
                int yOffset = y * model.outputSize.getWidth() * model.labels.length;
                for (int x = 0; x < model.outputSize.getWidth(); ++x)
                {
                    // Offset of the first label score of pixel (x, y), still in float units.
                    int xOffset = yOffset + x * model.labels.length;

                    // Starting at index 0 with value 0 means a pixel whose scores are all zero or
                    // negative is given label 0 with score 0.
                    int maxIndex = 0;
                    float maxValue = 0;
                    for (int i = 0; i < model.labels.length; ++i) {
                        // Absolute getFloat takes a byte offset, hence the factor of four; it does
                        // not move the buffer position.
                        float value = model.outputBuffer.getFloat((xOffset + i) * 4);
                        // Strict greater-than keeps the first label on ties, e.g. scores 0.1, 0.7,
                        // 0.2 give index 1 with 0.7.
                        if (value > maxValue) {
                            maxValue = value;
                            maxIndex = i;
                        }
                    }
                    maskColorLabels[y][x] = maxIndex;
                    maskColorAlphaLevels[y][x] = maxValue;
                }
            }


            Label[] labels = model.labels;
            Size outputSize = model.outputSize;

            long timeEnd = System.currentTimeMillis();
            // Logs the elapsed milliseconds to logcat under the activity's name.
            Log.d("EmojiBgActivity", "Predict Time:" + (timeEnd - timeBegin));

            // Only the PERSON label is coloured; all others map to transparent.
            Label targetLabel = Label.PERSON;
            int targetColor = Color.RED;
            int defaultColor = Color.TRANSPARENT;

            // Prepare color map
            int[] labelColors = new int[labels.length];
            for (int i = 0; i < labels.length; i++) {
                // Labels are matched by reference equality against Label.PERSON.
                labelColors[i] = (targetLabel == labels[i]) ? targetColor : defaultColor;
            }

            int width = outputSize.getWidth();
            int height = outputSize.getHeight();
            // One ARGB int per output pixel, row-major, for createBitmap.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int labelIndex = maskColorLabels[y][x];
                    float alpha = maskColorAlphaLevels[y][x];

                    // Pixels won by any label other than PERSON become fully clear.
                    if (labelColors[labelIndex] == defaultColor) {
                        pixels[y * width + x] = Color.TRANSPARENT;
                        continue;
                    }

                    // Smooth alpha between 0.3 and 0.5
                    if (alpha > 0.5f) {
                        pixels[y * width + x] = 0xFF000000 | (labelColors[labelIndex] & 0x00FFFFFF);
                    } else if (alpha < 0.3f) {
                        pixels[y * width + x] = Color.TRANSPARENT;
                    } else {
                        // Maps 0.3 to 0.5 onto 0 to 1, e.g. a score of 0.4 gives 0.5, which
                        // becomes 127.5 and then alpha 127, so the pixel is 0x7FFF0000.
                        float smoothAlpha = (alpha - 0.3f) / (0.5f - 0.3f); // Normalize
                        // Scales to 0 to 255; a score of exactly 0.5 reaches 255 and exactly 0.3
                        // gives 0, so the ramp meets both thresholds.
                        smoothAlpha = Math.max(0f, Math.min((float) 255 * smoothAlpha, (float) 255));
                        // The cast binds before the shift, so the integer alpha lands in the top
                        // byte; 255 shifted by 24 gives a negative int, which is still a valid
                        // ARGB value.
                        int blendedAlpha = (int) smoothAlpha << 24;
                        pixels[y * width + x] = blendedAlpha | (labelColors[labelIndex] & 0x00FFFFFF);

                    }
                }
            }
            // The mask bitmap has the model's output size, not the photo's.
            Bitmap bitmap = Bitmap.createBitmap(pixels, outputSize.getWidth(), outputSize.getHeight(), Bitmap.Config.ARGB_8888);

            // This RenderScript context comes from the ImageOps singleton instead of being created
            // for this call.
            RenderScript rs = ImageOps.getInstance().getRenderScript();

            Bitmap srcBitmap = Bitmap.createBitmap(bitmap);
            Allocation input = Allocation.createFromBitmap(rs, srcBitmap);
            Allocation output = Allocation.createFromBitmap(rs, bitmap);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // A radius of 1 only softens the mask's hard label edges before it is stretched.
            blur.setRadius(1f);
            blur.setInput(input);
            blur.forEach(output);
            // The softened mask ends up in srcBitmap, which is what gets drawn below.
            output.copyTo(srcBitmap);



            // With SRC_IN only the mask's alpha counts; its red colour is replaced by the photo
            // colours drawn over it.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The processor's image sets the size of the result.
            Bitmap overlayBitmap = imageProcessor.toImage().toBitmap();

            // The destination rectangle stretches the small mask over the whole image, so a mask
            // at the model's output size scales up to the image's full width and height.
            RectF dst = new RectF(0, 0, (float) overlayBitmap.getWidth(), (float) overlayBitmap.getHeight());

            Bitmap resultBitmap = Bitmap.createBitmap(overlayBitmap.getWidth(), overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(resultBitmap);
            // The mask goes down first so it acts as the destination for the SRC_IN draw.
            newCanvas.drawBitmap(srcBitmap, null, dst, null);
            // Each image pixel keeps its colour only where the stretched mask has alpha, giving
            // the person cut out on a clear background.
            newCanvas.drawBitmap(overlayBitmap, 0, 0, paint);
            return resultBitmap;
        }

        @Override
        public void onPostExecute(Bitmap coloredMask)
        {
            // Runs on the UI thread, so views can be updated here.
            super.onPostExecute(coloredMask);

            if (coloredMask != null) {
                // The cutout becomes the top layer above the pattern and the background.
                binding.imgFocusUser.setImageBitmap(coloredMask);

                // A mutable copy is stored for onActivityResult, which reuses it as the mask for
                // request code 100.
                AppState.personMask = coloredMask.copy(Bitmap.Config.ARGB_8888, true);

            } else {
                // Shown when the background step produced no bitmap.
                Toast.makeText(EmojiBgActivity.this, "Person not detected, please click Focus.", Toast.LENGTH_SHORT).show();
            }

            // Runs whether or not a cutout was produced, so the spinner is always hidden and both
            // lower layers are revealed.
            binding.clProgress.setVisibility(View.INVISIBLE);
            binding.imgEmoji.setVisibility(View.VISIBLE);
            binding.imgUser.setVisibility(View.VISIBLE);

        }
    }


    /* ================================================================== *
     *  Emoji Selection Callback                                           *
     * ================================================================== */

    @Override
    public void onEmojiSelected(int[] resourceIds)
    {
        // The flag is checked and set around a pattern rebuild that runs entirely inside this
        // call.
        if (!busy)
        {
            busy = true;
            // patternGenerator must already exist, so this relies on applyCanvasSize having run;
            // the new group replaces the current emoji set.
            patternGenerator.setEmojis(resourceIds);
            // Re-renders at the canvas size set in applyCanvasSize and replaces the pattern
            // layer's bitmap.
            binding.imgEmoji.setImageBitmap(patternGenerator.getPatternEmoji());
            busy = false;
        }
        else
        {
            // Shown when a pick arrives while the flag is set.
            Toast.makeText(EmojiBgActivity.this, "Wait", Toast.LENGTH_SHORT).show();
        }
    }


    /* ================================================================== *
     *  Utility                                                            *
     * ================================================================== */

    /**
     * Computes a size that fits {@code imgW x imgH} inside a viewport
     * {@code viewW x viewH} without exceeding either dimension.
     */
    public int[] computeFitSize(float viewW, float viewH, float imgW, float imgH)
    {
        // result holds the fitted width and height, truncated to int.
        int[] result = new int[2];
        // Each ratio is the fraction by which the image exceeds the view on that axis, negative
        // when it is smaller.
        float ratioW = (imgW - viewW) / imgW;
        float ratioH = (imgH - viewH) / imgH;

        // One minus the larger ratio is the smaller of viewW/imgW and viewH/imgH, e.g. view 1080
        // by 1500 and image 2000 by 1000 give ratios 0.46 and -0.5, a scale of 0.54 and a size of
        // 1080 by 540.
        float usedRatio = ratioW > ratioH ? 1f + (-1f * ratioW) : 1f + (-1f * ratioH);

        // Small images scale up as well, e.g. 500 by 500 in an 800 by 1000 view gives ratios -0.6
        // and -1, a scale of 1.6 and 800 by 800.
        result[0] = (int) (imgW * usedRatio);
        result[1] = (int) (imgH * usedRatio);
        return result;
    }


    /* ================================================================== *
     *  Activity Lifecycle (ad pause/resume)                              *
     * ================================================================== */

    @Override public void onPause()  { super.onPause();  binding.adView.pause(); }
    /**
     * Together with onPause, keeps the banner's pause state in step with the activity.
     */
    @Override public void onResume() { super.onResume(); binding.adView.resume(); }


    /* ================================================================== *
     *  Helper Inner Classes                                               *
     * ================================================================== */

    /** Applies rounded corner drawables to menu bar buttons. */
    public class CornerStyler
    {
        /**
         * Stored as the layout's activity binding variable in onCreate.
         */
        public Context context;
        /**
         * Gives binding expressions access to the outer activity through this helper.
         */
        public final EmojiBgActivity emojiBgActivity = EmojiBgActivity.this;

        /**
         * Keeps the activity as its context.
         */
        public CornerStyler(Activity activity) { this.context = activity; }

        /**
         * Puts the same rounded-corner background on all five category labels.
         */
        public final void applyCornerStyle()
        {
            binding.tvAnimals.setBackgroundResource(R.drawable.text_curve_corner);
            binding.tvHeart.setBackgroundResource(R.drawable.text_curve_corner);
            binding.tvEmoji.setBackgroundResource(R.drawable.text_curve_corner);
            binding.tvNeon.setBackgroundResource(R.drawable.text_curve_corner);
            binding.tvMix.setBackgroundResource(R.drawable.text_curve_corner);
        }
    }

    /** Clears the menu ColorFilters and hides all sub-panels. */
    public final void resetFilters()
    {
        // Clearing the colour filters drops the tint from all three tool icons.
        binding.imgEraseMode.setColorFilter(null);
        binding.imgBlur.setColorFilter(null);
        binding.imgEmojiTool.setColorFilter(null);
        // INVISIBLE keeps the panels' layout space, and these three are the panels onBackPressed
        // checks.
        binding.clEraseModeOptions.setVisibility(View.INVISIBLE);
        binding.clBlurOptions.setVisibility(View.INVISIBLE);
        binding.clEmojiOptions.setVisibility(View.INVISIBLE);
        // The close button is hidden along with the panels.
        binding.imgClosePanel.setVisibility(View.INVISIBLE);
    }


    /* ================================================================== *
     *  Emoji Resource ID Tables                                          *
     * ================================================================== */

    public int[][] animalEmojiIds = {
            { R.drawable.animal_a_1, R.drawable.animal_a_2, R.drawable.animal_a_3 },
            { R.drawable.animal_b_1, R.drawable.animal_b_2, R.drawable.animal_b_3, R.drawable.animal_b_4 },
            { R.drawable.animal_c_1, R.drawable.animal_c_2, R.drawable.animal_c_3, R.drawable.animal_c_4 },
            { R.drawable.animal_d_1, R.drawable.animal_d_2, R.drawable.animal_d_3, R.drawable.animal_d_4 },
            { R.drawable.animal_e_1, R.drawable.animal_e_2, R.drawable.animal_e_3,
                    R.drawable.animal_e_4, R.drawable.animal_e_5, R.drawable.animal_e_6 },
            { R.drawable.animal_f_1, R.drawable.animal_f_2 },
            { R.drawable.animal_g_1, R.drawable.animal_g_2, R.drawable.animal_g_3 },
            { R.drawable.animal_h_1, R.drawable.animal_h_2, R.drawable.animal_h_3,
                    R.drawable.animal_h_4, R.drawable.animal_h_5 },
            { R.drawable.animal_i_1, R.drawable.animal_i_2 },
            { R.drawable.animal_j_1, R.drawable.animal_j_2, R.drawable.animal_j_3 }
    };

    /**
     * Each row is one selectable heart group, from one to four IDs; its 13 rows match the 13 heart
     * thumbnails.
     */
    public int[][] heartEmojiIds = {
            { R.drawable.heart_a_1, R.drawable.heart_a_2 },
            { R.drawable.heart_b_1, R.drawable.heart_b_2 },
            { R.drawable.heart_c_1, R.drawable.heart_c_2, R.drawable.heart_c_3 },
            { R.drawable.heart_d_1, R.drawable.heart_d_2, R.drawable.heart_d_3, R.drawable.heart_d_4 },
            { R.drawable.heart_e_1, R.drawable.heart_e_2 },
            { R.drawable.heart_f_1, R.drawable.heart_f_2, R.drawable.heart_f_3 },
            { R.drawable.heart_g_1, R.drawable.heart_g_2, R.drawable.heart_g_3 },
            { R.drawable.heart_h_1, R.drawable.heart_h_2, R.drawable.heart_h_3 },
            { R.drawable.heart_i_1, R.drawable.heart_i_2, R.drawable.heart_i_3 },
            { R.drawable.heart_j_1 },
            { R.drawable.heart_k_1, R.drawable.heart_k_2 },
            { R.drawable.heart_l_1, R.drawable.heart_l_2 },
            { R.drawable.heart_m_1, R.drawable.heart_m_2, R.drawable.heart_m_3 }
    };

    /**
     * Eleven emoji groups of two to four IDs, matching the eleven emoji thumbnails.
     */
    public int[][] emojiEmojiIds = {
            { R.drawable.emoji_a_1, R.drawable.emoji_a_2 },
            { R.drawable.emoji_b_1, R.drawable.emoji_b_2, R.drawable.emoji_b_3 },
            { R.drawable.emoji_c_1, R.drawable.emoji_c_2, R.drawable.emoji_c_3, R.drawable.emoji_c_4 },
            { R.drawable.emoji_d_1, R.drawable.emoji_d_2, R.drawable.emoji_d_3, R.drawable.emoji_d_4 },
            { R.drawable.emoji_e_1, R.drawable.emoji_e_2, R.drawable.emoji_e_3 },
            { R.drawable.emoji_f_1, R.drawable.emoji_f_2, R.drawable.emoji_f_3 },
            { R.drawable.emoji_g_1, R.drawable.emoji_g_2, R.drawable.emoji_g_3 },
            { R.drawable.emoji_h_1, R.drawable.emoji_h_2, R.drawable.emoji_h_3 },
            { R.drawable.emoji_i_1, R.drawable.emoji_i_2 },
            { R.drawable.emoji_j_1, R.drawable.emoji_j_2, R.drawable.emoji_j_3 },
            { R.drawable.emoji_k_1, R.drawable.emoji_k_2 }
    };

    /**
     * Ten neon groups of one to three IDs, matching the ten neon thumbnails.
     */
    public int[][] neonEmojiIds = {
            { R.drawable.neon_a_1, R.drawable.neon_a_2 },
            { R.drawable.neon_b_1, R.drawable.neon_b_2 },
            { R.drawable.neon_c_1, R.drawable.neon_c_2, R.drawable.neon_c_3 },
            { R.drawable.neon_d_1, R.drawable.neon_d_2 },
            { R.drawable.neon_e_1, R.drawable.neon_e_2 },
            { R.drawable.neon_f_1, R.drawable.neon_f_2, R.drawable.neon_f_3 },
            { R.drawable.neon_g_1, R.drawable.neon_g_2 },
            { R.drawable.neon_h_1, R.drawable.neon_h_2, R.drawable.neon_h_3 },
            { R.drawable.neon_i_1, R.drawable.neon_i_2, R.drawable.neon_i_3 },
            { R.drawable.neon_j_1 }
    };

    /**
     * Each of the eleven mix rows holds four IDs taken from the other four categories.
     */
    public int[][] mixEmojiIds = {
            { R.drawable.animal_a_1,  R.drawable.heart_a_2,  R.drawable.emoji_a_2,  R.drawable.neon_a_1  },
            { R.drawable.neon_b_1,    R.drawable.animal_b_2, R.drawable.heart_b_2,  R.drawable.emoji_b_2 },
            { R.drawable.emoji_c_1,   R.drawable.neon_c_2,   R.drawable.animal_c_3, R.drawable.heart_c_3 },
            { R.drawable.neon_d_1,    R.drawable.emoji_d_2,  R.drawable.heart_d_3,  R.drawable.animal_d_4 },
            { R.drawable.emoji_e_1,   R.drawable.heart_e_2,  R.drawable.animal_e_3, R.drawable.neon_e_2  },
            { R.drawable.heart_f_1,   R.drawable.animal_f_2, R.drawable.neon_f_3,   R.drawable.emoji_f_1 },
            { R.drawable.animal_g_1,  R.drawable.heart_g_2,  R.drawable.emoji_g_3,  R.drawable.neon_g_2  },
            { R.drawable.neon_h_1,    R.drawable.animal_h_2, R.drawable.heart_h_3,  R.drawable.emoji_h_2 },
            { R.drawable.emoji_i_1,   R.drawable.neon_i_2,   R.drawable.animal_i_1, R.drawable.heart_i_1 },
            { R.drawable.emoji_j_1,   R.drawable.neon_j_1,   R.drawable.heart_j_1,  R.drawable.animal_b_2 },
            { R.drawable.emoji_k_1,   R.drawable.heart_k_2,  R.drawable.animal_d_1, R.drawable.neon_g_2  }
    };


    /* ================================================================== *
     *  Thumbnail Resource IDs                                             *
     * ================================================================== */

    public int[] animalThumbIds = {
            R.drawable.animal_t1,  R.drawable.animal_t2,  R.drawable.animal_t3,
            R.drawable.animal_t4,  R.drawable.animal_t5,  R.drawable.animal_t6,
            R.drawable.animal_t7,  R.drawable.animal_t8,  R.drawable.animal_t9,
            R.drawable.animal_t10
    };

    /**
     * Thirteen entries, one for each row of heartEmojiIds.
     */
    public int[] heartThumbIds = {
            R.drawable.heart_t1,  R.drawable.heart_t2,  R.drawable.heart_t3,
            R.drawable.heart_t4,  R.drawable.heart_t5,  R.drawable.heart_t6,
            R.drawable.heart_t7,  R.drawable.heart_t8,  R.drawable.heart_t9,
            R.drawable.heart_t10, R.drawable.heart_t11, R.drawable.heart_t12,
            R.drawable.heart_t13
    };

    /**
     * Eleven entries, one for each row of emojiEmojiIds.
     */
    public int[] emojiThumbIds = {
            R.drawable.emoji_t1, R.drawable.emoji_t2, R.drawable.emoji_t3, R.drawable.emoji_t4,
            R.drawable.emoji_t5, R.drawable.emoji_t6, R.drawable.emoji_t7, R.drawable.emoji_t8,
            R.drawable.emoji_t9, R.drawable.emoji_t10, R.drawable.emoji_t11
    };

    /**
     * Ten entries, one for each row of neonEmojiIds; they are listed in this order, with neon_t9
     * after neon_t4.
     */
    public int[] neonThumbIds = {
            R.drawable.neon_t1, R.drawable.neon_t2, R.drawable.neon_t3, R.drawable.neon_t4,
            R.drawable.neon_t9, R.drawable.neon_t5, R.drawable.neon_t6, R.drawable.neon_t7,
            R.drawable.neon_t8, R.drawable.neon_t10
    };

    /**
     * Eleven entries, one for each row of mixEmojiIds.
     */
    public int[] mixThumbIds = {
            R.drawable.mix_t1, R.drawable.mix_t2, R.drawable.mix_t3, R.drawable.mix_t4,
            R.drawable.mix_t5, R.drawable.mix_t6, R.drawable.mix_t7, R.drawable.mix_t8,
            R.drawable.mix_t9, R.drawable.mix_t10, R.drawable.mix_t11
    };

}

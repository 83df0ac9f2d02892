/*
 * Vignette panel. loadBitmap copies the picture and starts a ScaleTask, which shows a progress
 * dialog and waits for the container's first frame. On that frame it fits the picture's size into
 * the measured container with computeFitSize and passes the result to applySize, which sizes
 * rlParent and hands the rect and bitmap to the vignette view. captureBitmap snapshots rlParent
 * with the vignette controls hidden. The context must be an Activity, since the constructor casts
 * it and the progress dialog is built on it.
 */
package editor.vignette;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.editor.binding.VignetteToolBase;

import static com.zalmera.emojibackground.R.layout.layout_vignette;
import static it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_IF_BIGGER;

public class VignettePanel extends FrameLayout {

    /**
     * Data-binding access to the inflated layout_vignette views.
     */
    public VignetteToolBase binding;

    /**
     * Mutable copy made by loadBitmap; applySize shows it, so loadBitmap must run first.
     */
    public Bitmap sourceBitmap;

    public Activity activity;

    public VignettePanel(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout_vignette, this, true);
        binding.setState(new ContextHolder(context));
        activity = (Activity) context;

        binding.vignetteView.setDisplayType(FIT_IF_BIGGER);
        binding.outerSeekBar.setOnSeekBarChangeListener(new VignetteIntensityListener(this));
        binding.innerSeekBar.setOnSeekBarChangeListener(new VignetteFeatherListener(this));
    }

    public class ContextHolder {
        public Context context;
        public VignettePanel vignettePanel = VignettePanel.this;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    private Bitmap getBitmap() {
        // Hides the vignette outline and handles so that only the picture and its shading reach
        // the snapshot.
        binding.vignetteView.setShowControls(false);
        binding.rlParent.setDrawingCacheEnabled(true);
        binding.rlParent.buildDrawingCache();
        // Copied because the cache bitmap belongs to the view and is released when caching is
        // turned off on the next line.
        Bitmap bmp = binding.rlParent.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.rlParent.setDrawingCacheEnabled(false); // clear drawing cache
        return bmp;
    }

    public void loadBitmap(Bitmap newBitmap) {
        sourceBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The picture's own size becomes the target that the container will be fitted against.
        new ScaleTask(binding.rlParent, sourceBitmap.getWidth(), sourceBitmap.getHeight()).execute();
    }

    public void applySize(int width, int height) {
        RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) binding.rlParent.getLayoutParams();
        relativeLayoutParams2.width = width;
        relativeLayoutParams2.height = height;
        binding.rlParent.setLayoutParams(relativeLayoutParams2);

        RectF rect = new RectF(0, 0, width, height);
        binding.vignetteView.setRect(rect);
        // Set after the size, so FIT_XY stretches it into a rect that already has the picture's
        // aspect and does not distort it.
        binding.vignetteView.setImageBitmap(sourceBitmap);
        binding.vignetteView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public boolean isReady() {
        return true;
    }

    public class ScaleTask extends AsyncTask<Void, Void, Void> {
        public RelativeLayout container;
        public int targetWidth;
        public int targetHeight;
        public ProgressDialog progressDialog;

        public ScaleTask(RelativeLayout container, int targetWidth, int targetHeight) {
            this.container = container;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            // Built on the activity, which a dialog needs as its window context.
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The container's measured size is known only once a frame is about to draw, so the
            // fit waits for that point.
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first, so the fit runs only for the first frame after the
                    // load; returning true lets that frame draw.
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    viewWidth = container.getMeasuredWidth();
                    viewHeight = container.getMeasuredHeight();
                    int[] fitSize = computeFitSize(viewWidth, viewHeight, targetWidth, targetHeight);
                    applySize(fitSize[0], fitSize[1]);
                    return true;
                }
            });
        }

        @Override
        protected Void doInBackground(Void... params) {
            // No background work runs, so onPostExecute dismisses the dialog right after it shows;
            // the fit itself happens later, on the pre-draw callback.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Container size measured in the first pre-draw after loadBitmap; 0 until then.
     */
    public int viewWidth;
    public int viewHeight;

    // Scales (maskW, maskH) uniformly so that it fits within (origW, origH).
    public int[] computeFitSize(float origW, float origH, float maskW, float maskH) {
        int[] rst = new int[2];
        // Example: a 1080x1500 container and a 200x300 picture give xScale = (200-1080)/200 = -4.4
        // and yScale = (300-1500)/300 = -4.
        float xScale = (maskW-origW)/maskW;
        float yScale = (maskH-origH)/maskH;
        float smallScale = xScale>yScale ? xScale : yScale;
        // 1 minus the larger of (1 - origW/maskW) and (1 - origH/maskH) is the smaller ratio; in
        // the example, -4 gives a factor of 5.
        xScale = smallScale*(-1) + 1;
        yScale = xScale;

        // Both sides use the same factor, so the aspect ratio is kept; the example yields
        // 1000x1500, with the height filling the container.
        maskH *= xScale;
        maskW *= yScale;

        // The int casts truncate, so a side can come out one pixel short.
        rst[0] = (int) maskW;
        rst[1] = (int) maskH;
        return rst;
    }

    public Bitmap captureBitmap() {
        if (isReady()) {
            return getBitmap();
        } else {
            return null;
        }
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

}

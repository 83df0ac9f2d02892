/*
 * Colour splash tool panel. The constructor inflates layout_splash, sets a SplashContextHolder as
 * the presenter, and fills a horizontal swatch list whose adapter is given this panel as its
 * SplashColorListener. Each colour pick runs a ColorChangeTask on the bitmap passed to setBitmap;
 * rootLayout is shown while it works, and the result goes to splashView's multi-colour mode.
 */
package app.ui.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.emojibackground.R;
import app.common.ui.recycler.RecyclerSetup;
import app.editor.binding.SplashToolBinding;
import app.ui.splash.color.ColorSwatchAdapter;
import app.ui.splash.color.SplashColorListener;

import com.dormemex.rgbJni.RGBColorChangeR;

public class SplashPanel extends FrameLayout implements SplashColorListener {
    public Bitmap bitmap;
    public SplashToolBinding binding;

    public Bitmap captureBitmap() {
        // isReady always returns true, so this always returns splashView's final bitmap.
        if (isReady()) {
            return getBitmap();
        }
        return null;
    }

    private Bitmap getBitmap() {
        return this.binding.splashView.getFinalBitmap();
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The reference is kept as given, not copied. setBitmap must run before any colour pick,
        // because ColorChangeTask copies this.bitmap and a null bitmap throws.
        this.binding.splashView.setBitmap(this.bitmap, null);
    }

    @Override
    public void onColorSelected(String color) {
        // Resets the two icons to the idle tint before the colour work starts.
        this.binding.thirdImage.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        this.binding.secondImage.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        new ColorChangeTask(this.bitmap, color).execute(new Void[0]);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public SplashPanel(Context context) {
        super(context);
        this.binding = (SplashToolBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_splash, this, true);
        this.binding.setPresenter(new SplashContextHolder(context));
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, this.binding.listView);
        this.binding.listView.setAdapter(new ColorSwatchAdapter(context, this));
    }

    public class SplashContextHolder {
        public Context context;
        /**
         * Set to the enclosing panel when the holder is created.
         */
        public SplashPanel owner = SplashPanel.this;

        public SplashContextHolder(Context context) {
            this.context = context;
        }
    }

    public class ColorChangeTask extends AsyncTask<Void, Void, Bitmap> {
        public String hex;
        public Bitmap bitmap;

        @Override
        public Bitmap doInBackground(Void... params) {
            // hex must have the form "#RRGGBB"; for example, "#FF8000" gives 255, 128, 0. A
            // shorter string throws StringIndexOutOfBoundsException and non-hex digits throw
            // NumberFormatException, both on the background thread.
            String str = this.hex;
            // Split "#RRGGBB" into its red, green and blue components
            int[] rgb = {Integer.valueOf(str.substring(1, 3), 16).intValue(), Integer.valueOf(str.substring(3, 5), 16).intValue(), Integer.valueOf(str.substring(5, 7), 16).intValue()};
            // The native call is handed two separate mutable copies, never this.bitmap itself.
            return RGBColorChangeR.applyRgbMask(this.bitmap.copy(Bitmap.Config.ARGB_8888, true), this.bitmap.copy(Bitmap.Config.ARGB_8888, true), rgb[0], rgb[1], rgb[2]);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so splashView is updated here. Then rootLayout,
            // which was shown in onPreExecute, is hidden again.
            SplashPanel.this.binding.splashView.setMultiColorMode(result);
            SplashPanel.this.binding.rootLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            SplashPanel.this.binding.rootLayout.setVisibility(View.VISIBLE);
        }

        public ColorChangeTask(Bitmap bitmap, String hex) {
            this.hex = hex;
            this.bitmap = bitmap;
        }
    }
}

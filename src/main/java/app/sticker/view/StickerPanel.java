/*
 * A FrameLayout sticker picker. A horizontal StickerAdapter list reports a chosen drawable id
 * through onStickerSelected, which adds it to the sticker view as a DrawableSticker.
 * setPreviewBitmap stores a copy of the incoming image and sizes rootLayout to its aspect ratio.
 * The layout-bound ContextHolder's open action snapshots rootLayout and hands the bitmap to the
 * hosting EditorPage; its back action forwards to that page's back handling.
 */
package app.sticker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.zalmera.editor.EditorPage;

import app.common.ui.recycler.RecyclerSetup;
import app.drawable.DrawableIds;
import com.zalmera.emojibackground.R;
import app.editor.binding.StickerToolBaseBinding;
import app.sticker.view.adapter.StickerAdapter;
import app.sticker.view.adapter.StickerSelectionListener;

public class StickerPanel extends FrameLayout implements StickerSelectionListener {

    public final Context context;
    public StickerToolBaseBinding binding;
    public Bitmap bitmap;

    public StickerPanel(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_sticker, this, true);
        // Layout state object; its click handlers need the context to be an EditorPage.
        binding.setState(new ContextHolder(context));
        this.context = context;
        // Requires an Activity context; otherwise this cast throws ClassCastException.
        Activity activity = (Activity) this.context;
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.stickerList);
        binding.stickerList.setAdapter(new StickerAdapter(
                this.context, this));
    }

    /**
     * Adds and removes a logo sticker, then copies rootLayout's drawing cache into a mutable
     * ARGB_8888 bitmap before disabling caching, which releases the cached image.
     */
    private Bitmap getBitmap() {
        Drawable drawable = ContextCompat.getDrawable(context,
                DrawableIds.logo);
        binding.stickerView.addSticker(
                new DrawableSticker(drawable));
        binding.stickerView.removeCurrentSticker();
        binding.rootLayout.setDrawingCacheEnabled(true);
        binding.rootLayout.buildDrawingCache();
        Bitmap myBitmap = binding.rootLayout.getDrawingCache().copy(
                Bitmap.Config.ARGB_8888, true);
        binding.rootLayout.setDrawingCacheEnabled(false);
        return myBitmap;
    }

    @Override
    public void onStickerSelected(int resourceId) {
        // Each selection adds a new sticker, so picking the same one twice adds two.
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        binding.stickerView.addSticker(new DrawableSticker(drawable));
    }

    public class ContextHolder {
        public Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }

        /**
         * Casts the context to EditorPage, so any other context throws ClassCastException.
         */
        public void openToolClick(View view) {
            ((EditorPage) context).binding.editor.commitBitmap(captureBitmap());
        }

        public void backClick(View view) {
            ((EditorPage) context).onBackPressed();
        }
    }

    public void setPreviewBitmap(Bitmap mBitmap) {
        bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        // E.g. a 1080x1920 source gives "1080:1920", so rootLayout keeps that aspect ratio.
        layoutParams.dimensionRatio = mBitmap.getWidth() + ":" + mBitmap.getHeight();
        binding.rootLayout.setLayoutParams(layoutParams);
        binding.addButton.setImageBitmap(bitmap);
    }

    /**
     * Always true; captureBitmap ignores the result.
     */
    public boolean isEditorReady() {
        return true;
    }

    public Bitmap captureBitmap() {
        isEditorReady();
        return getBitmap();
    }

    /**
     * Reports a handled click without running any click listener.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

}

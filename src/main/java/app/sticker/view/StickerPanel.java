package app.sticker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.i.e.a_2;
import b.l.f_2;

import c.f.a.a.c_2;

import app.common.ui.recycler.RecyclerSetup;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.editor.binding.StickerToolBaseBinding;
import app.sticker.view.adapter.StickerAdapter;
import app.sticker.view.adapter.StickerSelectionListener;

public class StickerPanel extends FrameLayout implements StickerSelectionListener {

    public final Context context;
    public StickerToolBaseBinding binding;
    public Bitmap bitmap;

    public StickerPanel(Context context) {
        super(context);
        binding = f_2.a(LayoutInflater.from(context),
                LayoutIds.layout_sticker, this, true);
        binding.setState(new ContextHolder(context));
        this.context = context;
        Activity activity = (Activity) this.context;
        RecyclerSetup.applyLinearLayout(0, false, binding.stickerList);
        binding.stickerList.setAdapter(new StickerAdapter(
                this.context, this));
    }

    private Bitmap getBitmap() {
        Drawable drawable = a_2.c(context,
                DrawableIds.logo);
        binding.stickerView.a(
                new c_2(drawable));
        binding.stickerView.e();
        binding.rootLayout.setDrawingCacheEnabled(true);
        binding.rootLayout.buildDrawingCache();
        Bitmap myBitmap = binding.rootLayout.getDrawingCache().copy(
                Bitmap.Config.ARGB_8888, true);
        binding.rootLayout.setDrawingCacheEnabled(false);
        return myBitmap;
    }

    @Override
    public void onStickerSelected(int resourceId) {
        Drawable drawable = a_2.c(context, resourceId);
        binding.stickerView.a(new c_2(drawable));
    }

    public class ContextHolder {
        public Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public void setPreviewBitmap(Bitmap mBitmap) {
        bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        layoutParams.B = mBitmap.getWidth() + ":" + mBitmap.getHeight();
        binding.rootLayout.setLayoutParams(layoutParams);
        binding.addButton.setImageBitmap(bitmap);
    }

    public boolean isEditorReady() {
        return true;
    }

    public Bitmap captureBitmap() {
        isEditorReady();
        return getBitmap();
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

}

/*
 * Binds the erase screen's widgets to two inputs. One is an observable EmojiPreviewModel whose
 * hardness, opacity, size and bitmap fill seek bars, number labels and the zoom button image. The
 * other is an EraseActivityHandler that the click listeners call into. Setters and field-change
 * callbacks only OR bits into dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and touches only the views whose bits are set. Listener objects
 * are created once, kept in fields and re-pointed at the current handler on each rebind.
 */
package app.binding;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.save.EmojiPreviewModel;

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.custom.EraserView;
import com.zalmera.emojibackground.view.EraseActivity;
import com.zalmera.emojibackground.view.TempView;

public class EraseBindingImpl extends EraseBinding  {

    /**
     * No include tags, so mapBindings is given null for included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to binding array slots 17 to 26 for views found by id; the constructor takes
     * slots 0 to 16 from the bindings array and clears the tags on those views.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_header, 17);
        viewsWithIds.put(R.id.tvTitle, 18);
        viewsWithIds.put(R.id.tempView, 19);
        viewsWithIds.put(R.id.eraseView, 20);
        viewsWithIds.put(R.id.seekLayout, 21);
        viewsWithIds.put(R.id.tv_size, 22);
        viewsWithIds.put(R.id.cl_opacity, 23);
        viewsWithIds.put(R.id.tv_opacity, 24);
        viewsWithIds.put(R.id.tv_hardness, 25);
        viewsWithIds.put(R.id.cl_footer, 26);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 64. Bit
     * 1 is the preview model, 2 the erase handler, 4, 8, 16 and 32 single preview fields, and 64 a
     * full rebind.
     */
    public long dirtyFlags = -1L;
    /**
     * Cached listeners, created lazily in executeBindings and reused across rebinds so that only
     * their handler changes.
     */
    public EraseListener eraseListener;
    public SaveListener saveListener;
    public ZoomListener zoomListener;
    public ResetListener resetListener;
    public BackListener backListener;
    public BrushListener brushListener;

    public EraseBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 27 is the size of the bindings array, one slot for each index from 0 to 26.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, includes, viewsWithIds));
    }

    private EraseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts each slot to the type EraseBinding expects, in that constructor's parameter order;
        // the local field count of 1 gives the single observable slot that setPreviewData
        // registers.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[23], (EraserView) bindings[20], (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[13], (ImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[3], (SeekBar) bindings[9], (SeekBar) bindings[7], (SeekBar) bindings[5], (LinearLayout) bindings[21], (TempView) bindings[19], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[25], (TextView) bindings[16], (TextView) bindings[24], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[22], (TextView) bindings[18]);
        // Clearing each tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other use.
        undoButton.setTag(null);
        redoButton.setTag(null);
        zoomButton.setTag(null);
        brushButton.setTag(null);
        eraseModeButton.setTag(null);
        previewImage.setTag(null);
        overlayImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        sizeSeekBar.setTag(null);
        hardnessSeekBar.setTag(null);
        opacitySeekBar.setTag(null);
        labelSize.setTag(null);
        labelHardness.setTag(null);
        valueSize.setTag(null);
        valueHardness.setTag(null);
        labelOpacity.setTag(null);
        valueOpacity.setTag(null);
        // Stores this binding on the root view under the data binding id, so the library can find
        // it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit and schedules the first executeBindings; no view is filled
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int viewPreviewSizeInt = 0;
        String previewOpacity = null;
        int viewPreviewHardnessInt = 0;
        BitmapDrawable viewPreviewZoomMode = null;
        String viewPreviewSize = null;
        int viewPreviewSizeInt1 = 0;
        String previewHardness = null;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and then cleared under the lock, so a setter racing with this
            // pass re-dirties the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmojiPreviewModel emojiPreviewModel = this.mPreviewData;
        EraseActivity.EraseActivityHandler eraseState = this.mEraseState;
        // 125 is every preview-related bit (1, 4, 8, 16, 32, 64); when none is set, the model is
        // not read at all.
        if (((dirtyFlags & 125) != 0)) {
            // 97 = 64|32|1: hardness is read into viewPreviewSizeInt and shown as text. For
            // example, hardness 40 gives progress 40 and the string "40"; a null model yields 0
            // and "0".
            if (((dirtyFlags & 97) != 0)) {
                if (emojiPreviewModel != null) {
                    viewPreviewSizeInt = emojiPreviewModel.hardness;
                }
                viewPreviewSize = Integer.toString(viewPreviewSizeInt);
            }
            // 69 = 64|4|1: builds a fresh BitmapDrawable from the model's bitmap using its
            // context's resources; with a null model the drawable stays null and the zoom button
            // image is cleared.
            if (((dirtyFlags & 69) != 0)) {
                if (emojiPreviewModel != null) {
                    viewPreviewZoomMode = new BitmapDrawable(emojiPreviewModel.context.getResources(), emojiPreviewModel.bitmap);
                }
            }
            // 81 = 64|16|1: opacity goes into viewPreviewSizeInt1 and previewHardness, whatever
            // their names say.
            if (((dirtyFlags & 81) != 0)) {
                if (emojiPreviewModel != null) {
                    viewPreviewSizeInt1 = emojiPreviewModel.opacity;
                }
                previewHardness = Integer.toString(viewPreviewSizeInt1);
            }
            // 73 = 64|8|1: size goes into viewPreviewHardnessInt and previewOpacity.
            if (((dirtyFlags & 73) != 0)) {
                if (emojiPreviewModel != null) {
                    viewPreviewHardnessInt = emojiPreviewModel.size;
                }
                previewOpacity = Integer.toString(viewPreviewHardnessInt);
            }
        }
        EraseBindingImpl.EraseListener eraseClick = null;
        EraseBindingImpl.SaveListener saveClick = null;
        EraseBindingImpl.ZoomListener zoomClick = null;
        EraseBindingImpl.BackListener backClick = null;
        EraseBindingImpl.BrushListener brushClick = null;
        EraseBindingImpl.ResetListener resetClick = null;
        // 66 = 64|2: listeners are rebuilt only when the handler was set or on a full rebind; a
        // null handler leaves all six null, which removes the click listeners below.
        if (((dirtyFlags & 66) != 0)) {
            if (eraseState != null) {
                eraseClick = eraseListener;
                if (eraseClick == null) {
                    eraseClick = new EraseBindingImpl.EraseListener();
                    eraseListener = eraseClick;
                }
                eraseClick.handler = eraseState;
                saveClick = saveListener;
                if (saveClick == null) {
                    saveClick = new EraseBindingImpl.SaveListener();
                    saveListener = saveClick;
                }
                saveClick.handler = eraseState;
                zoomClick = zoomListener;
                if (zoomClick == null) {
                    zoomClick = new ZoomListener();
                    zoomListener = zoomClick;
                }
                zoomClick.handler = eraseState;
                backClick = backListener;
                if (backClick == null) {
                    backClick = new BackListener();
                    backListener = backClick;
                }
                backClick.handler = eraseState;
                brushClick = brushListener;
                if (brushClick == null) {
                    brushClick = new BrushListener();
                    brushListener = brushClick;
                }
                brushClick.handler = eraseState;
                resetClick = resetListener;
                if (resetClick == null) {
                    resetClick = new ResetListener();
                    resetListener = resetClick;
                }
                resetClick.handler = eraseState;
            }
        }
        if (((dirtyFlags & 66) != 0)) {
            // Several listeners are shared: brushClick, eraseClick and resetClick each serve two
            // views.
            this.undoButton.setOnClickListener(saveClick);
            this.redoButton.setOnClickListener(backClick);
            this.brushButton.setOnClickListener(brushClick);
            this.eraseModeButton.setOnClickListener(eraseClick);
            this.previewImage.setOnClickListener(resetClick);
            this.overlayImage.setOnClickListener(zoomClick);
            this.labelSize.setOnClickListener(brushClick);
            this.labelHardness.setOnClickListener(eraseClick);
            this.valueSize.setOnClickListener(resetClick);
        }
        // Each drawable, seek bar and text pair is written under the same mask that computed its
        // value, so no value is applied without having been read in this pass.
        if (((dirtyFlags & 69) != 0)) {
            this.zoomButton.setImageDrawable(viewPreviewZoomMode);
        }
        if (((dirtyFlags & 97) != 0)) {
            this.sizeSeekBar.setProgress(viewPreviewSizeInt);
            this.valueHardness.setText(viewPreviewSize);
        }
        if (((dirtyFlags & 81) != 0)) {
            this.hardnessSeekBar.setProgress(viewPreviewSizeInt1);
            this.labelOpacity.setText(previewHardness);
        }
        if (((dirtyFlags & 73) != 0)) {
            this.opacitySeekBar.setProgress(viewPreviewHardnessInt);
            this.valueOpacity.setText(previewOpacity);
        }
    }

    @Override
    public void setPreviewData(EmojiPreviewModel PreviewData) {
        // Registers the model in local slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, PreviewData);
        this.mPreviewData = PreviewData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setEraseState(EraseActivity.EraseActivityHandler EraseState) {
        // Not registered for observation, so changes inside the handler do not trigger a rebind;
        // only calling this setter again does.
        this.mEraseState = EraseState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the preview model, is observed; returning true marks that the binding needs
        // a rebind.
        switch (localFieldId) {
            case 0 :
                EmojiPreviewModel previewData = (EmojiPreviewModel) object;
                return onChangePreviewData(fieldId);
            default :
                return false;
        }
    }

    public final boolean onChangePreviewData(int fieldId) {
        // Field id 0 sets bit 1, which recomputes every preview value. Ids 2, 5, 6 and 7 set bits
        // 4, 8, 16 and 32, driving the zoom image, size, opacity and hardness views in that order.
        // Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, using the full-rebind bit that every mask
            // in executeBindings includes.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the generic variable path sets nothing; callers must use setPreviewData
        // and setEraseState.
        return false;
    }

    /**
     * Each listener dereferences handler on click, so handler must be set first; executeBindings
     * sets it before attaching the listener.
     */
    public static class BrushListener implements View.OnClickListener{
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            handler.refreshState();
        }
    }

    public static class BackListener implements View.OnClickListener{
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            handler.activity.onBackPressed();
        }
    }

    public static class ResetListener implements View.OnClickListener {
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            handler.activity.binding.eraserView.clearMask();
        }
    }

    public static class ZoomListener implements View.OnClickListener{
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            handler.toggleZoom();
        }
    }

    public static class SaveListener implements View.OnClickListener{
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            EraseActivity.EraseActivityHandler current = handler;
            // Stores the eraser's final bitmap in a static field before finishing, so it outlives
            // this activity for any code that reads AppState.personMask.
            app.util.AppState.personMask = current.activity.binding.eraserView.getFinalBitmap();
            // The result is set before finish so the calling activity receives RESULT_OK.
            current.activity.setResult(Activity.RESULT_OK);
            current.activity.finish();
        }
    }

    public static class EraseListener implements View.OnClickListener{
        public EraseActivity.EraseActivityHandler handler;
        @Override
        public void onClick(View arg0) {
            EraseActivity.EraseActivityHandler current = handler;
            // Resets the brush, tints the erase-mode button with the accent colour and clears the
            // brush button's filter; after that it leaves zoom mode if the eraser is in it.
            current.activity.binding.eraserView.resetBrush();
            EraseActivity activity = current.activity;
            activity.binding.eraseModeButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            current.activity.binding.brushButton.setColorFilter(0);
            if (current.activity.binding.eraserView.getZoomMode()) {
                current.toggleZoom();
            }
        }
    }
}

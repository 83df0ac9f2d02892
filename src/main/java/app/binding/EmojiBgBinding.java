/*
 * Binds the emoji-background screen's layout to a click-handler object. The constructor maps the
 * inflated views into one array and passes them to the parent. setActivity stores a CornerStyler
 * and marks the binding dirty; the next executeBindings pass creates the listener objects once,
 * points each at that CornerStyler and attaches them to the tab labels and tool buttons. Each
 * listener reaches the screen's EmojiBgActivity through the CornerStyler and changes its views or
 * adapters, or starts another screen. The dirty-flag field is shared by the setters and
 * executeBindings and is read and written under the instance lock.
 */
package app.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.photo.editor.common.state.EditorState;

import com.google.android.gms.ads.AdView;
import com.zalmera.editor.EditorPage;
import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.EmojiBgActivity;
import com.zalmera.emojibackground.view.EraseActivity;
import com.zalmera.emojibackground.view.SaveActivity;

public class EmojiBgBinding extends BaseEmojiBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings as the included-layouts
     * argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sBindingComponent = null;

    /**
     * Maps layout view ids to slots in the bindings array; it is filled in the static block below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Handles the refresh icon: it asks the activity's pattern generator for the next bitmap and
     * shows it in the emoji image.
     */
    public static class PreviewToggleListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            EmojiBgActivity act = activity.emojiBgActivity;
            // While busy is set, the click only shows a short toast and draws nothing; otherwise
            // busy is raised around the generation step and cleared once the bitmap is set.
            if (!act.busy) {
                act.busy = true;
                act.binding.imgEmoji.setImageBitmap(act.patternGenerator.nextPattern());
                act.busy = false;
            } else
                Toast.makeText(activity.context, "Wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener for the mix tab. It and the four other tab listeners follow one pattern: call
     * applyCornerStyle, give their own label the hover background, then point rvEmoji at that
     * tab's adapter.
     */
    public static class FifthTabListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            // applyCornerStyle runs before the hover background is set, so this tab's label is the
            // last one styled and keeps the hover look.
            activity.applyCornerStyle();
            activity.emojiBgActivity.binding.tvMix.setBackgroundResource(R.drawable.text_curve_corner_hover);
            // All five tabs share one RecyclerView, so switching tabs swaps its adapter;
            // notifyDataSetChanged makes it redraw from the new adapter.
            activity.emojiBgActivity.binding.rvEmoji.setAdapter(activity.emojiBgActivity.mixAdapter);
            activity.emojiBgActivity.mixAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to both the back icon and the close-panel icon, so both end in the activity's
     * onBackPressed.
     */
    public static class BackClickListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.emojiBgActivity.onBackPressed();
        }
    }
    public static class EraseActivityListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            // resetFilters runs first, then EraseActivity is started; its result comes back to the
            // activity tagged with request code 100.
            activity.emojiBgActivity.resetFilters();
            activity.emojiBgActivity.startActivityForResult(new Intent(activity.context, EraseActivity.class), 100);
        }
    }

    public static class SaveClickListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            // Capture the composed layout as a bitmap and hand it to the editor
            View view = activity.emojiBgActivity.binding.rlParent;
            // The drawing cache is enabled only for this capture. copy makes a separate mutable
            // ARGB_8888 bitmap, so the cache can be switched off right afterwards without losing
            // the image.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap b = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            view.setDrawingCacheEnabled(false);
            // The bitmap and the screen to open afterwards are passed through static fields of
            // EditorState, written before the launch; the Intent itself carries no extras. Request
            // code 499 tags the editor's result.
            EditorState.sourceBitmap = b;
            EditorState.targetActivity = SaveActivity.class;
            activity.emojiBgActivity.startActivityForResult(new Intent(activity.context, EditorPage.class), 499);
        }
    }

    /**
     * The emoji, erase-mode and blur tool listeners each call resetFilters first, tint their own
     * icon with colorAccent and make their options panel visible. Only this one also shows the
     * close-panel icon.
     */
    public static class EmojiToolListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.emojiBgActivity.resetFilters();
            activity.emojiBgActivity.binding.imgEmojiTool.setColorFilter(activity.context.getResources().getColor(R.color.colorAccent));
            activity.emojiBgActivity.binding.clEmojiOptions.setVisibility(View.VISIBLE);
            activity.emojiBgActivity.binding.imgClosePanel.setVisibility(View.VISIBLE);
        }
    }
    public static class EraseModeListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.emojiBgActivity.resetFilters();
            // Same tint-and-show step as the emoji tool, for the erase-mode options; the
            // close-panel icon's visibility is not touched.
            activity.emojiBgActivity.binding.imgEraseMode.setColorFilter(activity.context.getResources().getColor(R.color.colorAccent));
            activity.emojiBgActivity.binding.clEraseModeOptions.setVisibility(View.VISIBLE);
        }
    }
    public static class BlurToolListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.emojiBgActivity.resetFilters();
            // Tints the blur icon and reveals the blur options panel after resetFilters.
            activity.emojiBgActivity.binding.imgBlur.setColorFilter(activity.context.getResources().getColor(R.color.colorAccent));
            activity.emojiBgActivity.binding.clBlurOptions.setVisibility(View.VISIBLE);
        }
    }

    public static class ThirdTabListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.applyCornerStyle();
            activity.emojiBgActivity.binding.tvEmoji.setBackgroundResource(R.drawable.text_curve_corner_hover);
            // The emoji tab switches the shared list to emojiAdapter.
            activity.emojiBgActivity.binding.rvEmoji.setAdapter(activity.emojiBgActivity.emojiAdapter);
            activity.emojiBgActivity.emojiAdapter.notifyDataSetChanged();
        }
    }

    public static class SecondTabListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.applyCornerStyle();
            activity.emojiBgActivity.binding.tvHeart.setBackgroundResource(R.drawable.text_curve_corner_hover);
            // The heart tab switches the shared list to heartAdapter.
            activity.emojiBgActivity.binding.rvEmoji.setAdapter(activity.emojiBgActivity.heartAdapter);
            activity.emojiBgActivity.heartAdapter.notifyDataSetChanged();
        }
    }

    public static class FourthTabListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.applyCornerStyle();
            activity.emojiBgActivity.binding.tvNeon.setBackgroundResource(R.drawable.text_curve_corner_hover);
            // The neon tab switches the shared list to neonAdapter.
            activity.emojiBgActivity.binding.rvEmoji.setAdapter(activity.emojiBgActivity.neonAdapter);
            activity.emojiBgActivity.neonAdapter.notifyDataSetChanged();
        }
    }

    public static class FirstTabListener implements View.OnClickListener {
        public EmojiBgActivity.CornerStyler activity;

        @Override
        public void onClick(View arg0) {
            activity.applyCornerStyle();
            activity.emojiBgActivity.binding.tvAnimals.setBackgroundResource(R.drawable.text_curve_corner_hover);
            // The animals tab switches the shared list to animalAdapter.
            activity.emojiBgActivity.binding.rvEmoji.setAdapter(activity.emojiBgActivity.animalAdapter);
            activity.emojiBgActivity.animalAdapter.notifyDataSetChanged();
        }
    }

    static {
        // Slots 18 to 38 are assigned from this table by view id. Slots 0 to 17 are not listed
        // here, and the root layout is read from slot 0 in the constructor. That makes 39 slots,
        // the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.rlParent, 20);
        sViewsWithIds.put(R.id.imgOriginal, 21);
        sViewsWithIds.put(R.id.imgUser, 22);
        sViewsWithIds.put(R.id.imgEmoji, 23);
        sViewsWithIds.put(R.id.imgFocusUser, 24);
        sViewsWithIds.put(R.id.cl_footer, 25);
        sViewsWithIds.put(R.id.clSeekOpacity, 26);
        sViewsWithIds.put(R.id.tvOpacityText, 27);
        sViewsWithIds.put(R.id.seekBarOpacity, 28);
        sViewsWithIds.put(R.id.tvProgressOpacity, 29);
        sViewsWithIds.put(R.id.clSeekBlur, 30);
        sViewsWithIds.put(R.id.tvBlurText, 31);
        sViewsWithIds.put(R.id.seekBarBlur, 32);
        sViewsWithIds.put(R.id.tvProgressBlur, 33);
        sViewsWithIds.put(R.id.clEmoji, 34);
        sViewsWithIds.put(R.id.rvEmoji, 35);
        sViewsWithIds.put(R.id.clProgress, 36);
        sViewsWithIds.put(R.id.indeterminateBar, 37);
        sViewsWithIds.put(R.id.adView, 38);
    }

    /**
     * The layout's root view, taken from slot 0 of the bindings array.
     */
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Bit value 1 means the CornerStyler changed and bit value 2 means a full invalidation;
     * executeBindings acts when either is set (mask 3). Guarded by synchronized(this).
     */
    public long mDirtyFlags;

    /**
     * Listener instances are created lazily on the first binding pass and reused afterwards; a
     * rebind only replaces their activity field.
     */
    @Nullable
    public FirstTabListener mFirstTabListener;
    @Nullable
    public EmojiToolListener mEmojiToolListener;
    @Nullable
    public SecondTabListener mSecondTabListener;
    @Nullable
    public ThirdTabListener mThirdTabListener;
    @Nullable
    public FourthTabListener mFourthTabListener;
    @Nullable
    public EraseActivityListener mEraseActivityListener;
    @Nullable
    public FifthTabListener mFifthTabListener;
    @Nullable
    public BackClickListener mBackClickListener;
    @Nullable
    public SaveClickListener mSaveClickListener;
    @Nullable
    public BlurToolListener mBlurToolListener;
    public EraseModeListener mEraseModeListener;
    public PreviewToggleListener mPreviewToggleListener;

    public EmojiBgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 39-slot array with the views found under root, using sViewsWithIds
        // for id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sBindingComponent, sViewsWithIds));
    }

    // The views are mapped once and handed to the parent constructor.
    private EmojiBgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by slot index in the parent's parameter order, so any change to the
        // layout or to sViewsWithIds means checking every index and cast here.
        super(bindingComponent, root, 0, (AdView) bindings[38], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[16], (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[26], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[23], (ImageView) bindings[24], (ImageView) bindings[21], (ImageView) bindings[22], (ProgressBar) bindings[37], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[20], (RecyclerView) bindings[35], (SeekBar) bindings[32], (SeekBar) bindings[28], (TextView) bindings[8], (TextView) bindings[31], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[27], (TextView) bindings[33], (TextView) bindings[29], (TextView) bindings[19]);
        this.mDirtyFlags = -1L;
        // The bound views' tags are cleared after mapping. The root view gets the binding itself
        // as its dataBinding tag, so the binding can be found from the view.
        this.tvAnimals.setTag(null);
        this.tvEmoji.setTag(null);
        this.tvHeart.setTag(null);
        this.tvMix.setTag(null);
        this.tvNeon.setTag(null);
        this.imgEraseMode.setTag(null);
        this.imgEmojiTool.setTag(null);
        this.imgErase.setTag(null);
        this.imgBlur.setTag(null);

        this.imgClosePanel.setTag(null);
        this.imgBack.setTag(null);
        this.imgSave.setTag(null);
        this.imgRefresh.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEraseMode.setTag(null);
        this.tvEmojiTool.setTag(null);
        this.tvErase.setTag(null);
        this.tvBlur.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2 and requests the first bind, so the listeners are attached once a
        // CornerStyler is present.
        this.invalidateAll();
    }


    /**
     * Stores the handler, sets dirty bit 1 under the lock, announces property id 1 and asks for a
     * rebind. The flag is set before requestRebind so that the scheduled pass sees it.
     */
    @Override
    public void setActivity(@Nullable EmojiBgActivity.CornerStyler Activity) {
        this.mCornerStyler = Activity;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the only id accepted; any other id returns false, so the caller knows
        // it was not handled. A value that is not a CornerStyler throws ClassCastException here.
        if (variableId == 1) {
            setActivity((EmojiBgActivity.CornerStyler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        EmojiBgActivity.CornerStyler cornerStyler;
        // The flags are copied and cleared under the lock. A setActivity that arrives during this
        // pass sets its bit again and triggers another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        cornerStyler = this.mCornerStyler;
        // This one starts as null while the others get null in the else branch; either way all of
        // them are null when no handler exists.
        FirstTabListener firstTabListenerNewInstance = null;
        EmojiToolListener emojiToolListenerNewInstance;
        SecondTabListener secondTabListenerNewInstance;
        ThirdTabListener thirdTabListenerNewInstance;
        FourthTabListener fourthTabListenerNewInstance;
        EraseActivityListener eraseActivityListenerNewInstance;
        FifthTabListener fifthTabListenerNewInstance;
        BackClickListener backClickListenerNewInstance;
        SaveClickListener saveClickListenerNewInstance;
        BlurToolListener blurToolListenerNewInstance;
        EraseModeListener eraseModeListenerNewInstance;
        PreviewToggleListener previewToggleListenerNewInstance;

        // Listeners are (re)bound when the handler changed or on full invalidation
        if ((dirtyFlags & 3L) != 0L && cornerStyler != null) {
            if (this.mEmojiToolListener == null) {
                this.mEmojiToolListener = new EmojiToolListener();
            }
            emojiToolListenerNewInstance = this.mEmojiToolListener;
            emojiToolListenerNewInstance.activity = cornerStyler;
            if (this.mFourthTabListener == null) {
                this.mFourthTabListener = new FourthTabListener();
            }
            fourthTabListenerNewInstance = this.mFourthTabListener;
            fourthTabListenerNewInstance.activity = cornerStyler;
            if (this.mEraseActivityListener == null) {
                this.mEraseActivityListener = new EraseActivityListener();
            }
            eraseActivityListenerNewInstance = this.mEraseActivityListener;
            eraseActivityListenerNewInstance.activity = cornerStyler;
            if (this.mFifthTabListener == null) {
                this.mFifthTabListener = new FifthTabListener();
            }
            fifthTabListenerNewInstance = this.mFifthTabListener;
            fifthTabListenerNewInstance.activity = cornerStyler;
            if (this.mBackClickListener == null) {
                this.mBackClickListener = new BackClickListener();
            }
            backClickListenerNewInstance = this.mBackClickListener;
            backClickListenerNewInstance.activity = cornerStyler;
            if (this.mSaveClickListener == null) {
                this.mSaveClickListener = new SaveClickListener();
            }
            saveClickListenerNewInstance = this.mSaveClickListener;
            saveClickListenerNewInstance.activity = cornerStyler;
            if (this.mBlurToolListener == null) {
                this.mBlurToolListener = new BlurToolListener();
            }
            blurToolListenerNewInstance = this.mBlurToolListener;
            blurToolListenerNewInstance.activity = cornerStyler;
            if (this.mThirdTabListener == null) {
                this.mThirdTabListener = new ThirdTabListener();
            }
            thirdTabListenerNewInstance = this.mThirdTabListener;
            thirdTabListenerNewInstance.activity = cornerStyler;
            if (this.mFirstTabListener == null) {
                this.mFirstTabListener = new FirstTabListener();
            }
            firstTabListenerNewInstance = this.mFirstTabListener;
            firstTabListenerNewInstance.activity = cornerStyler;
            if (this.mSecondTabListener == null) {
                this.mSecondTabListener = new SecondTabListener();
            }
            secondTabListenerNewInstance = this.mSecondTabListener;
            secondTabListenerNewInstance.activity = cornerStyler;
            if (this.mPreviewToggleListener == null) {
                this.mPreviewToggleListener = new PreviewToggleListener();
            }
            previewToggleListenerNewInstance = mPreviewToggleListener;
            previewToggleListenerNewInstance.activity = cornerStyler;
            if (this.mEraseModeListener == null) {
                this.mEraseModeListener = new EraseModeListener();
            }
            eraseModeListenerNewInstance = mEraseModeListener;
            eraseModeListenerNewInstance.activity = cornerStyler;
        } else {
            emojiToolListenerNewInstance = null;
            secondTabListenerNewInstance = null;
            thirdTabListenerNewInstance = null;
            fourthTabListenerNewInstance = null;
            eraseActivityListenerNewInstance = null;
            fifthTabListenerNewInstance = null;
            backClickListenerNewInstance = null;
            saveClickListenerNewInstance = null;
            blurToolListenerNewInstance = null;
            eraseModeListenerNewInstance = null;
            previewToggleListenerNewInstance = null;
        }

        // Runs whenever bit 1 or 2 is set, even with a null handler; every view then gets a null
        // listener and stops reacting to clicks. Each tool's icon and text label share one
        // listener instance.
        if ((dirtyFlags & 3L) != 0L) {
            this.tvAnimals.setOnClickListener(firstTabListenerNewInstance);
            this.tvEmoji.setOnClickListener(thirdTabListenerNewInstance);
            this.tvHeart.setOnClickListener(secondTabListenerNewInstance);
            this.tvMix.setOnClickListener(fifthTabListenerNewInstance);
            this.tvNeon.setOnClickListener(fourthTabListenerNewInstance);
            this.imgEraseMode.setOnClickListener(eraseModeListenerNewInstance);
            this.imgEmojiTool.setOnClickListener(emojiToolListenerNewInstance);
            this.imgErase.setOnClickListener(eraseActivityListenerNewInstance);
            this.imgBlur.setOnClickListener(blurToolListenerNewInstance);

            // The close-panel icon and the back icon share the back listener.
            this.imgClosePanel.setOnClickListener(backClickListenerNewInstance);
            this.imgBack.setOnClickListener(backClickListenerNewInstance);
            this.imgSave.setOnClickListener(saveClickListenerNewInstance);

            // The refresh icon generates a new pattern through the preview-toggle listener.
            this.imgRefresh.setOnClickListener(previewToggleListenerNewInstance);

            this.tvEraseMode.setOnClickListener(eraseModeListenerNewInstance);
            this.tvEmojiTool.setOnClickListener(emojiToolListenerNewInstance);
            this.tvErase.setOnClickListener(eraseActivityListenerNewInstance);
            this.tvBlur.setOnClickListener(blurToolListenerNewInstance);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, until executeBindings has cleared them.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending bit 1 is dropped. Bit 2 alone still passes
            // the mask-3 check, so all listeners are rebound anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}

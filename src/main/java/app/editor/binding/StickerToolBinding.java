/*
 * Connects the sticker tool screen's two buttons to a StickerPanel.ContextHolder state held in
 * StickerToolBaseBinding. setState marks bit 0x1 and invalidateAll marks bit 0x2, and each then
 * requests a rebind. executeBindings snapshots and clears the bits under the lock. For either bit,
 * it points two reusable stub listeners at the current state and attaches them. Each stub forwards
 * a click to one ContextHolder method.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalmera.emojibackground.R;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.view.StickerPanel;

import com.xiaopo.flying.sticker.StickerView;

public class StickerToolBinding extends StickerToolBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 are found by view id; the root at 0 and the buttons at 1 and 2 come from the
     * layout's binding tags, for 10 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.ivOriginal, 4);
        sViewsWithIds.put(R.id.stickerView, 5);
        sViewsWithIds.put(R.id.toolLayout, 6);
        sViewsWithIds.put(R.id.rv_sticker, 7);
        sViewsWithIds.put(R.id.editor_tool_footer, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }

    /**
     * Root from slot 0, the only slot not handed to the base constructor.
     */
    public final ConstraintLayout rootLayout5;
    public OpenToolClickListener openToolClickListener;
    /**
     * Holds the StickerBackClickListener stub that executeBindings attaches to confirmButton.
     */
    public StickerBackClickListener drawOptionClickListener;
    /**
     * The -1 start value is replaced by 0x2 in the constructor's invalidateAll call.
     */
    public long mDirtyFlags = -1L;

    public StickerToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StickerToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[7],
                (StickerView) bindings[5],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[9]);
        // Clears the binding tags that mapBindings used to find the buttons and the root.
        backButton.setTag(null);
        confirmButton.setTag(null);
        rootLayout5 = (ConstraintLayout) bindings[0];
        rootLayout5.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock means a setState during this pass sets its bit again and
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickerPanel.ContextHolder stickerState = this.mState;

        StickerBackClickListener drawOptionClickListenerAndroidViewViewOnClickListener = null;
        OpenToolClickListener openToolClickListenerAndroidViewViewOnClickListener = null;

        // Unlike DrawToolBinding there is no bit-specific block: 0x1 from setState and 0x2 from
        // invalidateAll rebuild the same two listeners. A null state leaves both locals null,
        // which detaches both buttons below.
        if (((dirtyFlags & 0x3L) != 0) && (stickerState != null)) {

            drawOptionClickListenerAndroidViewViewOnClickListener = drawOptionClickListener == null
                    ? new StickerBackClickListener() : drawOptionClickListener;
            drawOptionClickListener = drawOptionClickListenerAndroidViewViewOnClickListener;
            drawOptionClickListenerAndroidViewViewOnClickListener.listener = stickerState;


            openToolClickListenerAndroidViewViewOnClickListener = openToolClickListener == null
                    ? new OpenToolClickListener() : openToolClickListener;
            openToolClickListener = openToolClickListenerAndroidViewViewOnClickListener;
            openToolClickListenerAndroidViewViewOnClickListener.listener = stickerState;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // backButton gets the stub that calls openToolClick, and confirmButton gets the one
            // that calls backClick.
            this.backButton.setOnClickListener(openToolClickListenerAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(drawOptionClickListenerAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void setState(StickerPanel.ContextHolder context) {
        // Only the dirty bit is guarded by the lock; the pass reads mState after taking its
        // snapshot.
        this.mState = context;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; the state is set only through setState.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero flag keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class OpenToolClickListener implements android.view.View.OnClickListener {
        /**
         * Filled by executeBindings before the stub is attached; onClick assumes it is not null.
         */
        public StickerPanel.ContextHolder listener;

        @Override
        public void onClick(android.view.View view) {
            listener.openToolClick(view);
        }
    }

    public static class StickerBackClickListener implements android.view.View.OnClickListener {
        public StickerPanel.ContextHolder listener;

        @Override
        public void onClick(android.view.View view) {
            listener.backClick(view);
        }
    }
}

/*
 * Binds the vignette tool panel: it maps the layout's views into slots, hands them to
 * VignetteToolBase, and on each binding pass wires the apply and back buttons to listeners holding
 * the current ContextHolder. setState sets dirty bit 0x1 and invalidateAll sets 0x2;
 * executeBindings takes and clears them and reattaches the listeners if either was set. The
 * listeners cast the holder's context to EditorPage, so a holder must be set before a pass for the
 * buttons to respond.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalmera.emojibackground.R;

import editor.vignette.VignettePanel;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.vignette.view.VignetteView;

public class VignetteToolBinding extends VignetteToolBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 3 to 14; the root at 0 and the buttons at 1 and 2 are not listed and
        // are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.vignetteView, 4);
        sViewsWithIds.put(R.id.clSeekLayoutInner, 5);
        sViewsWithIds.put(R.id.tvSeekNameInner, 6);
        sViewsWithIds.put(R.id.seekBarAdjustInner, 7);
        sViewsWithIds.put(R.id.tvSeekSizeInner, 8);
        sViewsWithIds.put(R.id.clSeekLayoutOuter, 9);
        sViewsWithIds.put(R.id.tvSeekNameOuter, 10);
        sViewsWithIds.put(R.id.seekBarAdjustOuter, 11);
        sViewsWithIds.put(R.id.tvSeekSizeOuter, 12);
        sViewsWithIds.put(R.id.editor_tool_footer, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public VignetteToolBinding.BackListener backListener;
    public VignetteToolBinding.ApplyListener applyListener;
    /**
     * Dirty bits: 0x1 for a toolState change, 0x2 for a full rebind; -1 keeps hasPendingBindings
     * true until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public VignetteToolBinding(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // 15 slots, indexes 0 through 14, with tvTitle at the highest slot 14.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed by binding slot.
    private VignetteToolBinding(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Follows VignetteToolBase's parameter order: slot 2 is applyButton, slot 1 backButton,
        // and the VignetteView from slot 4 comes last.
        super(BindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.SeekBar) bindings[7]
                , (android.widget.SeekBar) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (VignetteView) bindings[4]
        );
        this.applyButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ensures a first pass runs; with toolState still null then, it attaches null listeners.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a setState during this pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VignettePanel.ContextHolder toolStateJavaLangObjectNull = toolState;
        app.editor.binding.VignetteToolBinding.ApplyListener applyListenerAndroidViewViewOnClickListenerNew1 = null;
        app.editor.binding.VignetteToolBinding.BackListener backListenerAndroidViewViewOnClickListenerNew2 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null holder leaves both locals null, so the buttons below get null
                    // listeners and stop responding.
                    if (toolStateJavaLangObjectNull != null) {
                        backListenerAndroidViewViewOnClickListenerNew2 = backListener;
                        if (backListenerAndroidViewViewOnClickListenerNew2 == null) {
                            backListenerAndroidViewViewOnClickListenerNew2 = new BackListener();
                            backListener = backListenerAndroidViewViewOnClickListenerNew2;
                        }
                        backListenerAndroidViewViewOnClickListenerNew2.contextHolder = toolStateJavaLangObjectNull;
                        applyListenerAndroidViewViewOnClickListenerNew1 = applyListener;
                        if (applyListenerAndroidViewViewOnClickListenerNew1 == null) {
                            applyListenerAndroidViewViewOnClickListenerNew1 = new ApplyListener();
                            applyListener = applyListenerAndroidViewViewOnClickListenerNew1;
                        }
                        applyListenerAndroidViewViewOnClickListenerNew1.contextHolder = toolStateJavaLangObjectNull;
                    }
        }
        // Only the two buttons get listeners; the seek bars are not wired here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.applyButton.setOnClickListener(applyListenerAndroidViewViewOnClickListenerNew1);
            this.backButton.setOnClickListener(backListenerAndroidViewViewOnClickListenerNew2);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops a pending 0x1, which is harmless because both bits
            // lead to the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setState(@Nullable VignettePanel.ContextHolder State) {

        // Written before the flag so the pass that sees the flag reads the new holder; the same
        // holder passed again still causes a reattach.
        toolState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();

    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so toolState is set only through setState.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ApplyListener implements View.OnClickListener{
        /**
         * Set before the listener is attached; its context must be an EditorPage, or the cast
         * throws ClassCastException.
         */
        public VignettePanel.ContextHolder contextHolder;
        @Override
        public void onClick(android.view.View arg0) { 
            EditorPage editorPage = (EditorPage) contextHolder.context;
            // Captures the vignette result from the holder's vignettePanel and commits it to the
            // editor held in EditorPage's binding.
            editorPage.binding.editor.commitBitmap(contextHolder.vignettePanel.captureBitmap());
        }
    }
    public static class BackListener implements View.OnClickListener{
        /**
         * Delegates back navigation to the EditorPage reached through the holder's context.
         */
        public VignettePanel.ContextHolder contextHolder;
        @Override
        public void onClick(android.view.View arg0) { 
            ((EditorPage) contextHolder.context).onBackPressed();
        }
    }

}

/*
 * Binds the border tool panel: it maps the layout's views into binding slots, hands them to
 * BorderToolBase, and on each binding pass wires click listeners that act on the current
 * StyleHelper. setState stores the helper and sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the bits, then reattaches the listeners if either was set,
 * reusing the cached instance of each kind. The listeners reach the editor through the helper's
 * context, cast to EditorPage, and through its blurEditorView. A helper must therefore be set
 * before any pass for the buttons to respond at all.
 */
package app.editor.binding;

import android.graphics.PorterDuff;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalmera.emojibackground.R;

import app.editor.BlurEditorView;

import com.zalmera.editor.EditorPage;

public class BorderToolBinding extends BorderToolBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to binding slots. Slots 0 to 8 are not listed; they are the views
        // whose tags the constructor clears, which mapBindings resolves by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_parent, 9);
        sViewsWithIds.put(R.id.ivBlurUser, 10);
        sViewsWithIds.put(R.id.clBorderParent, 11);
        sViewsWithIds.put(R.id.ivOriginalUser, 12);
        sViewsWithIds.put(R.id.tool_fit, 13);
        sViewsWithIds.put(R.id.rvCrop, 14);
        sViewsWithIds.put(R.id.rvBackground, 15);
        sViewsWithIds.put(R.id.subBorder, 16);
        sViewsWithIds.put(R.id.seekBarBorder, 17);
        sViewsWithIds.put(R.id.textBorderPercent, 18);
        sViewsWithIds.put(R.id.rvBorder, 19);
        sViewsWithIds.put(R.id.cl_fit_option, 20);
        sViewsWithIds.put(R.id.editor_tool_footer, 21);
        sViewsWithIds.put(R.id.tvTitle, 22);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView borderLabel;
    @NonNull
    public final TextView blurLabel;
    @NonNull
    public final TextView cropLabel;
    // listeners
    public BorderToolBinding.CropListener cropListener;
    public BorderToolBinding.BackListener backListener;
    public BorderToolBinding.BlurListener blurListener;
    public BorderToolBinding.BorderListener borderListener;
    public BorderToolBinding.ApplyListener applyListener;
    /**
     * Dirty bits: 0x1 means toolState changed, 0x2 means a full rebind was requested. Starting at
     * -1 makes hasPendingBindings true from construction, though the constructor's invalidateAll
     * replaces it with 0x2 at once.
     */
    public long mDirtyFlags = -1L;

    public BorderToolBinding(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // 23 is the slot count, indexes 0 through 22, with tvTitle at the highest slot 22.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed by binding slot.
    private BorderToolBinding(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Arguments follow BorderToolBase's parameter order, not slot order: slot 8 becomes
        // applyButton, slot 1 borderButton, slot 10 blurPreview.
        super(BindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.SeekBar) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[22]
        );
        // Clears the tags on the views mapBindings resolved by tag, which are slots 0 to 8.
        this.applyButton.setTag(null);
        this.blurButton.setTag(null);
        this.cropButton.setTag(null);
        this.backButton.setTag(null);
        this.borderButton.setTag(null);
        // The root and the three labels are kept here rather than in the base; the labels later
        // receive the same listeners as their matching buttons.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.borderLabel = (android.widget.TextView) bindings[4];
        this.borderLabel.setTag(null);
        this.blurLabel = (android.widget.TextView) bindings[5];
        this.blurLabel.setTag(null);
        this.cropLabel = (android.widget.TextView) bindings[6];
        this.cropLabel.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // find it again from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so a first pass runs even without setState; if toolState is
        // still null when that pass runs, it attaches null listeners.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setState that lands during this
        // pass sets its bit again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of toolState is used for the whole pass, so every listener gets the same
        // helper.
        BlurEditorView.StyleHelper toolStateJavaLangObjectNull = toolState;
        app.editor.binding.BorderToolBinding.BackListener backListenerAndroidViewViewOnClickListenerNew2 = null;
        app.editor.binding.BorderToolBinding.BorderListener borderListenerAndroidViewViewOnClickListenerNew3 = null;
        app.editor.binding.BorderToolBinding.BlurListener blurListenerAndroidViewViewOnClickListenerNew4 = null;
        app.editor.binding.BorderToolBinding.CropListener cropListenerAndroidViewViewOnClickListenerNew5 = null;
        app.editor.binding.BorderToolBinding.ApplyListener applyListenerAndroidViewViewOnClickListenerNew6 = null;

        // Both bits lead to the same work because toolState is the only bound value: flags 0x2
        // after invalidateAll or 0x1 after setState each give a nonzero result when masked with
        // 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null helper all five locals stay null, so the block below passes null
                    // to setOnClickListener and the buttons and labels lose their handlers; the
                    // cached listeners keep their previous helper but are no longer attached.
                    if (toolStateJavaLangObjectNull != null) {
                        // Each listener is created once and reused; a new helper only replaces its
                        // styleHelper field.
                        cropListenerAndroidViewViewOnClickListenerNew5 = cropListener;
                        if (cropListenerAndroidViewViewOnClickListenerNew5 == null) {
                            cropListenerAndroidViewViewOnClickListenerNew5 = new CropListener();
                            cropListener = cropListenerAndroidViewViewOnClickListenerNew5;
                        }
                        cropListenerAndroidViewViewOnClickListenerNew5.styleHelper = toolStateJavaLangObjectNull;
                        backListenerAndroidViewViewOnClickListenerNew2 = backListener;
                        if (backListenerAndroidViewViewOnClickListenerNew2 == null) {
                            backListenerAndroidViewViewOnClickListenerNew2 = new BackListener();
                            backListener = backListenerAndroidViewViewOnClickListenerNew2;
                        }
                        backListenerAndroidViewViewOnClickListenerNew2.styleHelper = toolStateJavaLangObjectNull;
                        blurListenerAndroidViewViewOnClickListenerNew4 = blurListener;
                        if (blurListenerAndroidViewViewOnClickListenerNew4 == null) {
                            blurListenerAndroidViewViewOnClickListenerNew4 = new BlurListener();
                            blurListener = blurListenerAndroidViewViewOnClickListenerNew4;
                        }
                        blurListenerAndroidViewViewOnClickListenerNew4.styleHelper = toolStateJavaLangObjectNull;
                        borderListenerAndroidViewViewOnClickListenerNew3 = borderListener;
                        if (borderListenerAndroidViewViewOnClickListenerNew3 == null) {
                            borderListenerAndroidViewViewOnClickListenerNew3 = new BorderListener();
                            borderListener = borderListenerAndroidViewViewOnClickListenerNew3;
                        }
                        borderListenerAndroidViewViewOnClickListenerNew3.styleHelper = toolStateJavaLangObjectNull;
                        applyListenerAndroidViewViewOnClickListenerNew6 = applyListener;
                        if (applyListenerAndroidViewViewOnClickListenerNew6 == null) {
                            applyListenerAndroidViewViewOnClickListenerNew6 = new ApplyListener();
                            applyListener = applyListenerAndroidViewViewOnClickListenerNew6;
                        }
                        applyListenerAndroidViewViewOnClickListenerNew6.styleHelper = toolStateJavaLangObjectNull;
                    }
        }
        // Buttons and labels share listeners: borderLabel, blurLabel and cropLabel trigger the
        // same handlers as borderButton, blurButton and cropButton, while apply and back are
        // attached only to their buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.applyButton.setOnClickListener(applyListenerAndroidViewViewOnClickListenerNew6);
            this.blurButton.setOnClickListener(blurListenerAndroidViewViewOnClickListenerNew4);
            this.cropButton.setOnClickListener(cropListenerAndroidViewViewOnClickListenerNew5);
            this.backButton.setOnClickListener(backListenerAndroidViewViewOnClickListenerNew2);
            this.borderButton.setOnClickListener(borderListenerAndroidViewViewOnClickListenerNew3);
            this.borderLabel.setOnClickListener(borderListenerAndroidViewViewOnClickListenerNew3);
            this.blurLabel.setOnClickListener(blurListenerAndroidViewViewOnClickListenerNew4);
            this.cropLabel.setOnClickListener(cropListenerAndroidViewViewOnClickListenerNew5);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending 0x1; nothing is lost, since
            // executeBindings treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass; the listeners change only when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each setState or
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setState(@Nullable BlurEditorView.StyleHelper State) {

        // The field is written before the flag is set, so the pass that sees the flag reads the
        // new helper; passing the same helper again still causes a full reattach.
        toolState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();

    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so toolState cannot be set through the generic variable
        // setter, only through setState.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    // Listener Stub Implementations
    public static class BackListener implements View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached; its context must be an
         * EditorPage, or the cast in onClick throws ClassCastException.
         */
        public BlurEditorView.StyleHelper styleHelper;
        @Override
        public void onClick(android.view.View arg0) { 
            ((EditorPage) styleHelper.context).onBackPressed();
        }
    }
    public static class ApplyListener implements View.OnClickListener{
        public BlurEditorView.StyleHelper styleHelper;
        @Override
        public void onClick(android.view.View arg0) { 
            // Captures the current bitmap from the helper's blurEditorView and hands it to the
            // editor held in the EditorPage's binding, committing the tool's result in one call.
            EditorPage editorPage = (EditorPage) styleHelper.context;
            editorPage.binding.editor.commitBitmap(styleHelper.blurEditorView.captureBitmap());
        }
    }
    public static class BorderListener implements View.OnClickListener{
        public BlurEditorView.StyleHelper styleHelper;
        @Override
        public void onClick(android.view.View arg0) { 
            // applyIconTint runs first, then only the border button is tinted with
            // editor_selection; SRC_IN keeps the icon's shape and replaces its color.
            styleHelper.applyIconTint();
            BlurEditorView view = styleHelper.blurEditorView;
            view.binding.borderButton.setColorFilter(view.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            // Only the border sub-layout is made visible; this listener changes no other panel's
            // visibility.
            view.binding.subBorderLayout.setVisibility(View.VISIBLE);
        }
    }
    public static class BlurListener implements View.OnClickListener{
        public BlurEditorView.StyleHelper styleHelper;
        @Override
        public void onClick(android.view.View arg0) { 
            // Same sequence as the border listener, but it tints blurButton and shows
            // backgroundList.
            styleHelper.applyIconTint();
            BlurEditorView view = styleHelper.blurEditorView;
            view.binding.blurButton.setColorFilter(view.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            view.binding.backgroundList.setVisibility(View.VISIBLE);
        }
    }
    public static class CropListener implements View.OnClickListener{
        public BlurEditorView.StyleHelper styleHelper;
        @Override
        public void onClick(android.view.View arg0) { 
            // Same sequence again, tinting cropButton and showing cropList.
            styleHelper.applyIconTint();
            BlurEditorView view = styleHelper.blurEditorView;
            view.binding.cropButton.setColorFilter(view.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            view.binding.cropList.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Wires the draw tool screen's buttons to a StrokeListener state held in DrawToolBaseBinding.
 * setState marks bit 0x1 and invalidateAll marks bit 0x2, and each then requests a rebind.
 * executeBindings reads and clears the bits under the object lock and attaches listeners. Five
 * buttons get reusable stub listeners, each forwarding to one StrokeListener method. Five others
 * get IndexClickListener callbacks built with indexes 1 to 5; handleCallback turns those same
 * indexes into apply calls on the state, read at click time.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalmera.emojibackground.R;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.draw.DrawPanel.StrokeListener;
import app.ui.click.IndexClickListener;
import app.ui.click.IndexClickListener.OnToolSelectedListener;

import com.zalmera.editor.tools.draw.view.DrawView;

public class DrawToolBinding extends DrawToolBaseBinding implements OnToolSelectedListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 18 are filled by view id; the root at 0 and the ten buttons at 1 to 10 are
     * located by binding tags in the layout, for 19 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_parent, 11);
        sViewsWithIds.put(R.id.drawView, 12);
        sViewsWithIds.put(R.id.clSub, 13);
        sViewsWithIds.put(R.id.rv_color, 14);
        sViewsWithIds.put(R.id.clSizeOption, 15);
        sViewsWithIds.put(R.id.clDrawOption, 16);
        sViewsWithIds.put(R.id.editor_tool_footer, 17);
        sViewsWithIds.put(R.id.tvTitle, 18);
    }

    /**
     * Root layout from slot 0, the only slot not handed to the base constructor.
     */
    public final ConstraintLayout rootLayout4;
    /**
     * Created once in the constructor and attached only when bit 0x2 is set; they hold no state,
     * so setState never replaces them.
     */
    public final android.view.View.OnClickListener callback4;
    public final android.view.View.OnClickListener callback2;
    public final android.view.View.OnClickListener callback5;
    public final android.view.View.OnClickListener callback3;
    public final android.view.View.OnClickListener callback1;
    /**
     * Stubs created on the first pass with a non-null state and reused afterward; later passes
     * only change the StrokeListener they forward to.
     */
    public DrawOptionClickListener drawOptionClickListener;
    public ColorOptionClickListener colorClickListener;
    public SizeOptionClickListener sizeOptionClickListener;
    public BackClickListener backClickListener;
    public DrawClickListener drawClickListener;
    /**
     * Bit 0x1 means the state changed and bit 0x2 means a full rebind. The -1 start value is
     * overwritten with 0x2 by the constructor's invalidateAll call.
     */
    public long mDirtyFlags = -1L;

    public DrawToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DrawToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[13],
                (DrawView) bindings[12],
                (ConstraintLayout) bindings[17],
                (ImageView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (RelativeLayout) bindings[11],
                (RecyclerView) bindings[14],
                (TextView) bindings[18]);
        // These tags were needed only for mapBindings to find the buttons, so each is cleared to
        // null.
        undoButton.setTag(null);
        redoButton.setTag(null);
        eraseButton.setTag(null);
        penButton.setTag(null);
        colorButton.setTag(null);
        sizeButton.setTag(null);
        clearButton.setTag(null);
        saveButton.setTag(null);
        shapeButton.setTag(null);
        zoomButton.setTag(null);
        rootLayout4 = (ConstraintLayout) bindings[0];
        rootLayout4.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this object.
        root.setTag(R.id.dataBinding, this);
        // Indexes 1 to 5 match the cases in handleCallback.
        callback4 = new IndexClickListener(this, 4);
        callback2 = new IndexClickListener(this, 2);
        callback5 = new IndexClickListener(this, 5);
        callback3 = new IndexClickListener(this, 3);
        callback1 = new IndexClickListener(this, 1);
        // Sets bit 0x2 and schedules the first pass, which attaches both the five callbacks and
        // the stub listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing under the lock means a setState landing during this pass sets
        // its bit again and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so every stub and button below sees the same state, even if setState runs in
        // the meantime.
        StrokeListener viewState = this.mState;

        DrawClickListener drawClickListenerAndroidViewViewOnClickListener = null;
        ColorOptionClickListener colorClickListenerAndroidViewViewOnClickListener = null;
        BackClickListener backClickListenerAndroidViewViewOnClickListener = null;
        DrawOptionClickListener drawOptionClickListenerAndroidViewViewOnClickListener = null;
        SizeOptionClickListener sizeOptionClickListenerAndroidViewViewOnClickListener = null;

        // Either bit refreshes the stubs. With a null state the locals stay null, so the next
        // block detaches these five buttons' listeners instead of leaving stubs pointing at an old
        // state.
        if (((dirtyFlags & 0x3L) != 0) && (viewState != null)) {

            // The stub is created only the first time, then reused and pointed at the current
            // state; the four blocks below follow the same pattern.
            colorClickListenerAndroidViewViewOnClickListener = colorClickListener == null
                    ? new ColorOptionClickListener() : colorClickListener;
            colorClickListener = colorClickListenerAndroidViewViewOnClickListener;
            colorClickListenerAndroidViewViewOnClickListener.listener = viewState;


            backClickListenerAndroidViewViewOnClickListener = backClickListener == null
                    ? new BackClickListener() : backClickListener;
            backClickListener = backClickListenerAndroidViewViewOnClickListener;
            backClickListenerAndroidViewViewOnClickListener.listener = viewState;


            drawOptionClickListenerAndroidViewViewOnClickListener = drawOptionClickListener == null
                    ? new DrawOptionClickListener() : drawOptionClickListener;
            drawOptionClickListener = drawOptionClickListenerAndroidViewViewOnClickListener;
            drawOptionClickListenerAndroidViewViewOnClickListener.listener = viewState;


            sizeOptionClickListenerAndroidViewViewOnClickListener = sizeOptionClickListener == null
                    ? new SizeOptionClickListener() : sizeOptionClickListener;
            sizeOptionClickListener = sizeOptionClickListenerAndroidViewViewOnClickListener;
            sizeOptionClickListenerAndroidViewViewOnClickListener.listener = viewState;


            drawClickListenerAndroidViewViewOnClickListener = drawClickListener == null
                    ? new DrawClickListener() : drawClickListener;
            drawClickListener = drawClickListenerAndroidViewViewOnClickListener;
            drawClickListenerAndroidViewViewOnClickListener.listener = viewState;
        }
        // Example: setState alone leaves 0x1, and 0x1 & 0x3 = 1, so these five buttons are
        // rebound; 0x1 & 0x2 = 0 leaves the indexed callbacks as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            this.undoButton.setOnClickListener(drawClickListenerAndroidViewViewOnClickListener);
            this.clearButton.setOnClickListener(colorClickListenerAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(backClickListenerAndroidViewViewOnClickListener);
            this.shapeButton.setOnClickListener(sizeOptionClickListenerAndroidViewViewOnClickListener);
            this.zoomButton.setOnClickListener(drawOptionClickListenerAndroidViewViewOnClickListener);
        }
        // Only invalidateAll sets 0x2, so the state-free callbacks are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.redoButton.setOnClickListener(callback1);
            this.eraseButton.setOnClickListener(callback2);
            this.penButton.setOnClickListener(callback3);
            this.colorButton.setOnClickListener(callback4);
            this.sizeButton.setOnClickListener(callback5);
        }
    }

    // callback impls
    public final void handleCallback(int sourceId, View view) {
        // Each case passes its own number to apply, and a null state makes the click do nothing;
        // any sourceId outside 1 to 5 also does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                StrokeListener viewState = this.mState;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {


                    viewState.apply(view, 1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                StrokeListener viewState = this.mState;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {


                    viewState.apply(view, 2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                StrokeListener viewState = this.mState;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {


                    viewState.apply(view, 3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                StrokeListener viewState = this.mState;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {


                    viewState.apply(view, 4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                StrokeListener viewState = this.mState;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {


                    viewState.apply(view, 5);
                }
                break;
            }
        }
    }

    @Override
    public void setState(StrokeListener viewState) {
        // Only the dirty bit is guarded by the lock; the pass reads mState after taking its flag
        // snapshot.
        this.mState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are told first, then a pass is scheduled to apply the new
        // state.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the state reaches this binding only through setState.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are tracked.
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
            // Assigning 0x2 drops a pending 0x1 without effect on the result, because 0x2 also
            // passes the 0x3 test that refreshes the stubs with the current state.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class DrawOptionClickListener implements android.view.View.OnClickListener {
        /**
         * Filled by executeBindings before the stub is attached to a button; onClick does not
         * check it for null.
         */
        public StrokeListener listener;

        @Override
        public void onClick(android.view.View view) {
            listener.onDrawOptionClick(view);
        }
    }

    /**
     * Attached to clearButton.
     */
    public static class ColorOptionClickListener implements android.view.View.OnClickListener {
        public StrokeListener listener;

        @Override
        public void onClick(android.view.View view) {
            listener.onColorClick(view);
        }
    }


    /**
     * Attached to shapeButton.
     */
    public static class SizeOptionClickListener implements android.view.View.OnClickListener {
        public StrokeListener listener;

        @Override
        public void onClick(android.view.View view) {
            listener.onDrawClick(view);
        }
    }

    /**
     * Attached to saveButton.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        public StrokeListener listener;

        @Override
        public void onClick(android.view.View view) {
            listener.onBackClick(view);
        }
    }


    /**
     * Attached to undoButton.
     */
    public static class DrawClickListener implements android.view.View.OnClickListener {
        public StrokeListener listener;

        @Override
        public void onClick(android.view.View view) {
            listener.onSaveClick(view);
        }
    }
}

/*
 * Binds the seek tool layout to a DetailsView.SeekState and wires the confirm and back buttons to
 * listeners holding that state. setState stores it, sets bit 1 and requests a rebind, while the
 * constructor's invalidateAll sets bit 2. executeBindings clears the flags under the lock and,
 * when either bit is set, refreshes and attaches both listeners. Confirm commits the owner's
 * result bitmap to the editor, and back calls the page's onBackPressed.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;

import com.zalmera.emojibackground.R;
import com.zalmera.editor.ui.details.DetailsView;

public class SeekToolBinding extends SeekToolBaseBinding {

    // Included layouts
    public static final IncludedLayouts includes = null;
    /**
     * The ids fill slots 3 to 9 of the 10-slot lookup array, leaving slot 0 for the root and slots
     * 1 and 2 for the back and confirm buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.iv_detail, 4);
        sViewsWithIds.put(R.id.tvSeekName, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvSeekSize, 7);
        sViewsWithIds.put(R.id.editor_tool_footer, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }

    // Click listeners, created on the first bind and reused afterwards
    public BackClickListener backListener;
    public ToolCommitListener confirmListener;

    public final ConstraintLayout rootLayout3;

    /**
     * Starts at -1, with every bit dirty, until invalidateAll in the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    public SeekToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    // Receives the views looked up once by mapBindings
    private SeekToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (the footer) is passed as seekRoot, slot 4 (iv_detail) as detailImage, slot 5
        // (tvSeekName) as sizeName and slot 7 (tvSeekSize) as sizeLabel. Swapping arguments would
        // bind the wrong views.
        super(bindingComponent, root, 0,
                ((ConstraintLayout) bindings[8]),
                ((ImageView) bindings[2]),
                ((ImageView) bindings[1]),
                ((ImageView) bindings[4]),
                ((ConstraintLayout) bindings[3]),
                ((SeekBar) bindings[6]),
                ((TextView) bindings[5]),
                ((TextView) bindings[7]),
                ((TextView) bindings[9]));
        // Clears the lookup tags on the two buttons now that mapBindings has found them.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout3 = ((ConstraintLayout) bindings[0]);
        this.rootLayout3.setTag(null);

        // Registers this binding on the root view under the dataBinding tag before queuing the
        // first bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long databinderValue;
        ToolCommitListener toolCommitListener = null;
        BackClickListener backClickListener = null;

        // Takes a snapshot of the flags and zeroes them atomically; a later setState re-marks bit
        // 1 and the next bind handles it.
        synchronized (this) {
            databinderValue = dirtyFlags;
            dirtyFlags = 0;
        }
        DetailsView.SeekState seekState  = mState;

        // Example: after construction and one setState, the flags are 2 | 1 = 3. Since 3 & 3 != 0,
        // both listeners receive the state and are attached, and the flags end at 0.
        if ((databinderValue & 3L) != 0) {
            // Without a state both listeners stay null, so the buttons lose their click handlers
            // in the step below.
            if (seekState != null) {
                backClickListener = backListener;
                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                    backListener = backClickListener;
                }
                backClickListener.state = seekState;
                // The listener object is reused across binds; only its state field changes.
                toolCommitListener = confirmListener;
                if (toolCommitListener == null) {
                    toolCommitListener = new ToolCommitListener();
                    confirmListener = toolCommitListener;
                }
                toolCommitListener.state = seekState;
            }
        }

        if ((databinderValue & 3L) != 0) {
            this.confirmButton.setOnClickListener(toolCommitListener);
            this.backButton.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void setState(DetailsView.SeekState state) {
        // The state is stored before bit 1 is set, so the requested rebind reads it. Property
        // callbacks are notified first.
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Every id is rejected; the seek state is set through setState.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 2, which passes the & 3 test, so the next bind reattaches both
        // listeners.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Commits the owner's getResult bitmap to the editor of the EditorPage reached through the
     * state's context.
     */
    public static class ToolCommitListener implements View.OnClickListener {
        public DetailsView.SeekState state;

        @Override
        public void onClick(View view) {
            ((EditorPage) this.state.context).binding.editor.commitBitmap(state.owner.getResult());
        }
    }

    /**
     * Casts the state's context to EditorPage and calls onBackPressed.
     */
    public static class BackClickListener implements View.OnClickListener {
        public DetailsView.SeekState state;

        @Override
        public void onClick(View view) {
            ((EditorPage) state .context).onBackPressed();
        }
    }
}

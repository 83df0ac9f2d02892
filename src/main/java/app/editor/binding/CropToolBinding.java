/*
 * Binds the crop tool layout to a CropView.CropState and wires its back and confirm buttons to
 * listeners that read that state. setState saves the state, sets dirty bit 1 and requests a
 * rebind; invalidateAll, called from the constructor, sets bit 2. executeBindings takes and clears
 * the flags under the lock and, if either bit is set, refreshes and attaches both listeners.
 * Confirm hands the owner's cropped bitmap to the editor, and back calls the page's onBackPressed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.edmodo.cropper.CropImageView;

import com.zalmera.emojibackground.R;
import app.crop.view.CropView;

public class CropToolBinding extends CropToolBaseBinding {

    // Included layouts
    public static final IncludedLayouts includes = null;
    /**
     * The ids take slots 3 to 8 of the 9-slot lookup array. Slot 0 is the root, and slots 1 and 2
     * are the back and confirm buttons found by their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.toolLayout, 5);
        sViewsWithIds.put(R.id.rv_crop_ratio, 6);
        sViewsWithIds.put(R.id.editor_tool_footer, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    // Click listeners, created on the first bind and reused afterwards
    public BackClickListener backListener;
    public ToolCommitListener confirmListener;

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, marking every bit dirty, until the constructor's invalidateAll sets it to 2;
     * any nonzero value counts as a pending bind.
     */
    public long dirtyFlags = -1L;

    public CropToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    // Receives the views looked up once by mapBindings
    private CropToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes confirmImage and slot 1 becomes backImage, while slot 4 is cropImageView
        // and slot 6 is the ratio list, matching the id table.
        super(bindingComponent, root, 0,
                (CropImageView) bindings[4],
                (ConstraintLayout) bindings[7],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (RelativeLayout) bindings[3],
                (RecyclerView) bindings[6],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[8]);
        // Clears the tags mapBindings used to find the two buttons.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long databinderValue;
        BackClickListener backClickListener = null;
        ToolCommitListener toolCommitListener = null;

        // The read and reset happen under one lock, so a setState racing with this bind sets its
        // bit again for the next pass.
        synchronized (this) {
            databinderValue = dirtyFlags;
            dirtyFlags = 0;
        }
        CropView.CropState cropState  = mState;

        // Example: setState(s) right after construction turns the flags from 2 into 3. Since 3 & 3
        // is nonzero, both listeners get s and are attached, and the flags end at 0.
        if ((databinderValue & 3L) != 0) {
            // A null state leaves both locals null, and the calls below then remove the buttons'
            // click listeners.
            if (cropState != null) {
                backClickListener = backListener;
                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                    backListener = backClickListener;
                }
                backClickListener.state = cropState;
                toolCommitListener = confirmListener;
                if (toolCommitListener == null) {
                    toolCommitListener = new ToolCommitListener();
                    confirmListener = toolCommitListener;
                }
                toolCommitListener.state = cropState;
            }
        }
        if ((databinderValue & 3L) != 0) {
                this.confirmButton.setOnClickListener(toolCommitListener);
                this.backButton.setOnClickListener(backClickListener);
        }

    }

    @Override
    public void setState(CropView.CropState state) {
        // Stores the state before setting bit 1 so the queued bind sees it. It then notifies
        // property callbacks and asks for a rebind.
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Rejects every variable id; the crop state arrives through setState.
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

    /**
     * Overwrites the flags with 2, which still passes the & 3 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Calls onBackPressed on the state's context, cast to EditorPage. This relies on the state set
     * during binding.
     */
    public static class BackClickListener implements View.OnClickListener {
        public CropView.CropState state;

        @Override
        public void onClick(View view) {
            ((EditorPage) state .context).onBackPressed();
        }
    }

    /**
     * Gets the cropped bitmap from the state's owner and commits it to the editor held by the
     * EditorPage's binding.
     */
    public static class ToolCommitListener implements View.OnClickListener {
        public CropView.CropState state;

        @Override
        public void onClick(View view) {
            ((EditorPage) this.state.context).binding.editor.commitBitmap(state.owner.getCroppedBitmap());
        }
    }
}

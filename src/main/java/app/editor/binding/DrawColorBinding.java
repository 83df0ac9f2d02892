/*
 * Binds a layout with a root ConstraintLayout and two image views found by id, passing them to
 * BasePanelBinding; with no variables or listeners, its bind pass only clears the dirty flag.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalmera.emojibackground.R;


public class DrawColorBinding extends BasePanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_draw_color_selected, 1);
        sViewsWithIds.put(R.id.iv_draw_color, 2);
    }

    public long mDirtyFlags = -1L;

    public DrawColorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DrawColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (iv_draw_color) becomes ivFirst and slot 1 (iv_draw_color_selected) becomes
        // ivSecond.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);
        // Clears the binding tag that mapBindings used to locate the root view.
        layoutRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}

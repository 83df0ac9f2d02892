/*
 * Binds a list item layout whose root sits in slot 0 and whose three image views, in slots 1 to 3,
 * are handed to ImageTripleBaseBinding. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag and never touches the views. The flag's only reader is
 * hasPendingBindings.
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


public class ItemBlurBinding extends ImageTripleBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemSelection, 1);
        sViewsWithIds.put(R.id.itemBackgroundColor, 2);
        sViewsWithIds.put(R.id.itemBlur, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemBlurBinding(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three listed ids at 1 to 3.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed by binding slot.
    private ItemBlurBinding(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Passed in the base's parameter order, not slot order: slot 2 (itemBackgroundColor), slot
        // 3 (itemBlur), then slot 1 (itemSelection).
        super(BindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag goes from -1 to 1 here during construction and to 0 after the first pass;
            // hasPendingBindings is true only until that pass.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}

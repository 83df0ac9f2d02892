/*
 * Binds a color item layout that has no variables. The public constructor finds the root and three
 * image views in one mapBindings pass, hands the image views to the base class and registers
 * itself on the root. The dirty flag only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;

public class ColorItemBinding extends ColorItemBaseBinding {

    // Included layouts
    public static final IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the lookup array. Slot 0 holds the root, so the three ids
     * fill slots 1 to 3 of the 4-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivSelection, 1);
        sViewsWithIds.put(R.id.ivColorItem, 2);
        sViewsWithIds.put(R.id.ivColorWheel, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1;
     * hasPendingBindings reports true for any nonzero value.
     */
    public long dirtyFlags = -1L;

    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    // Receives the views looked up once by mapBindings
    private ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ivColorItem) becomes colorItemView, slot 3 (ivColorWheel) becomes colorWheelView
        // and slot 1 (ivSelection) becomes selectionView. The order must follow the base
        // constructor's parameters.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[1]);

        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}

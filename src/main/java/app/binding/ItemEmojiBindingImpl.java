/*
 * Binds an emoji list item layout by mapping the inflated view tree into a two-slot array, with
 * the root at slot 0 and the view registered in sViewsWithIds at slot 1, which the parent receives
 * as its image view. It has no variables and no observed fields, so its dirty flag only records
 * that one initial binding pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;

public class ItemEmojiBindingImpl extends ItemEmojiBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value 1 is the slot in the array filled by mapBindings, which the private
        // constructor casts to ImageView.
        sViewsWithIds.put(R.id.itemEmoji, 1);
    }
    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ItemEmojiBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Array size 2 covers slot 0 for the root layout and slot 1 for the emoji image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemEmojiBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        // All bits set marks everything dirty until invalidateAll narrows the flag to 1.
        dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets the data binding library find this binding again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever invalidates this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a pass only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}

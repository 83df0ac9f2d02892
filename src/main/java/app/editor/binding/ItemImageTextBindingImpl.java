/*
 * Binds a list item layout with one image and one text view and no variables. It only finds the
 * views and keeps a dirty flag that executeBindings clears.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;
import androidx.databinding.DataBindingComponent;

public class ItemImageTextBindingImpl extends ItemImageTextBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Slots 1 and 2 hold the image and the text; slot 0 is the root.
        viewsWithIds.put(R.id.item_image, 1);
        viewsWithIds.put(R.id.item_text, 2);
    }

    public ItemImageTextBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    // The views are looked up once and handed on by their index
    private ItemImageTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules a pass that does nothing but clear it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No variables exist, so binding only resets the flag, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id and always returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }
}

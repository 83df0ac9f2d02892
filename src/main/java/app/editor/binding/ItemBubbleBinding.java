/*
 * Binds a layout that has a single image inside a ConstraintLayout root and no variables. It maps
 * the views, hands the image to the base class and tracks only whether a rebind is pending.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;

public class ItemBubbleBinding extends ItemBubbleBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  public static final SparseIntArray viewsWithIds;

  static {

    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.itemTextBubble, 1);
  }

  public long dirtyFlags = -1;
  public final ConstraintLayout rootLayout;

  public ItemBubbleBinding(DataBindingComponent bindingComponent, View root) {
    // Uses two slots: slot 0 is the root layout and slot 1 is the image listed in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  // The views are mapped before the super constructor runs and handed through here.
  private ItemBubbleBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] objs
  ) {
    super(bindingComponent, root, 0
        , (ImageView) objs[1]
    );
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the single dirty bit, so hasPendingBindings reports true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, a pass only clears the flags.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}

/*
 * Binds a crop item layout that has no variables. The constructor maps two slots, the root and the
 * itemCrop image, passes the image to ItemCropBinding and marks the binding dirty. executeBindings
 * only clears that mark, because nothing is bound.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;

public class ItemCropBindingImpl extends ItemCropBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // itemCrop goes in slot 1, and slot 0 is the root layout, found through its binding tag.
    sViewsWithIds.put(R.id.itemCrop, 1);
  }

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * A single bit is enough here, because only invalidateAll sets it.
   */
  public long dirtyFlags = -1;

  public ItemCropBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the image at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
        root, 2, sIncludes, sViewsWithIds));
  }

  private ItemCropBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
    );

    this.itemLayout = (ConstraintLayout) bindings[0];
    this.itemLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  /**
   * Invalidates any observable data that the ViewDataBinding has and sets it to be
   * refreshed in the next pending bindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses 1 rather than 2 because this binding has no variable bit.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Evaluates the pending bindings; this layout has no bound expressions, so only the
   * dirty flags are cleared.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always returns false because the layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true only between invalidateAll and the next executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}

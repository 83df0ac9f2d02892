/*
 * Declares the single image view that a crop item's data binding exposes, and the subclass
 * supplies it from the inflated layout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCropBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  public ItemCropBinding(Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ImageView icon) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
  }
}

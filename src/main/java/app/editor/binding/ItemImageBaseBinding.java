/*
 * Base binding that keeps one image view, taken from the itemTextColor constructor argument, for
 * subclasses that map it from their layout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBaseBinding extends ViewDataBinding {

  public final ImageView itemTextColor;

  public ItemImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemTextColor) {
    super(bindingComponent, root, localFieldCount
    );
    this.itemTextColor = itemTextColor;
  }



}

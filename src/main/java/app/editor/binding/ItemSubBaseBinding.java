/*
 * Keeps the icon, the name text and the nested RecyclerView of a list item layout. The constructor
 * stores its image, text and recycler arguments as ivIcon, tvName and rvSubItems, in that order.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSubBaseBinding extends ViewDataBinding {

  public final ImageView ivIcon;

  public final TextView tvName;

  public final RecyclerView rvSubItems;

  public ItemSubBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemImage, TextView itemName, RecyclerView subRecyclerView) {
    super(bindingComponent, root, localFieldCount
    );
    this.ivIcon = itemImage;
    this.tvName = itemName;
    this.rvSubItems = subRecyclerView;
  }



}

package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSubBaseBinding extends ViewDataBinding {

  public final ImageView itemImage;

  public final TextView itemName;

  public final RecyclerView subRecyclerView;

  public ItemSubBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemImage, TextView itemName, RecyclerView subRecyclerView) {
    super(bindingComponent, root, localFieldCount
    );
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.subRecyclerView = subRecyclerView;
  }



}

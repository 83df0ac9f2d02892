/*
 * Holds the single ImageView of an image list item in a public final field, set once from whatever
 * view a subclass passes.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBase extends ViewDataBinding {

    // views

    public final ImageView itemImage;

    public ItemImageBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView itemImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemImage = itemImage;
    }

}

/*
 * Holds the image and text views of one list item, for subclasses that find them in the inflated
 * layout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {
    public final ImageView itemImage;
    public final TextView itemText;

    public ItemImageTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        itemImage = imageView;
        itemText = textView;
    }
}

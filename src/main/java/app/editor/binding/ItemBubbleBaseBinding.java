/*
 * Base binding that keeps one image view, passed in as itemTextBubble and exposed as bubbleImage,
 * which subclasses supply from the mapped layout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBubbleBaseBinding extends ViewDataBinding {

  public final ImageView bubbleImage;

  public ItemBubbleBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemTextBubble) {
    super(bindingComponent, root, localFieldCount
    );
    this.bubbleImage = itemTextBubble;
  }



}

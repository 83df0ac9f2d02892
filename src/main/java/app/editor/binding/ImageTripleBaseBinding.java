/*
 * Holds three image views and passes the rest to the data binding base. The constructor stores its
 * first, second and third image arguments as backgroundView, blurIcon and selectionView, in that
 * order.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTripleBaseBinding extends ViewDataBinding {

  public final ImageView backgroundView;

  public final ImageView blurIcon;

  public final ImageView selectionView;

  public ImageTripleBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
    super(bindingComponent, root, localFieldCount
    );
    this.backgroundView = firstImage;
    this.blurIcon = secondImage;
    this.selectionView = thirdImage;
  }



}

/*
 * Keeps the single image view of a sticker list item for its binding subclass, after passing the
 * component, root and field count to ViewDataBinding.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StickerItemBaseBinding extends ViewDataBinding {

    // Views
    public final ImageView stickerImage;

    public StickerItemBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                                  ImageView stickerImage) {
        super(viewBindingComponent, root, fieldCount);

        this.stickerImage = stickerImage;

    }
}

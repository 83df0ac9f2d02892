package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for an emoji item, exposing its image view.
 */
public abstract class ItemEmojiBinding extends ViewDataBinding {
    public final ImageView emojiImage;

    public ItemEmojiBinding(Object component, View root, int index, ImageView emoji) {
        super(component, root, index);
        this.emojiImage = emoji;
    }
}

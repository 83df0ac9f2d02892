/*
 * Holds the three image views of a color list item for its binding subclass. The constructor
 * passes the binding component, root and field count up to ViewDataBinding, then keeps the views
 * in final public fields.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ColorItemBaseBinding extends ViewDataBinding {

    // Views
    public final ImageView colorItemView;
    public final ImageView colorWheelView;
    public final ImageView selectionView;

    public ColorItemBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                                ImageView colorItemView, ImageView colorWheelView,
                                ImageView selectionView) {
        super(viewBindingComponent, root, fieldCount);

        this.colorItemView = colorItemView;
        this.colorWheelView = colorWheelView;
        this.selectionView = selectionView;

    }

}

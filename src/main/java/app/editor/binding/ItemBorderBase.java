/*
 * Holds the three image views of a border list item in public final fields, assigned in
 * constructor order as border color view, no-selection view and selection view, for subclasses
 * that locate them.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBorderBase extends ViewDataBinding {

    // views

    public final ImageView borderColorView;
    public final ImageView noSelectionView;
    public final ImageView selectionView;

    public ItemBorderBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView borderColorView
            , android.widget.ImageView noSelectionView
            , android.widget.ImageView selectionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.borderColorView = borderColorView;
        this.noSelectionView = noSelectionView;
        this.selectionView = selectionView;
    }

}

/*
 * Holds the two image views and root layout of a small panel so subclasses such as
 * DrawColorBinding can pass them up from their bindings array once, in the constructor.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BasePanelBinding extends ViewDataBinding {

    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final ConstraintLayout layoutRoot;

    public BasePanelBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView ivFirst, ImageView ivSecond, ConstraintLayout layoutRoot) {
        super(bindingComponent, root, localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.layoutRoot = layoutRoot;
    }
}

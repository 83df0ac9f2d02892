/*
 * Data-binding base for the rotate and flip tool layout. It keeps the tool's buttons, preview
 * image and rotating view as fields, and leaves setPresenter to a concrete subclass, which
 * receives the RotateView.RotateContextHolder that the layout's bindings use.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.rotate.RotateView;

public abstract class ToolLayoutBinding extends ViewDataBinding {
    public final ImageView applyButton;
    public final ImageView backButton;
    public final ImageView flipHorizontalButton;
    public final ImageView rotateLeftButton;
    public final ImageView rotateRightButton;
    public final ImageView flipVerticalButton;
    public final ImageView previewImage;
    public final View rotatingView;
    public RotateView.RotateContextHolder presenter;

    /**
     * editorToolFooter, rlParent, toolLayout and tvTitle are passed in but get no field here, so
     * code holding this binding cannot reach them through it. obj, view and i go straight to
     * ViewDataBinding.
     */
    public ToolLayoutBinding(Object obj, View view, int i,
                             ConstraintLayout editorToolFooter, ImageView applyButton, ImageView backButton,
                             ImageView flipHorizontalButton, ImageView rotateLeftButton, ImageView rotateRightButton,
                             ImageView flipVerticalButton, ImageView previewImage, RelativeLayout rlParent,
                             ConstraintLayout toolLayout, TextView tvTitle, View rotatingView) {
        super(obj, view, i);
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.flipVerticalButton = flipVerticalButton;
        this.previewImage = previewImage;
        this.rotatingView = rotatingView;
    }

    public abstract void setPresenter(RotateView.RotateContextHolder rotateContextHolder);
}

/*
 * Base for the draw tool binding. The constructor receives every view of the layout, passes the
 * binding component, root and field count to ViewDataBinding, and keeps the canvas, the tool
 * buttons, the tool panel and the brush list as final public fields. The DrawPanel.StrokeListener
 * in mState is supplied through the abstract setState, whose implementation decides how the
 * buttons use it.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.tools.draw.view.DrawView;

import app.editor.draw.DrawPanel;

public abstract class DrawToolBaseBinding extends ViewDataBinding {

    // Value fields
    public DrawPanel.StrokeListener mState;

    // Views
    public final ConstraintLayout rootLayout;
    public final DrawView drawView;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView eraseButton;
    public final ImageView penButton;
    public final ImageView colorButton;
    public final ImageView sizeButton;
    public final ImageView clearButton;
    public final ImageView saveButton;
    public final ImageView shapeButton;
    public final ImageView zoomButton;
    public final RelativeLayout toolPanel;
    public final RecyclerView brushList;

    /**
     * Parameter names differ from field names: removeImage is kept as clearButton, toolRoot as
     * toolPanel, and each other xImage as xButton. A caller must pass the views in exactly this
     * order.
     */
    public DrawToolBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                               ConstraintLayout footer, ConstraintLayout rootLayout,
                               ConstraintLayout middleLayout, DrawView drawView,
                               ConstraintLayout toolLayout, ImageView undoImage, ImageView redoImage,
                               ImageView eraseImage, ImageView penImage, ImageView colorImage,
                               ImageView sizeImage, ImageView removeImage, ImageView saveImage,
                               ImageView shapeImage, ImageView zoomImage, RelativeLayout toolRoot,
                               RecyclerView brushList, TextView tvTitle) {
        super(viewBindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.drawView = drawView;
        this.undoButton = undoImage;
        this.redoButton = redoImage;
        this.eraseButton = eraseImage;
        this.penButton = penImage;
        this.colorButton = colorImage;
        this.sizeButton = sizeImage;
        this.clearButton = removeImage;
        this.saveButton = saveImage;
        this.shapeButton = shapeImage;
        this.zoomButton = zoomImage;
        this.toolPanel = toolRoot;
        this.brushList = brushList;

    }

    /**
     * Takes the stroke listener the tool acts on; it is declared here so code holding the base
     * type can set it.
     */
    public abstract void setState(DrawPanel.StrokeListener strokeListener);
}

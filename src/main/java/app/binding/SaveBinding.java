/*
 * Base data binding for a save screen layout, exposing ten image views and four labels as fields,
 * plus two variables, a save handler and a saved-image model, whose setters a concrete subclass
 * implements. The constructor passes the root view on to ViewDataBinding and keeps the views it
 * receives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.save.SavedImageModel;

import com.zalmera.emojibackground.view.SaveActivity;

public abstract class SaveBinding extends ViewDataBinding {
    public final ImageView icon1;
    public final ImageView icon10;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public SaveActivity.ActivityContext saveHandler;
    public SavedImageModel headerBinding;

    /**
     * Views are matched by position, and many share a type, so swapping two ImageView or TextView
     * arguments still compiles but wires the wrong view to a field.
     */
    public SaveBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clPreview, ConstraintLayout cl_tools, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10, TextView label1, TextView label2, TextView tvSave, TextView label3, TextView label4) {
        super(bindingComponent, view, localFieldCount);
        this.icon1 = icon1;
        this.icon10 = icon10;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }
    /**
     * Abstract, so the concrete binding decides how the handler is stored and applied to the
     * views.
     */
    public abstract void setSaveHandler(SaveActivity.ActivityContext saveActivityContext);
    public abstract void setHeaderBinding(SavedImageModel headerBinding);
}

/*
 * Holds the views of an editor layout with sticker, tool, color and option areas as final fields
 * set once in the constructor. It also keeps a mutable TextToolSelector presenter, and subclasses
 * must implement setPresenter to accept it.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.editor.StickerEditorView;

import com.xiaopo.flying.sticker.StickerView;

public abstract class EditorBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ImageView ivUndo;
    public final ImageView ivRedo;
    public final ImageView ivSave;
    public final ImageView ivTool1;
    public final ImageView ivTool2;
    public final ImageView ivTool3;
    public final ImageView ivTool4;
    public final ImageView ivTool5;
    public final ImageView ivTool6;
    public final ImageView ivTool7;
    public final ImageView ivTool8;
    public final ImageView ivTool9;
    public final ConstraintLayout layoutFooter;
    public final RecyclerView rvTools;
    public final RecyclerView rvColors;
    public final RecyclerView rvOptions;
    public final SeekBar seekBarSize;
    public final SeekBar seekBarOpacity;
    public final StickerView stickerView;
    public final TextView tvTitle;
    public final TextView tvTextOpacity;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public StickerEditorView.TextToolSelector presenter;

    /**
     * The argument order must match the parameter order exactly. Adjacent parameters share types,
     * such as eleven ImageViews in a row and several ConstraintLayouts and TextViews, so a swapped
     * argument still compiles and binds the wrong view.
     */
    public EditorBindingBase(Object bindingComponent, View root, int localFieldCount,
                             ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, ConstraintLayout buttonBottom5,
                             ImageView ivUndo, ImageView ivRedo, ImageView ivSave,
                             ImageView ivTool1, ImageView ivTool2, ImageView ivTool3, ImageView ivTool4, ImageView ivTool5, ImageView ivTool6, ImageView ivTool7, ImageView ivTool8, ImageView ivTool9,
                             ConstraintLayout layoutFooter, RecyclerView rvTools, RecyclerView rvColors, RecyclerView rvOptions, SeekBar seekBarSize, SeekBar seekBarOpacity, StickerView stickerView, ConstraintLayout layoutRoot4, TextView buttonOk2, TextView tvTitle, TextView tvTitle2, TextView tvSubtitle, TextView buttonCancel2) {
        // localFieldCount is passed straight to ViewDataBinding as the number of observable fields
        // the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.ivUndo = ivUndo;
        this.ivRedo = ivRedo;
        this.ivSave = ivSave;
        this.ivTool1 = ivTool1;
        this.ivTool2 = ivTool2;
        this.ivTool3 = ivTool3;
        this.ivTool4 = ivTool4;
        this.ivTool5 = ivTool5;
        this.ivTool6 = ivTool6;
        this.ivTool7 = ivTool7;
        this.ivTool8 = ivTool8;
        this.ivTool9 = ivTool9;
        this.layoutFooter = layoutFooter;
        this.rvTools = rvTools;
        this.rvColors = rvColors;
        this.rvOptions = rvOptions;
        this.seekBarSize = seekBarSize;
        this.seekBarOpacity = seekBarOpacity;
        this.stickerView = stickerView;
        this.tvTitle = tvTitle;
        // tvTextOpacity is filled from the tvSubtitle argument, not from a parameter of its own
        // name.
        this.tvTextOpacity = tvSubtitle;
    }

    /**
     * Each concrete binding supplies its own setter; this class never calls it.
     */
    public abstract void setPresenter(StickerEditorView.TextToolSelector presenter);

}

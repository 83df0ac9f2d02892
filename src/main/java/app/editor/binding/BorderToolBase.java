/*
 * Holds the views of the border, blur and crop tool panel, plus a nullable toolState that
 * subclasses turn into click handlers. A subclass finds the views, passes them to the constructor
 * by position, and implements setState to store the state and schedule a rebind. Callers then
 * reach the panel's buttons, lists, seek bar, percent label and preview images through the public
 * final fields.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.BlurEditorView;

public abstract class BorderToolBase extends ViewDataBinding {

    // views

    public final ImageView applyButton;
    public final ImageView blurButton;
    public final ImageView cropButton;
    public final ImageView backButton;
    public final ImageView borderButton;
    public final ImageView blurPreview;
    public final ImageView originalPreview;
    public final ConstraintLayout rlParent;
    public final RecyclerView backgroundList;
    public final RecyclerView borderList;
    public final RecyclerView cropList;
    public final SeekBar borderSeekBar;
    public final TextView borderPercentText;
    public final ConstraintLayout clBorderParent;
    public final ConstraintLayout subBorderLayout;

    // variables

    @Nullable
    public BlurEditorView.StyleHelper toolState;

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order; for
     * example the ImageView given as blurUserButton is kept as blurPreview, and the one given as
     * rvBackground as backgroundList.
     */
    public BorderToolBase(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clBorderParent
            , androidx.constraintlayout.widget.ConstraintLayout clFitOption
            , androidx.constraintlayout.widget.ConstraintLayout clEditorFooter
            , android.widget.ImageView applyButton
            , android.widget.ImageView blurButton
            , android.widget.ImageView cropButton
            , android.widget.ImageView backButton
            , android.widget.ImageView borderButton
            , android.widget.ImageView blurUserButton
            , android.widget.ImageView originalUserButton
            , androidx.constraintlayout.widget.ConstraintLayout rlParent
            , androidx.recyclerview.widget.RecyclerView rvBackground
            , androidx.recyclerview.widget.RecyclerView rvBorder
            , androidx.recyclerview.widget.RecyclerView rvCrop
            , android.widget.SeekBar seekBarBorder
            , androidx.constraintlayout.widget.ConstraintLayout clSubBorder
            , android.widget.TextView textBorderPercent
            , androidx.constraintlayout.widget.ConstraintLayout llToolFit
            , android.widget.TextView textToolName
    ) {
        // localFieldCount tells the superclass how many observable fields to track;
        // BorderToolBinding passes 0, so nothing is observed here.
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.blurButton = blurButton;
        this.cropButton = cropButton;
        this.backButton = backButton;
        this.borderButton = borderButton;
        this.blurPreview = blurUserButton;
        this.originalPreview = originalUserButton;
        this.rlParent = rlParent;
        this.backgroundList = rvBackground;
        this.borderList = rvBorder;
        this.cropList = rvCrop;
        this.borderSeekBar = seekBarBorder;
        this.subBorderLayout = clSubBorder;
        this.borderPercentText = textBorderPercent;
        this.clBorderParent = clBorderParent;
    }

    /**
     * Implementations must store toolState and mark it changed so the next binding pass reattaches
     * the click listeners; BorderToolBinding also notifies property observers before requesting
     * the rebind.
     */
    public abstract void setState(
            @Nullable BlurEditorView.StyleHelper toolState);

}

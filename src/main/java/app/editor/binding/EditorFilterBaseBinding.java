/*
 * Declares the shared view handles for the filter tool screen. The constructor receives the mapped
 * views from a concrete binding and keeps ten of them as final fields, while the view model is a
 * plain mutable field that subclasses fill through setViewModel.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.filter.FilterView;

public abstract class EditorFilterBaseBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setViewModel and read during binding; it stays null until a view model
   * is supplied.
   */
  public FilterView.ContextBox viewModel;

  public final ImageView ivBack;

  public final ImageView ivFilterOriginal;

  public final ImageView ivFilterSelected;

  public final ImageView ivPreview;

  public final ConstraintLayout rlParent;

  public final RecyclerView rvFilter;

  public final SeekBar seekBarFilter;

  public final TextView tvSeekName;

  public final TextView tvSeekSize;

  public final TextView tvTitle;

  /**
   * The argument order must match the subclass's call exactly, since every view is passed by
   * position; the three layout arguments are accepted but not kept as fields.
   */
  public EditorFilterBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clSeekLayout, ConstraintLayout editorToolFooter, ImageView ivBack, ImageView ivFilterOriginal, ImageView ivFilterSelected, ImageView ivPreview, ConstraintLayout rlParent, RecyclerView rvFilter, SeekBar seekBarFilter, ConstraintLayout toolLayout, TextView tvSeekName, TextView tvSeekSize, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount
    );
    this.ivBack = ivBack;
    this.ivFilterOriginal = ivFilterOriginal;
    this.ivFilterSelected = ivFilterSelected;
    this.ivPreview = ivPreview;
    this.rlParent = rlParent;
    this.rvFilter = rvFilter;
    this.seekBarFilter = seekBarFilter;
    this.tvSeekName = tvSeekName;
    this.tvSeekSize = tvSeekSize;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(FilterView.ContextBox viewModel);

}

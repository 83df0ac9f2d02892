/*
 * Declares the views that a white-balance tool panel's binding exposes: left, right and
 * white-balance icons, a parent layout and a list. It also declares the
 * WhiteBalanceView.ContextHolder variable that the implementation hands to its click listeners. A
 * subclass supplies the views and implements setTool.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.whitebalance.view.WhiteBalanceView;

public abstract class EditorToolBinding extends ViewDataBinding {

  /**
   * Holds the bound variable, which stays null until setTool runs.
   */
  public WhiteBalanceView.ContextHolder tool;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView wbIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView wbList;

  /**
   * rlParent is stored as parentLayout and rvWb as wbList.
   */
  public EditorToolBinding(Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ConstraintLayout editorToolFooter,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull ImageView wbIcon,
      @NonNull ConstraintLayout rlParent,
      @NonNull RecyclerView rvWb,
      @NonNull ConstraintLayout toolLayout,
      @NonNull TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.wbIcon = wbIcon;
    this.parentLayout = rlParent;
    this.wbList = rvWb;
  }

  public abstract void setTool(@Nullable WhiteBalanceView.ContextHolder tool);
}

/*
 * Declares the icon and title views of one tool list item. ToolAdapter inflates this binding with
 * DataBindingUtil and fills both views for each position.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public ToolItemBinding(Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ImageView toolIcon,
      @NonNull TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.icon = toolIcon;
    this.title = tvTitle;
  }
}

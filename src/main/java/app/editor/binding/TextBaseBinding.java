/*
 * Base binding that keeps one TextView, stored as fontText from the constructor's textView
 * argument, for subclasses to supply from a layout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

  public final TextView fontText;

  public TextBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
    super(bindingComponent, root, localFieldCount
    );
    this.fontText = textView;
  }



}

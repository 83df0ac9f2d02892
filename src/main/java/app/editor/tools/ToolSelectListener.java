/*
 * Callback for a chosen tool. ToolAdapter casts its Context to this type, and ToolClickListener
 * passes the label.
 */
package app.editor.tools;

public interface ToolSelectListener {
  void onToolSelected(String title);
}

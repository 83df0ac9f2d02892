/*
 * Reports a tool choice: on click it looks up the label at its fixed position in the adapter and
 * passes it, trimmed, to the adapter's listener.
 */
package app.editor.tools;

import android.view.View;

public class ToolClickListener implements View.OnClickListener {
  public final ToolAdapter adapter;
  public final int position;

  public ToolClickListener(ToolAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // trim removes only outer whitespace, so "White\nBalance" arrives with its newline.
    adapter.listener.onToolSelected(adapter.labels[position].trim());
  }
}

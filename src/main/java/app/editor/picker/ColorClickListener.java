/*
 * Click handler for one colour swatch that records the selection and notifies the editor.
 */
package app.editor.picker;

import android.graphics.Color;
import android.view.View;

public class ColorClickListener implements View.OnClickListener
{

    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.selectedPosition = position;
        // Position 0 still parses its placeholder string, giving black; BlurEditorView ignores the
        // colour in that case.
        adapter.listener.onColorSelected(position, Color.parseColor(adapter.colorHexes[position]));
        // refresh every item so the selection marker moves
        adapter.notifyDataSetChanged();
    }
}

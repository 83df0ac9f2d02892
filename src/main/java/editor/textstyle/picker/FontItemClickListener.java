/*
 * Marks the tapped row as selected, sends its typeface to the listener, then rebinds every row so
 * the highlight moves from the old row to the new one.
 */
package editor.textstyle.picker;

import android.view.View;

public class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.listener.onFontSelected(adapter.fonts.get(adapter.selectedPosition));
        adapter.notifyDataSetChanged();
    }

    public FontItemClickListener(FontAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

}

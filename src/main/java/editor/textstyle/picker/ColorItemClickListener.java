/*
 * Turns a tap on a color row into a parsed color int for the adapter's listener; rows map to the
 * colors array back to front, e.g. with 10 colors, position 2 reads index 7.
 */
package editor.textstyle.picker;

import android.graphics.Color;
import android.view.View;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // colors are listed in reverse order
        adapter.listener.onColorSelected(Color.parseColor(adapter.colors[adapter.colors.length - 1 - position]));
    }

    public ColorItemClickListener(ColorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}

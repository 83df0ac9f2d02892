/*
 * Handles a tap on a color cell by recording it as the adapter's selection, passing the parsed
 * color to the adapter's listener and redrawing the list.
 */
package app.editor.draw.color;

import android.graphics.Color;
import android.view.View;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ColorAdapter colorAdapter, int position) {
        this.adapter = colorAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;

        // Colors are read from the end of the array: with n colors, position 0 picks colors[n-1]
        // and position n-1 picks colors[0].
        this.adapter.listener.setColor(Color.parseColor(ColorAdapter.colors[(ColorAdapter.colors.length - 1) - this.position]));

        this.adapter.notifyDataSetChanged();
    }
}

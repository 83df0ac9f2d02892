/*
 * Click handler for one background swatch that holds its adapter and a fixed position.
 */
package app.editor.picker;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener
{
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The selection is stored before the callback and the refresh, so the rebind draws the
        // marker on this item.
        adapter.selectedPosition = position;
        adapter.listener.onBackgroundSelected(position, adapter.gradientColors[position]);
        // refresh every item so the selection marker moves
        adapter.notifyDataSetChanged();
    }
}

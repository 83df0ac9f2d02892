/*
 * Click handler for one tool row: it notifies the listener with position and label first, then
 * marks the row selected and rebinds every row so the highlight moves.
 */
package app.ui.adjust.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener
{

    public final AdjustAdapter adapter;
    public final int position;

    public ItemClickListener(AdjustAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onItemSelected(position, adapter.labels[position]);
        adapter.selectedPosition = position;
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler for one ratio icon.
 */
package app.editor.picker;

import android.view.View;

public class RatioClickListener implements View.OnClickListener
{
    public final RatioAdapter adapter;
    public final int position;

    public RatioClickListener(RatioAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.selectedPosition = position;
        // The selection is stored before the refresh, so the rebind tints this icon as selected.
        adapter.listener.onRatioSelected(adapter.ratioLabels[position]);
        // refresh every item so the selection tint moves
        adapter.notifyDataSetChanged();
    }
}

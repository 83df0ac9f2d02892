/*
 * Applies the tapped filter to the full-size original, sends the result to the callback, and
 * highlights the tapped item.
 */
package app.editor.filter.category;

import android.view.View;

public class FilterItemClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final int position;

    public FilterItemClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the item that is already selected does nothing, so the filter is not run again.
        // Position 0 sends the original bitmap itself rather than a filtered copy.
        if (this.adapter.selected != this.position) {
            this.adapter.callback.onFilterApplied((this.position == 0) ? this.adapter.original : this.adapter.applyFilter(this.adapter.original, this.adapter.curveFilters.get(this.position)));
            this.adapter.selected = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
}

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
        if (this.adapter.selected != this.position) {
            FilterCallback callback = this.adapter.callback;
            FilterAdapter adapter = this.adapter;
            callback.onFilterApplied((this.position == 0) ? adapter.original : adapter.applyFilter(adapter.original, adapter.curveFilters.get(this.position)));
            this.adapter.selected = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
}

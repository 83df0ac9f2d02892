/*
 * Toggles which filter category is expanded and then scrolls the category list to the tapped row.
 */
package app.editor.filter.category;

import android.view.View;

import app.editor.filter.FilterView;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter ;
    public final int position ;
    public final CategoryAdapter.CategoryViewHolder viewHolder ;

    public CategoryClickListener(CategoryAdapter adapter, int position, CategoryAdapter.CategoryViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View view) {
        // Switching to a different category clears the highlighted filter in every category, not
        // only the one being left.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.selectedPosition = this.position;
            for (int i = 0; i < this.adapter.filterAdapters.size(); i++) {
                this.adapter.filterAdapters.get(i).selected = -1;
            }
        } else {
            // A second tap on the open category collapses it and leaves selectedPosition at -1, so
            // the redraw below shows every row collapsed.
            this.viewHolder.binding.rvSubItems.setVisibility(View.GONE);
            this.adapter.selectedPosition = -1;
        }
        // The cast requires the adapter's container to be a FilterView.
        this.adapter.notifyDataSetChanged();
        ((FilterView) this.adapter.container).binding.rvFilter.smoothScrollToPosition(this.position);
    }

}

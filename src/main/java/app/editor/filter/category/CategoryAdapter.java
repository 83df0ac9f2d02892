/*
 * Lists filter categories, each row holding an icon, a name and a nested horizontal list of that
 * category's filters. All per-category data lives in four parallel arrays indexed by category
 * position. The constructor builds one FilterAdapter per category up front, and every bind reuses
 * it. Only one category is expanded at a time, tracked by selectedPosition and toggled by
 * CategoryClickListener, which calls notifyDataSetChanged so every row redraws its expanded or
 * collapsed state.
 */
package app.editor.filter.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.drawable.DrawableIds;
import app.drawable.FilterIds;
import com.zalmera.emojibackground.R;
import app.common.ui.recycler.RecyclerSetup;
import app.editor.binding.ItemSubBaseBinding;
import app.model.ItemGroup;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public FrameLayout container;
    /**
     * Position of the expanded category; -1 means none is expanded, since no bound position ever
     * equals -1.
     */
    public int selectedPosition = -1;

    public ArrayList<ItemGroup> items = new ArrayList<>();
    /**
     * Holds one FilterAdapter per category at the same index. Each is kept for the adapter's
     * lifetime, so its selected filter survives rebinding until a category change resets it.
     */
    public ArrayList<FilterAdapter> filterAdapters = new ArrayList<>();

    /**
     * The arrays used here are declared further down, but Java runs instance field initializers
     * before the constructor body, so they are already filled. The container is later cast to
     * FilterCallback by FilterAdapter and to FilterView by CategoryClickListener, so it must be
     * both.
     */
    public CategoryAdapter(Context context, FrameLayout container, Bitmap bitmap) {
        this.context = context;
        this.container = container;

        // The loop is driven by iconIds.length (7), so names, resourceIds and labels must each
        // have at least that many rows.
        for (int i = 0; i < iconIds.length; i++) {
            items.add(new ItemGroup(iconIds[i], names[i], resourceIds[i], labels[i]));
            filterAdapters.add(new FilterAdapter(context, container, bitmap, resourceIds[i], labels[i]));
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ItemSubBaseBinding binding;

        public CategoryViewHolder(ItemSubBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @Override
    public @NonNull
    CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemSubBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.layout_filter_category_adapter, viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        categoryViewHolder.binding.ivIcon.setImageResource(iconIds[position]);
        categoryViewHolder.binding.tvName.setText(names[position]);
        // Marks the holder as not recyclable, so its nested list and adapter stay attached to this
        // row.
        categoryViewHolder.setIsRecyclable(false);
        // Layout setup is repeated on every bind, so each rebind resets the nested list's layout
        // manager before the category's stored FilterAdapter is attached.
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, categoryViewHolder.binding.rvSubItems);
        categoryViewHolder.binding.rvSubItems.setAdapter(filterAdapters.get(position));
        // A fresh listener is created on each bind, capturing the position that this bind used.
        categoryViewHolder.itemView.setOnClickListener(
                new CategoryClickListener(CategoryAdapter.this, position, categoryViewHolder));
        // For example, with selectedPosition 2, only row 2 gets the hover background and a visible
        // filter list, and every other row collapses.
        if (selectedPosition == position) {
            categoryViewHolder.binding.tvName.setBackgroundResource(DrawableIds.curve_corner_hover);
            categoryViewHolder.binding.rvSubItems.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.binding.tvName.setBackgroundResource(DrawableIds.curve_corner);
            categoryViewHolder.binding.rvSubItems.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from iconIds alone, which is why the other arrays must match it.
        return iconIds.length;
    }

    public int[] iconIds = {DrawableIds.e_classic, DrawableIds.e_film, DrawableIds.e_lomo, DrawableIds.e_season, DrawableIds.e_sweet, DrawableIds.e_fade, DrawableIds.e_vintage};
    public String[] names = {"Classic", "Film", "Lomo", "Season", "Sweet", "Fade", "Vintage"};

    /**
     * Each row starts with 0 for the "Original" entry: FilterAdapter stores a null filter at index
     * 0 and never opens that resource. Row sizes are 13, 11, 18, 12, 13, 12 and 12.
     */
    public int[][] resourceIds = {
            {
                    0,
                    FilterIds.classic1,
                    FilterIds.classic2,
                    FilterIds.classic3,
                    FilterIds.classic4,
                    FilterIds.classic5,
                    FilterIds.classic6,
                    FilterIds.classic7,
                    FilterIds.classic8,
                    FilterIds.classic9,
                    FilterIds.classic10,
                    FilterIds.classic11,
                    FilterIds.classic12
            },
            {
                    0,
                    FilterIds.film1,
                    FilterIds.film2,
                    FilterIds.film3,
                    FilterIds.film4,
                    FilterIds.film5,
                    FilterIds.film6,
                    FilterIds.film7,
                    FilterIds.film8,
                    FilterIds.film9,
                    FilterIds.film10
            },
            {
                    0,
                    FilterIds.lomo1,
                    FilterIds.lomo2,
                    FilterIds.lomo3,
                    FilterIds.lomo4,
                    FilterIds.lomo5,
                    FilterIds.lomo6,
                    FilterIds.lomo7,
                    FilterIds.lomo8,
                    FilterIds.lomo9,
                    FilterIds.lomo10,
                    FilterIds.lomo11,
                    FilterIds.lomo12,
                    FilterIds.lomo13,
                    FilterIds.lomo14,
                    FilterIds.lomo15,
                    FilterIds.lomo16,
                    FilterIds.lomo17
            },
            {
                    0,
                    FilterIds.season1,
                    FilterIds.season2,
                    FilterIds.season3,
                    FilterIds.season4,
                    FilterIds.season5,
                    FilterIds.season6,
                    FilterIds.season7,
                    FilterIds.season8,
                    FilterIds.season9,
                    FilterIds.season10,
                    FilterIds.season11
            },
            {
                    0,
                    FilterIds.sweet1,
                    FilterIds.sweet2,
                    FilterIds.sweet3,
                    FilterIds.sweet4,
                    FilterIds.sweet5,
                    FilterIds.sweet6,
                    FilterIds.sweet7,
                    FilterIds.sweet8,
                    FilterIds.sweet9,
                    FilterIds.sweet10,
                    FilterIds.sweet11,
                    FilterIds.sweet12
            },
            {
                    0,
                    FilterIds.fade1,
                    FilterIds.fade2,
                    FilterIds.fade3,
                    FilterIds.fade4,
                    FilterIds.fade5,
                    FilterIds.fade6,
                    FilterIds.fade7,
                    FilterIds.fade8,
                    FilterIds.fade9,
                    FilterIds.fade10,
                    FilterIds.fade11
            },
            {
                    0,
                    FilterIds.vintage1,
                    FilterIds.vintage2,
                    FilterIds.vintage3,
                    FilterIds.vintage4,
                    FilterIds.vintage5,
                    FilterIds.vintage6,
                    FilterIds.vintage7,
                    FilterIds.vintage8,
                    FilterIds.vintage9,
                    FilterIds.vintage10,
                    FilterIds.vintage11
            }
    };
    /**
     * Each row must have exactly as many entries as the matching resourceIds row, because
     * FilterAdapter counts items by resourceIds but reads names[position]. For example, Lomo has
     * 18 of each.
     */
    public String[][] labels = {
            {"Original", "C1", "C2", "C3", "C4", "C5", "C6", "C7", "C8", "C9", "C10", "C11", "C12"},
            {"Original", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10"},
            {"Original", "L1", "L2", "L3", "L4", "L5", "L6", "L7", "L8", "L9", "L10", "L11", "L12", "L13", "L14", "L15", "L16", "L17"},
            {"Original", "S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8", "S9", "S10", "S11"},
            {"Original", "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "T11", "T12"},
            {"Original", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11"},
            {"Original", "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10", "V11"}
    };
}

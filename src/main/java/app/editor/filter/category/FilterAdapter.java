package app.editor.filter.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.l.DataBindingUtil;

import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.editor.binding.ItemSubBaseBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FilterCallback callback;
    public Context context;
    public int[] resourceIds;
    public String[] names;
    public Bitmap thumbnail;
    public Bitmap original;
    public ArrayList<e.a.a.a.a.e.b_2> thumbs = new ArrayList<>();
    public int selected = -1;

    public FilterAdapter(Context context, FrameLayout callback, Bitmap original, int[] resourceIds, String[] names) {

        this.callback = (FilterCallback) callback;
        this.context = context;
        this.resourceIds = resourceIds;
        this.names = names;
        this.thumbnail = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * 0.2f), (int) (original.getHeight() * Float.valueOf(0.2f)), true);
        this.original = original;

        setHasStableIds(true);
        int j = resourceIds.length;

        for (int i = 0; i < j; i++) {
            int resourceId = resourceIds[i];
            if (i == 0) { thumbs.add(null); }
            else {
                e.a.a.a.a.e.b_2 filter = new e.a.a.a.a.e.b_2();
                try {
                    InputStream inputStream = this.context.getResources().openRawResource(resourceId);
                    filter.b(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("Adapter", "Error");
                }
                thumbs.add(filter);
            }
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ItemSubBaseBinding binding;

        public FilterViewHolder(ItemSubBaseBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }

    public final Bitmap applyFilter(Bitmap original, e.a.a.a.a.e.b_2 filter) {
        e.a.a.a.a.b_2 imageFilter = new e.a.a.a.a.b_2(this.context);
        imageFilter.f = original;
        imageFilter.a.a(original, false);
        imageFilter.a();
        imageFilter.e_4 = filter;
        imageFilter.a.a(imageFilter.e_4);
        imageFilter.a();
        return imageFilter.a(imageFilter.f, false);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemSubBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                LayoutIds.layout_filter_category_adapter, viewGroup, false);
        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        if (position == 0) {
            filterViewHolder.binding.ivIcon.setImageBitmap(thumbnail);
        } else {
            filterViewHolder.binding.ivIcon.setImageBitmap(applyFilter(thumbnail, thumbs.get(position)));
        }
        filterViewHolder.binding.tvName.setText(names[position]);
        filterViewHolder.setIsRecyclable(false);
        filterViewHolder.itemView.setOnClickListener(
                new FilterItemClickListener(FilterAdapter.this, position));
        if (selected == position) {
            filterViewHolder.binding.tvName.setBackgroundResource(DrawableIds.curve_corner_hover);
        } else {
            filterViewHolder.binding.tvName.setBackgroundResource(DrawableIds.curve_corner);
        }
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }
}

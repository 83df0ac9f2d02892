/*
 * Shows one category's filters as thumbnails and, through FilterItemClickListener, applies the
 * chosen tone curve to the full-size image. The constructor loads one GPUImageToneCurveFilter per
 * raw curve resource, leaving index 0 as null for the unfiltered original. Every bind runs the
 * filter over a 20% thumbnail. The selected index marks which item is highlighted and is reset to
 * -1 externally when the category changes.
 */
package app.editor.filter.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import app.drawable.DrawableIds;
import com.zalmera.emojibackground.R;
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
    public ArrayList<GPUImageToneCurveFilter> curveFilters = new ArrayList<>();
    /**
     * Index of the highlighted filter, or -1 when none is chosen.
     */
    public int selected = -1;

    /**
     * The callback arrives as a FrameLayout and is cast at once, so a container that does not
     * implement FilterCallback fails here with ClassCastException.
     */
    public FilterAdapter(Context context, FrameLayout callback, Bitmap original, int[] resourceIds, String[] names) {

        this.callback = (FilterCallback) callback;
        this.context = context;
        this.resourceIds = resourceIds;
        this.names = names;
        // The thumbnail is 20% of each side, truncated; for example, 1000×800 gives 200×160. A
        // side under 5 px truncates to 0, and createScaledBitmap rejects a size of 0.
        this.thumbnail = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * 0.2f), (int) (original.getHeight() * 0.2f), true);
        this.original = original;

        // Item ids equal positions, matching getItemId, which works because the list never changes
        // order or length.
        setHasStableIds(true);

        for (int i = 0; i < resourceIds.length; i++) {
            int resourceId = resourceIds[i];
            // Index 0 stays null so that positions line up with resourceIds and names; binding and
            // clicking treat position 0 as the unfiltered original.
            if (i == 0) { curveFilters.add(null); }
            else {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                try {
                    InputStream inputStream = this.context.getResources().openRawResource(resourceId);
                    filter.setFromCurveFileInputStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    // On a read failure, the filter is still added, with whatever curve it holds
                    // by default, so the list keeps its length.
                    Log.e("Adapter", "Error");
                }
                curveFilters.add(filter);
            }
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ItemSubBaseBinding binding;

        public FilterViewHolder(ItemSubBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Creates a new GPUImage on every call and returns a new filtered bitmap; passing false leaves
     * the input bitmap usable.
     */
    public final Bitmap applyFilter(Bitmap original, GPUImageToneCurveFilter filter) {
        GPUImage imageFilter = new GPUImage(this.context);
        imageFilter.setImage(original);
        imageFilter.setFilter(filter);
        return imageFilter.getBitmapWithFilterApplied(original, false);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemSubBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.layout_filter_category_adapter, viewGroup, false);
        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        if (position == 0) {
            filterViewHolder.binding.ivIcon.setImageBitmap(thumbnail);
        } else {
            // The filter runs over the thumbnail on every bind, on the thread doing the binding.
            filterViewHolder.binding.ivIcon.setImageBitmap(applyFilter(thumbnail, curveFilters.get(position)));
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

    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Feeds the horizontal tool list: six rows, each an icon and label taken from the parallel arrays
 * icons and labels, whose order matches the indices of AdjustView.values. A tap goes through
 * ItemClickListener, which informs the listener, stores selectedPosition and rebinds all rows.
 * onBindViewHolder then gives the selected row the selection text colour and an untinted icon, and
 * fades the others.
 */
package app.ui.adjust.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableIds;
import com.zalmera.emojibackground.R;
import app.editor.binding.ItemImageTextBinding;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder>
{

    public Context context;

    /**
     * getItemCount uses this length, so labels needs at least as many entries.
     */
    public int[] icons = {
            DrawableIds.e_icon_brightness,
            DrawableIds.e_icon_contrast,
            DrawableIds.e_icon_exposure,
            DrawableIds.e_icon_warmth,
            DrawableIds.e_icon_saturation,
            DrawableIds.e_icon_sharpness
    };

    public String[] labels = {"Brightness", "Contrast", "Exposure", "Warmth", "Saturation", "Sharpness"};

    // the owner view, notified when a tool is selected
    public AdjustListener listener;

    // the selected position in the tool list, -1 while nothing is selected
    public int selectedPosition = -1;

    public AdjustAdapter(Context context, FrameLayout frameLayout)
    {
        // The frame layout must implement AdjustListener, or this cast throws ClassCastException.
        listener = (AdjustListener) frameLayout;
        this.context = context;

        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        return icons.length;
    }

    @Override
    public long getItemId(int position)
    {
        // Stable ids are the positions themselves.
        return position;
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder
    {

        public ItemImageTextBinding binding;

        public AdjustViewHolder(ItemImageTextBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemImageTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_adjust_adapter,
                                                                    parent, false);
        return new AdjustViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AdjustViewHolder holder, int position)
    {
        holder.binding.itemImage.setImageResource(icons[position]);
        holder.binding.itemText.setText(labels[position]);

        // Holders are not recycled, and each bind attaches a fresh click listener carrying the
        // current position.
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        if (selectedPosition == position)
        {
            holder.binding.itemImage.setColorFilter(null);
            holder.binding.itemText.setTextColor(context.getResources().getColor(R.color.editor_selection));
        }
        else
        {
            holder.binding.itemImage.setColorFilter(context.getResources().getColor(R.color.editor_fade_iconColor));
            holder.binding.itemText.setTextColor(context.getResources().getColor(R.color.editor_icon_textColor));
        }
    }
}

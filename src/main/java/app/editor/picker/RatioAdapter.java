/*
 * Lists aspect ratios as crop icons and reports the tapped ratio as a width:height string.
 * cropIcons and ratioLabels are parallel arrays read at the same position. The selected icon gets
 * the selection tint and every other icon gets the normal icon tint.
 */
package app.editor.picker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.drawable.DrawableIds;
import app.editor.binding.ItemCropBinding;

public class RatioAdapter extends RecyclerView.Adapter
{
    public RatioListener listener;
    /**
     * Starts at 0, so 1:1 is highlighted before any tap even though no ratio has been sent yet.
     */
    public int selectedPosition = 0;

    public Context context;

    /**
     * The item count is taken from this array, and each entry pairs with ratioLabels at the same
     * index, so both arrays must keep the same length and order.
     */
    public int cropIcons[] =
            {
                    DrawableIds.e_icon_crop_1_1,
                    DrawableIds.e_icon_crop_4_5,
                    DrawableIds.e_icon_crop_9_16,
                    DrawableIds.e_icon_crop_5_4,
                    DrawableIds.e_icon_crop_3_4,
                    DrawableIds.e_icon_crop_4_3,
                    DrawableIds.e_icon_crop_16_9,
                    DrawableIds.e_icon_crop_2_3,
                    DrawableIds.e_icon_crop_3_2,
                    DrawableIds.e_icon_crop_1_2,
                    DrawableIds.e_icon_crop_3_1,
                    DrawableIds.e_icon_crop_2_1
            };


    /**
     * These strings go unchanged to ConstraintLayout's dimensionRatio, width first.
     */
    public String[] ratioLabels =
            {
                    "1:1",
                    "4:5",
                    "9:16",
                    "5:4",
                    "3:4",
                    "4:3",
                    "16:9",
                    "2:3",
                    "3:2",
                    "1:2",
                    "3:1",
                    "2:1"
            };

    public RatioAdapter(Context context, FrameLayout listener)
    {
        this.context = context;
        // The FrameLayout must implement RatioListener, or this cast fails.
        this.listener = (RatioListener) listener;
        setHasStableIds(true);
    }

    @Override
    public RatioAdapter.RatioHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemCropBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_fit_crop_adapter, parent, false);
        return new RatioHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        RatioAdapter.RatioHolder holder = (RatioAdapter.RatioHolder) viewHolder;
        holder.binding.icon.setImageResource(cropIcons[position]);
        holder.itemView.setOnClickListener(new RatioClickListener(this, position));
        // Holders are not reused for other positions, and the captured click position stays right
        // because the arrays never change.
        holder.setIsRecyclable(false);
        
        // The tint is set both ways because notifyDataSetChanged rebinds every icon.
        if(selectedPosition == position)
        {
            holder.binding.icon.setColorFilter(context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
        }
        else
        {
            holder.binding.icon.setColorFilter(context.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        }


    }


    @Override
    public int getItemCount()
    {
        return cropIcons.length;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    public class RatioHolder extends RecyclerView.ViewHolder
    {
        public ItemCropBinding binding;

        public RatioHolder(ItemCropBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


    public interface RatioListener
    {
        void onRatioSelected(String ratio);
    }
}

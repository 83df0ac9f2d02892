package app.editor.picker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorResources;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.editor.binding.ItemCropBinding;

public class RatioAdapter extends RecyclerView.f_2
{
    public RatioListener listener;
    public int selectedPosition = 0;

    public Context context;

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
        this.listener = (RatioListener) listener;
        a(true);
    }

    @Override
    public RatioAdapter.RatioHolder b(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemCropBinding binding = (ItemCropBinding) b.l.f_2.a(layoutInflater, LayoutIds.layout_fit_crop_adapter, parent, false);
        return new RatioHolder(binding);
    }

    @Override
    public void b(RecyclerView.c0 viewHolder, int position)
    {
        RatioAdapter.RatioHolder holder = (RatioAdapter.RatioHolder) viewHolder;
        holder.binding.icon.setImageResource(cropIcons[position]);
        holder.a.setOnClickListener(new RatioClickListener(this, position));
        holder.a(false);
        
        if(selectedPosition == position)
        {
            holder.binding.icon.setColorFilter(context.getResources().getColor(ColorResources.editor_selection), PorterDuff.Mode.SRC_IN);
        }
        else
        {
            holder.binding.icon.setColorFilter(context.getResources().getColor(ColorResources.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        }


    }


    @Override
    public int a()
    {
        return cropIcons.length;
    }


    public class RatioHolder extends RecyclerView.c0
    {
        public ItemCropBinding binding;

        public RatioHolder(ItemCropBinding binding)
        {
            super(binding.f);
            this.binding = binding;
        }

    }


    public interface RatioListener
    {
        void onRatioSelected(String ratio);
    }
}

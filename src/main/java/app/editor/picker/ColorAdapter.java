/*
 * Shows border colours as tinted swatches and reports a tap with its position and parsed colour.
 * Position 0 is a no-border entry: it is tinted with the editor background colour and shows
 * noSelectionView, while the rest take their tint from colorHexes. ColorClickListener updates
 * selectedPosition, notifies the listener, then rebinds all items so the marker follows the tap.
 */
package app.editor.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.editor.binding.ItemBorderBase;

public class ColorAdapter extends RecyclerView.Adapter
{
    public ColorListener listener;
    /**
     * Starts at 0, the no-border entry, matching BlurEditorView's initial mode.
     */
    public int selectedPosition = 0;
    /**
     * Used to read colour resources while binding.
     */
    public Context context;
    /**
     * Index 0 is the no-border slot; its string is never drawn but is still parsed and sent on
     * click, so it must stay a valid colour, and plain black is index 1. Every entry must be a
     * form Color.parseColor accepts, or binding throws IllegalArgumentException.
     */
    public String[] colorHexes =
            {
                    "#000000", "#000000",
                    "#FFFFFF",
                    "#EF5350",
                    "#B71C1C",
                    "#EC407A",
                    "#880E4F",
                    "#AB47BC",
                    "#4A148C",
                    "#7E57C2",
                    "#311B92",
                    "#5C6BC0",
                    "#1A237E",
                    "#E3F2FD",
                    "#42A5F5",
                    "#0D47A1",
                    "#81D4FA",
                    "#03A9F4",
                    "#0277BD",
                    "#26A69A",
                    "#00695C",
                    "#A5D6A7",
                    "#4CAF50",
                    "#1B5E20",
                    "#AED581",
                    "#33691E",
                    "#E6EE9C",
                    "#C0CA33",
                    "#827717",
                    "#FFF59D",
                    "#FFEB3B",
                    "#F57F17",
                    "#FFC107",
                    "#FF6F00",
                    "#FFA726",
                    "#F57C00",
                    "#E65100",
                    "#D7CCC8",
                    "#795548",
                    "#3E2723",
                    "#EEEEEE",
                    "#757575",
                    "#212121",
                    "#2E178B",
                    "#3C317F",
                    "#3C1011",
                    "#4A6433",
                    "#4E3F20",
                    "#4E311D",
                    "#5D3825",
                    "#6B2144",
                    "#7E3E1A",
                    "#8D7287",
                    "#8E516F",
                    "#9B9B9A",
                    "#9D7834",
                    "#9F601D",
                    "#44B7A9",
                    "#59AEA1",
                    "#69A1B5",
                    "#72D4B8",
                    "#73B555",
                    "#91AD98",
                    "#B9493F",
                    "#261C1B",
                    "#280A02",
                    "#290B09",
                    "#415C40",
                    "#421C22",
                    "#422E27",
                    "#451A13",
                    "#692E42",
                    "#802D2E",
                    "#873E8A",
                    "#87130B",
                    "#87231F",
                    "#87532C",
                    "#231717",
                    "#332553",
                    "#469849",
                    "#724632",
                    "#733856",
                    "#774353",
                    "#FFC73C",
                    "#F6D19A",
                    "#F3E6BA",
                    "#E4BE75",
                    "#D4926F",
                    "#D00202",
                    "#D5B148",
                    "#CFA86C",
                    "#CE92A0",
                    "#CD60AD",
                    "#B9483F",
                    "#B8834B",
                    "#B08550",
                    "#B9BF4C",
                    "#B5BA2C",
                    "#AF668B",
                    "#AE7838",
                    "#854850"
            };


    public ColorAdapter(Context context, FrameLayout listener)
    {
        this.context = context;
        // Throws ClassCastException unless the FrameLayout implements ColorListener.
        this.listener = (ColorListener) listener;
        setHasStableIds(true);
    }

    @Override
    public ColorAdapter.ColorHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemBorderBase binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_fit_border_adapter, parent, false);
        return new ColorHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ColorAdapter.ColorHolder holder = (ColorAdapter.ColorHolder) viewHolder;
        // Position 0 takes the editor background tint instead of colorHexes[0].
        if(position == 0)
        {
            holder.binding.borderColorView.setColorFilter(context.getResources().getColor(R.color.editor_backgroundColor), PorterDuff.Mode.SRC_IN);
        }
        else
        {
            // SRC_IN replaces the swatch image's colour with this tint while keeping its alpha, so
            // the shape is preserved.
            holder.binding.borderColorView.setColorFilter(Color.parseColor((colorHexes[position])), PorterDuff.Mode.SRC_IN);
        }


        // The position is fixed at bind time and stays valid because the list never changes order
        // or size.
        holder.itemView.setOnClickListener(new ColorClickListener(this, position));
        holder.setIsRecyclable(false);

        // Marker visibility is set both ways because notifyDataSetChanged rebinds every item.
        if(selectedPosition == position)
        {
            holder.binding.selectionView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.selectionView.setVisibility(View.INVISIBLE);
        }

        // noSelectionView marks the no-border entry only.
        if(position == 0)
        {
            holder.binding.noSelectionView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.noSelectionView.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getItemCount()
    {
        // Count comes from colorHexes, so every position indexes it.
        return colorHexes.length;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    /**
     * Keeps the binding for the swatch, marker and no-border views.
     */
    public class ColorHolder extends RecyclerView.ViewHolder
    {
        public ItemBorderBase binding;

        public ColorHolder(ItemBorderBase binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * The position lets the receiver tell the no-border entry, 0, from a real colour.
     */
    public interface ColorListener
    {
        void onColorSelected(int position, int color);
    }
}

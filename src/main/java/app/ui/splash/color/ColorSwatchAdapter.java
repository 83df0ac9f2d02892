/*
 * Feeds a RecyclerView one swatch per entry in colors and reports picks to the listener taken from
 * the host layout. Position 0 shows the wheel icon and opens a colour-wheel dialog whose Choose
 * button sends the picked hex string through HexColorListener; any other position records itself
 * in selectedIndex and sends its own hex string at once. Each click rebinds the whole list so the
 * selection mark follows selectedIndex.
 */
package app.ui.splash.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.zalmera.emojibackground.R;
import app.editor.binding.ColorItemBaseBinding;

public class ColorSwatchAdapter extends RecyclerView.Adapter {
    public SplashColorListener listener;
    /**
     * -1 means nothing is selected; only fixed swatches at position 1 and up are stored here,
     * since a wheel pick is reported without touching this field.
     */
    public int selectedIndex = -1;
    public Context context;

    /**
     * The entry at position 0 is never drawn as a swatch, because that slot shows the colour
     * wheel.
     */
    public String[] colors = new String[]{"#ffffff", "#FF0000", "#FF4500", "#FFA500", "#FFFF00", "#7CFC00", "#228B22", "#00FA9A", "#20B2AA", "#40E0D0", "#7FFFD4", "#1E90FF", "#0000CD", "#4169E1", "#8A2BE2", "#9400D3", "#FF00FF", "#C71585", "#D2691E", "#BC8F8F"};

    public class SwatchViewHolder extends RecyclerView.ViewHolder {
        public ColorItemBaseBinding binding;


        public SwatchViewHolder(ColorItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder((ColorItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_splash_color_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SwatchViewHolder holder = (SwatchViewHolder) viewHolder;
        // The first swatch opens the colour wheel instead of a fixed colour
        if (position == 0) {
            holder.binding.colorWheelView.setVisibility(View.VISIBLE);
            holder.binding.colorItemView.setColorFilter(null);
        } else {
            holder.binding.colorWheelView.setVisibility(View.INVISIBLE);
            // SRC_IN paints the item's shape in the swatch colour while keeping its own alpha
            // outline.
            holder.binding.colorItemView.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
        }

        // The listener keeps the position it was bound with, which stays correct because the
        // holder is marked non-recyclable below.
        holder.itemView.setOnClickListener(view -> {

            if (position == 0) {
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(context);
                String dialogTitle = "Select Hair Color";
                builder.setTitle(dialogTitle);
                // Starts the wheel at the last fixed swatch picked; with -1 the builder's own
                // starting colour is used.
                if (selectedIndex > 0) {
                    builder.initialColor(Color.parseColor(colors[selectedIndex]));
                }
                // Moving the wheel reports nothing; only pressing Choose sends a colour, through
                // HexColorListener.
                builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE).density(12)
                        .setOnColorSelectedListener(new EmptyColorListener(this))
                        .setPositiveButton("Choose", new HexColorListener(this))
                        .setNegativeButton("Cancel", new CancelClickListener(this));
                AlertDialog dialog = builder.build();
                // The title is forced white with HTML so it reads on the editor background set
                // after the dialog is shown.
                dialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+ dialogTitle + "</font>"));
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.editor_backgroundColor)));

            } else {
                // Recorded before notifying the listener, so the rebind below already marks this
                // swatch.
                selectedIndex = position;
                listener.onColorSelected(colors[position]);
            }
            // Rebinds every row so the old selection mark hides and the new one shows.
            notifyDataSetChanged();
        });
        // Holders are never reused, so each row keeps its own click listener and selection state,
        // at the cost of fresh views while scrolling.
        holder.setIsRecyclable(false);
        if (selectedIndex == position) {
            holder.binding.selectionView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public ColorSwatchAdapter(Context context, FrameLayout layout) {
        // The host layout has to implement SplashColorListener, or this cast throws
        // ClassCastException.
        this.listener = (SplashColorListener) layout;
        this.context = context;
    }
}

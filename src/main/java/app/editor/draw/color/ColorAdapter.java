/*
 * Colour swatch list for the drawing panel. Each row tints its swatch with one entry of colours
 * and attaches a ColorItemClickListener built from the adapter and the row position. selectedIndex
 * marks at most one row by showing that row's second image; -1 marks none. The owner is kept as
 * the ColorListener.
 */
package app.editor.draw.color;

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
import app.editor.binding.BasePanelBinding;

// The Draw tool's colour list; rows show the colours last to first.
public class ColorAdapter extends RecyclerView.Adapter {

    public interface ColorListener {
        void setColor(int color);
    }

    public ColorListener listener;
    public int selectedIndex = -1;
    public Context context;
    public static String[] colors = {"#000000", "#FFFFFF", "#EF5350", "#B71C1C", "#EC407A", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92",
            "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7",
            "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107",
            "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#B5BA2C", "#AF668B", "#AE7838", "#854850"};

    public ColorAdapter(Context context, FrameLayout owner) {
        this.context = context;
        // owner must implement ColorListener, as DrawPanel does, or this cast throws
        // ClassCastException.
        this.listener = (ColorListener) owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasePanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_draw_color_adapter, parent, false);
        return new ColorHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorHolder holder = (ColorHolder) viewHolder;
        // Rows read the array from its end. With 41 colours, position 0 shows colours[40] and
        // position 40 shows colours[0], the first entry.
        holder.binding.ivFirst.setColorFilter(Color.parseColor(colors[colors.length - 1 - position]), PorterDuff.Mode.SRC_IN);
        // selectedIndex is compared with the row position, not with the array index.
        holder.binding.ivSecond.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the static array, so adding an entry adds a row.
        return colors.length;
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public BasePanelBinding binding;

        public ColorHolder(BasePanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Lists one tinted swatch per colour string of the shared ColorAdapter table, in reverse order, so
 * position 0 shows the last colour. Tapping a row hands this adapter and the row's position to a
 * ColorItemClickListener; the owner panel, cast to StyleListener, is kept as the listener.
 */
package editor.textstyle.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.editor.binding.ItemImageBaseBinding;
import app.editor.draw.color.ColorAdapter;

// The Text tool's colour list, the Draw tool's colours; rows show the colours last to first.
public class ColorListAdapter extends RecyclerView.Adapter {

    public StyleListener listener;
    /**
     * Holds a reference to ColorAdapter's array, not a copy, so a change to either array shows in
     * both.
     */
    public String[] colors = ColorAdapter.colors;

    public ColorListAdapter(Context context, FrameLayout owner) {
        // The owner frame must implement StyleListener, or this cast throws ClassCastException.
        this.listener = (StyleListener) owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_text_color_adapter, parent, false);
        return new ColorHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ColorHolder) viewHolder).binding.itemTextColor.setColorFilter(Color.parseColor(colors[colors.length - 1 - position]), PorterDuff.Mode.SRC_IN);
        // The listener receives the row position as bound, not the reversed index into colors.
        viewHolder.itemView.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public ItemImageBaseBinding binding;

        public ColorHolder(ItemImageBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

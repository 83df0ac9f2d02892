/*
 * Horizontal list adapter over two parallel arrays of drawable ids. Each row shows the thumbnail
 * at its position, and a tap passes the sticker id at the same position to the listener, which is
 * the frame layout given to the constructor. The row count comes from thumbResIds, so both arrays
 * must keep equal length and matching order.
 */
package app.sticker.view.adapter;

import static app.drawable.DrawableIds.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.zalmera.emojibackground.R;
import app.editor.binding.StickerItemBaseBinding;

public class StickerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StickerSelectionListener listener;
    /**
     * Thumbnails shown in the list, 56 entries; the first 39 equal those in stickerResIds, and the
     * last 17 are separate e_stickert images.
     */
    public int[] thumbResIds = {
            e_sticker_1, e_sticker_2, e_sticker_3, e_sticker_4,
            e_sticker_5, e_sticker_6, e_sticker_7, e_sticker_8,
            e_sticker_9, e_sticker_10, e_sticker_11, e_sticker_12,
            e_sticker_13, e_sticker_14, e_sticker_15, e_sticker_16,
            e_sticker_17, e_sticker_18, e_sticker_19, e_sticker_20,
            e_sticker_21, e_sticker_22, e_sticker_23, e_sticker_24,
            e_sticker_25, e_sticker_26, e_sticker_27, e_sticker_28,
            e_sticker_29, e_sticker_30, e_sticker_31, e_sticker_32,
            e_sticker_33, e_sticker_34, e_sticker_35, e_sticker_36,
            e_sticker_37, e_sticker_38, e_sticker_39,
            e_stickert1, e_stickert2, e_stickert3, e_stickert4,
            e_stickert5, e_stickert6, e_stickert7, e_stickert8,
            e_stickert9, e_stickert10, e_stickert11, e_stickert12,
            e_stickert13, e_stickert14, e_stickert15, e_stickert16,
            e_stickert17};

    /**
     * Drawables actually added on a tap, indexed by the same position as thumbResIds.
     */
    public int[] stickerResIds = {
            e_sticker_1, e_sticker_2, e_sticker_3, e_sticker_4,
            e_sticker_5, e_sticker_6, e_sticker_7, e_sticker_8,
            e_sticker_9, e_sticker_10, e_sticker_11, e_sticker_12,
            e_sticker_13, e_sticker_14, e_sticker_15, e_sticker_16,
            e_sticker_17, e_sticker_18, e_sticker_19, e_sticker_20,
            e_sticker_21, e_sticker_22, e_sticker_23, e_sticker_24,
            e_sticker_25, e_sticker_26, e_sticker_27, e_sticker_28,
            e_sticker_29, e_sticker_30, e_sticker_31, e_sticker_32,
            e_sticker_33, e_sticker_34, e_sticker_35, e_sticker_36,
            e_sticker_37, e_sticker_38, e_sticker_39,
            e_sticker1, e_sticker2, e_sticker3, e_sticker4,
            e_sticker5, e_sticker6, e_sticker7, e_sticker8,
            e_sticker9, e_sticker10, e_sticker11, e_sticker12,
            e_sticker13, e_sticker14, e_sticker15, e_sticker16,
            e_sticker17};

    /**
     * The frame layout must implement StickerSelectionListener or this cast throws
     * ClassCastException; context is not stored.
     */
    public StickerAdapter(Context context, FrameLayout frameLayout) {
        listener = (StickerSelectionListener) frameLayout;
        // Stable ids are the positions themselves, since getItemId returns the position.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return thumbResIds.length;
    }

    @Override
    public long getItemId(int position) {
        // E.g. the row at position 3 has id 3.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        holder.binding.stickerImage.setImageResource(thumbResIds[position]);
        // Marks the holder non-recyclable, so RecyclerView does not put it back in its pool for
        // reuse.
        holder.setIsRecyclable(false);
        // A fresh listener per bind captures this position; row 40 shows thumbResIds[40],
        // e_stickert2, and a tap adds stickerResIds[40], e_sticker2.
        holder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the row without attaching it to the parent; RecyclerView attaches it itself.
        StickerItemBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.layout_sticker_adapter, viewGroup, false);

        return new StickerViewHolder(binding);
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach stickerImage.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerItemBaseBinding binding;

        public StickerViewHolder(StickerItemBaseBinding rowBinding) {
            super(rowBinding.getRoot());
            binding = rowBinding;
        }
    }

}

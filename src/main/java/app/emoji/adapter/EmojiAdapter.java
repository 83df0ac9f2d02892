/*
 * RecyclerView adapter that shows one preview image per emoji set and reports a tapped set to the
 * hosting context. emojiSets and resourceIds are parallel arrays indexed by position. getItemCount
 * uses emojiSets.length, so resourceIds must be at least as long or onBindViewHolder goes out of
 * bounds. Clicks go through EmojiClickListener, which reads emojiSets from this adapter when the
 * tap happens.
 */
package app.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemEmojiBinding;

import androidx.databinding.DataBindingUtil;

import com.zalmera.emojibackground.R;

public class EmojiAdapter extends RecyclerView.Adapter {
    public int[][] emojiSets;
    public int[] resourceIds;
    public OnEmojiSelectedListener listener;
    public int selectedIndex;

    public EmojiAdapter(Context context, int[][] emojiSets,int resourceIds[]) {
        selectedIndex = 0;
        // The context must implement OnEmojiSelectedListener; any other context makes this cast
        // throw ClassCastException when the adapter is built.
        this.listener = (OnEmojiSelectedListener) context;
        this.emojiSets = emojiSets;
        this.resourceIds = resourceIds;
        // Stable ids work here because getItemId returns the position itself.
        setHasStableIds(true);
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        public ItemEmojiBinding binding;

        public EmojiViewHolder(ItemEmojiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEmojiBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_emoji, parent, false);
        return new EmojiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder)holder;
        // resourceIds[position] is the preview image, while the set passed on a click is
        // emojiSets[position].
        emojiViewHolder.binding.emojiImage.setImageResource(resourceIds[position]);
        // A new listener is made on each bind so it captures this item's position.
        holder.itemView.setOnClickListener(new EmojiClickListener(this,position));
        // Marks each bound holder as non-recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return emojiSets.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

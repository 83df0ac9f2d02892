/*
 * Supplies the six preset icons to the horizontal list and tracks a single selected index. Each
 * row gets an ItemClickListener that forwards taps to the owning view. The selected icon is drawn
 * untinted and the others are drawn with the fade color.
 */
package app.whitebalance.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.drawable.DrawableIds;
import app.editor.binding.ItemImageBase;

import androidx.databinding.DataBindingUtil;

public class WhiteBalanceAdapter extends RecyclerView.Adapter {


   public Context context;
   /**
    * The order must match the cases in WhiteBalanceView.select, because the list position is
    * passed straight through.
    */
   public int[] adapterIcons = { DrawableIds.e_candle, DrawableIds.e_ic_tungsten_bulb, DrawableIds.e_fluorescent_lamp, DrawableIds.e_daylight, DrawableIds.e_moderately, DrawableIds.e_shade};
   /**
    * -1 means no preset is selected.
    */
   public int selectedPosition = -1;
   public SelectionListener listener;

   public WhiteBalanceAdapter(Context context, FrameLayout owner) {
      // The owner must implement SelectionListener, or this cast throws.
      this.listener = (SelectionListener) owner;
      this.context = context;
      setHasStableIds(true);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
      ItemImageBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_wb_adapter, parent, false);
      return new ItemViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((ItemViewHolder) holder).binding.itemImage.setImageResource(adapterIcons[position]);
      ((ItemViewHolder) holder).setIsRecyclable(false);

      // Each bind creates a new listener that captures this row's position; rows are also marked
      // non-recyclable.
      holder.itemView.setOnClickListener(new ItemClickListener(this, position));
      if (selectedPosition == position) {
         ((ItemViewHolder) holder).binding.itemImage.setColorFilter(null);
      } else {
         ((ItemViewHolder) holder).binding.itemImage.setColorFilter(context.getResources().getColor(R.color.editor_fade_iconColor));
      }
   }

   @Override
   public int getItemCount() {
      return adapterIcons.length;
   }

   @Override
   public long getItemId(int position) {
      // The position also serves as the stable id that setHasStableIds requires.
      return position;
   }

   public class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemImageBase binding;

      public ItemViewHolder(ItemImageBase binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}

/*
 * Feeds the editor's tool list. Two parallel arrays give each position an icon and a label, and
 * onBindViewHolder puts them into a ToolItemBinding. It also attaches a ToolClickListener for that
 * position, which reports the label to the ToolSelectListener taken from the adapter's Context.
 */
package app.editor.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableIds;
import com.zalmera.emojibackground.R;
import app.editor.binding.ToolItemBinding;

public class ToolAdapter extends RecyclerView.Adapter {
  /**
   * Holds 13 icons. getItemCount uses this length, so labels needs an entry at every index.
   */
  public int[] iconIds = {
    DrawableIds.e_icon_crop,
    DrawableIds.e_icon_tune,
    DrawableIds.e_icon_rgb,
    DrawableIds.e_icon_rotate,
    DrawableIds.e_icon_filter,
    DrawableIds.e_icon_details,
    DrawableIds.e_icon_fit,
    DrawableIds.e_icon_splash,
    DrawableIds.e_icon_sticker,
    DrawableIds.e_icon_bubble,
    DrawableIds.e_icon_vignette,
    DrawableIds.e_icon_wb2,
    DrawableIds.e_icon_draw,
  };

  /**
   * Follows the same order as iconIds, and the label is what onToolSelected receives. For example,
   * position 9 pairs e_icon_bubble with "Text".
   */
  public String[] labels = {
    "Crop", "Tune", "RGB",
    "Rotate", "Filter", "Details",
    "Fit", "Splash", "Sticker",
    "Text", "Vignette", "White\nBalance", "Draw",
  };

  public ToolSelectListener listener;

  // Inflates the view of one tool item
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ToolItemBinding binding = DataBindingUtil.inflate(
        inflater,
        R.layout.adapter_editor,
        parent,
        false
    );
    return new ToolViewHolder(binding);
  }

  // Bind views to items of RecyclerView
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
      int position) {
    ToolViewHolder viewHolder = (ToolViewHolder) holder;
    viewHolder.binding
        .icon.setImageResource(iconIds[position]);
    // Pads the label with four spaces on each side for display only, since the click listener
    // reads labels directly.
    viewHolder.binding
        .title.setText(new StringBuilder()
            .append("    ")
            .append(labels[position])
            .append("    ")
            .toString()
        );
    // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
    viewHolder.setIsRecyclable(false);
    // Creates a new listener on every bind, fixed to this position.
    viewHolder.itemView.setOnClickListener(
        new ToolClickListener(this, position)
    );
  }

  @Override
  public int getItemCount() {
    return iconIds.length;
  }

  @Override
  public long getItemId(int position) {
    // Uses the position as the stable id, which matches setHasStableIds(true) in the constructor.
    return position;
  }

  public ToolAdapter(Context context) {
    // The Context must implement ToolSelectListener, otherwise this cast throws
    // ClassCastException.
    listener = (ToolSelectListener) context;
    setHasStableIds(true);
  }


  public class ToolViewHolder extends RecyclerView.ViewHolder {

    public ToolItemBinding binding;

    public ToolViewHolder(ToolItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}

/*
 * Shows eight crop-ratio choices in a horizontal RecyclerView, pairing each icon with a portrait
 * or landscape label at the same index. Selection and orientation live in public fields that
 * RatioClickListener changes before asking for a full rebind. The crop view passed in is cast to
 * CropRatioListener, so it must implement that interface or construction throws
 * ClassCastException.
 */
package app.crop.ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableIds;
import com.zalmera.emojibackground.R;

public class RatioAdapter extends RecyclerView.Adapter
{
	/**
	 * The three arrays are parallel and must stay the same length. getItemCount uses this one,
	 * while onBindViewHolder indexes all three by position.
	 */
	public int[] cropIcons = new int[]{
		DrawableIds.crop_custom,
		DrawableIds.crop_square,
		DrawableIds.crop_original,
		DrawableIds.crop_2_3,
		DrawableIds.crop_3_4,
		DrawableIds.crop_4_5,
		DrawableIds.crop_5_7,
		DrawableIds.crop_9_16};

	public String[] portraitLabels = new String[]{
		"Free",
		"Square",
		"Original",
		"2:3",
		"3:4",
		"4:5",
		"5:7",
		"9:16"};

	public String[] landscapeLabels = new String[]{
		"Free",
		"Square",
		"Original",
		"3:2",
		"4:3",
		"5:4",
		"7:5",
		"16:9"};

	public Context context;

	public CropRatioListener listener;

	/**
	 * Starts at index 0, the free-form choice.
	 */
	public int selectedPosition = 0;
	/**
	 * Selects which label array is shown and whether fixed-ratio icons are rotated.
	 */
	public boolean landscape = false;

	public RatioAdapter(Context context, FrameLayout cropView)
	{
		this.listener = (CropRatioListener) cropView;
		this.context = context;
	}

	public class RatioViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView cropIcon;
		public ImageView invertIcon;
		public TextView nameText;

		public RatioViewHolder(View view)
		{
			super(view);
			this.cropIcon = (ImageView)view.findViewById(R.id.iv_crop_ratio);
			this.invertIcon = (ImageView)view.findViewById(R.id.iv_crop_invert);
			this.nameText = (TextView)view.findViewById(R.id.tv_crop_name);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_crop_adapter, parent, false);

		return new RatioViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position)
	{
		final RatioViewHolder holder=(RatioViewHolder)vh;
		holder.cropIcon.setImageResource(cropIcons[position]);

		if (landscape) {
            holder.nameText.setText(landscapeLabels[position]);
        } else {
            holder.nameText.setText(portraitLabels[position]);
        }
        holder.setIsRecyclable(true);
        // Each bind attaches a fresh listener that holds the adapter position it was bound with.
        holder.itemView.setOnClickListener(new RatioClickListener(this, position));

        if (selectedPosition == position) {
            holder.cropIcon.setColorFilter(null);
            // Indexes above 2 are the fixed ratios that have two orientations, so only they show
            // the invert icon when selected.
            if (selectedPosition > 2) {
                holder.invertIcon.setVisibility(View.VISIBLE);
                holder.invertIcon.setColorFilter(context.getResources().getColor(R.color.editor_selection));
                // A scaleX of -1 mirrors the invert icon horizontally to show that landscape is
                // active.
                holder.invertIcon.setScaleX(landscape ? -1 : 1);
            } else {
                holder.invertIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unselected rows are tinted with the faded colour. The selected row has its filter
            // cleared, because recycled holders may still carry an old tint.
            holder.cropIcon.setColorFilter(context.getResources().getColor(R.color.editor_fade_iconColor));
            holder.invertIcon.setVisibility(View.INVISIBLE);
        }

        // The same drawables serve both orientations, and a landscape fixed ratio is shown by
        // turning the icon 90 degrees. Resetting to 0 otherwise matters because holders are
        // recycled.
        if (position > 2 && landscape) {
            holder.cropIcon.setRotation(90);
        } else {
            holder.cropIcon.setRotation(0);
        }
	}

	@Override
	public int getItemCount()
	{
		return cropIcons.length;
	}

}

/*
 * Lists background choices as swatches in a RecyclerView and reports a tap to the editor. Each row
 * of gradientColors is one item: row 0 is the blur option and gets the blur icon, and the other
 * rows are colour stops handed to GradientBackground. BackgroundClickListener writes the tapped
 * position into selectedPosition, calls the listener, then rebinds every item so only the selected
 * one shows its marker.
 */
package app.editor.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.editor.binding.ImageTripleBaseBinding;
import app.ui.gradient.GradientBackground;

public class BackgroundAdapter extends RecyclerView.Adapter
{
    /**
     * The editor view, cast from the FrameLayout given to the constructor.
     */
    public BackgroundListener listener;

    /**
     * Position of the marked item; starts at 0, the blur entry, and is changed by
     * BackgroundClickListener.
     */
    public int selectedPosition = 0;

    /**
     * One row per item, so the item count is the row count, 60. After row 0, rows 1 to 41 hold
     * two-stop gradients except row 27, which has three stops; rows 42 to 59 repeat one colour in
     * both stops.
     */
    public int[][] gradientColors =
            {

                    {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}, // index 0 stands for the blur background

                    {Color.parseColor("#ffafbd"), Color.parseColor("#ffc3a0")},

                    {Color.parseColor("#2193b0"), Color.parseColor("#6dd5ed")},

                    {Color.parseColor("#c6ffdd"), Color.parseColor("#fbd786")},

                    {Color.parseColor("#cc2b5e"), Color.parseColor("#753a88")},

                    {Color.parseColor("#ee9ca7"), Color.parseColor("#ffdde1")},

                    {Color.parseColor("#42275a"), Color.parseColor("#734b6d")},

                    {Color.parseColor("#bdc3c7"), Color.parseColor("#2c3e50")},

                    {Color.parseColor("#de6262"), Color.parseColor("#ffb88c")},

                    {Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")},

                    {Color.parseColor("#eb3349"), Color.parseColor("#f45c43")},

                    {Color.parseColor("#dd5e89"), Color.parseColor("#f7bb97")},

                    {Color.parseColor("#56ab2f"), Color.parseColor("#a8e063")},

                    {Color.parseColor("#614385"), Color.parseColor("#516395")},

                    {Color.parseColor("#eecda3"), Color.parseColor("#ef629f")},

                    {Color.parseColor("#eacda3"), Color.parseColor("#d6ae7b")},

                    {Color.parseColor("#02aab0"), Color.parseColor("#00cdac")},

                    {Color.parseColor("#d66d75"), Color.parseColor("#e29587")},

                    {Color.parseColor("#000428"), Color.parseColor("#004e92")},

                    {Color.parseColor("#ddd6f3"), Color.parseColor("#faaca8")},

                    {Color.parseColor("#7b4397"), Color.parseColor("#dc2430")},

                    {Color.parseColor("#43cea2"), Color.parseColor("#185a9d")},

                    {Color.parseColor("#ba5370"), Color.parseColor("#f4e2d8")},

                    {Color.parseColor("#ff512f"), Color.parseColor("#dd2476")},

                    {Color.parseColor("#4568dc"), Color.parseColor("#b06ab3")},

                    {Color.parseColor("#ec6f66"), Color.parseColor("#f3a183")},

                    {Color.parseColor("#ffd89b"), Color.parseColor("#19547b")},

                    {Color.parseColor("#3a1c71"), Color.parseColor("#d76d77"), Color.parseColor("#ffaf7b")},

                    {Color.parseColor("#4ca1af"), Color.parseColor("#c4e0e5")},

                    {Color.parseColor("#ff5f6d"), Color.parseColor("#ffc371")},

                    {Color.parseColor("#36d1dc"), Color.parseColor("#5b86e5")},

                    {Color.parseColor("#c33764"), Color.parseColor("#1d2671")},

                    {Color.parseColor("#141e30"), Color.parseColor("#243b55")},

                    {Color.parseColor("#ff7e5f"), Color.parseColor("#feb47b")},

                    {Color.parseColor("#ed4264"), Color.parseColor("#ffedbc")},

                    {Color.parseColor("#2b5876"), Color.parseColor("#4e4376")},

                    {Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")},

                    {Color.parseColor("#aa076b"), Color.parseColor("#61045f")},

                    {Color.parseColor("#bfe9ff"), Color.parseColor("#ff6e7f")},

                    {Color.parseColor("#Dc8665"), Color.parseColor("#138086")},

                    {Color.parseColor("#fbc7d4"), Color.parseColor("#9796f0")},

                    {Color.parseColor("#f04393"), Color.parseColor("#F9c449")},


                    {Color.parseColor("#000000"), Color.parseColor("#000000")},
                    {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")},
                    {Color.parseColor("#E57373"), Color.parseColor("#E57373")},
                    {Color.parseColor("#F06292"), Color.parseColor("#F06292")},
                    {Color.parseColor("#BA68C8"), Color.parseColor("#BA68C8")},
                    {Color.parseColor("#9575CD"), Color.parseColor("#9575CD")},
                    {Color.parseColor("#7986CB"), Color.parseColor("#7986CB")},
                    {Color.parseColor("#64B5F6"), Color.parseColor("#64B5F6")},
                    {Color.parseColor("#4FC3F7"), Color.parseColor("#4FC3F7")},
                    {Color.parseColor("#4DD0E1"), Color.parseColor("#4DD0E1")},
                    {Color.parseColor("#4DB6AC"), Color.parseColor("#4DB6AC")},
                    {Color.parseColor("#81C784"), Color.parseColor("#81C784")},
                    {Color.parseColor("#AED581"), Color.parseColor("#AED581")},
                    {Color.parseColor("#DCE775"), Color.parseColor("#DCE775")},
                    {Color.parseColor("#FFF176"), Color.parseColor("#FFF176")},
                    {Color.parseColor("#FFD54F"), Color.parseColor("#FFD54F")},
                    {Color.parseColor("#FFB74D"), Color.parseColor("#FFB74D")},
                    {Color.parseColor("#FF8A65"), Color.parseColor("#FF8A65")},

            };

    public BackgroundAdapter(Context context, FrameLayout listener)
    {
        // The FrameLayout must implement BackgroundListener, or this cast throws
        // ClassCastException.
        this.listener = (BackgroundListener) listener;
        // Ids equal positions (see getItemId), which holds because this adapter never modifies the
        // array.
        setHasStableIds(true);
    }

    @Override
    public BackgroundAdapter.BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ImageTripleBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_fit_background_adapter, parent, false);
        return new BackgroundHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        BackgroundAdapter.BackgroundHolder holder = (BackgroundAdapter.BackgroundHolder) viewHolder;
        // the first item stands for the blur background
        holder.binding.backgroundView.setBackgroundDrawable(new GradientBackground(gradientColors[position], 0));
        // The listener captures this position; it stays correct because items are never inserted
        // or moved.
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, position));
        // Non-recyclable holders are kept out of the reuse pool, so a swatch scrolled back into
        // view gets a fresh holder.
        holder.setIsRecyclable(false);

        // Only the item at selectedPosition shows the marker; visibility is set both ways because
        // notifyDataSetChanged rebinds every item.
        if(selectedPosition == position)
        {
            holder.binding.selectionView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.selectionView.setVisibility(View.INVISIBLE);
        }

        // Only position 0 shows the blur icon; every other item hides it explicitly.
        if(position == 0)
        {
            holder.binding.blurIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.blurIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount()
    {
        // Count follows the array, so every position indexes a valid row.
        return gradientColors.length;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach the swatch, marker and blur icon.
     */
    public class BackgroundHolder extends RecyclerView.ViewHolder
    {
        public ImageTripleBaseBinding binding;

        public BackgroundHolder(ImageTripleBaseBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


    /**
     * Implemented by the editor view; it receives the position and that row of gradientColors
     * itself, the same array object, not a copy.
     */
    public interface BackgroundListener
    {
        void onBackgroundSelected(int position, int[] gradientColors);
    }
}

/*
 * Fills a RecyclerView with callout bubble thumbnails and, on tap, tells the StyleListener which
 * callout drawable and rect string were chosen. Three parallel arrays share one index: thumbIds
 * supplies the image shown, while calloutIds and bubbleRects supply what BubbleItemClickListener
 * reports for the same position. The row count comes from calloutIds, so all three arrays must
 * keep the same length, 31 now.
 */
package editor.textstyle.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.binding.ItemBubbleBaseBinding;

import static app.drawable.DrawableIds.*;
import static com.zalmera.emojibackground.R.layout.layout_text_bubble_adapter;

public class TextBubbleAdapter extends RecyclerView.Adapter {

    /**
     * Drawable ids reported on selection; entry 0 is e_callout_0 even though its thumbnail is
     * e_no_thumb, so the first row shows a different image from the id it reports.
     */
    public int[] calloutIds = {
            e_callout_0,
            e_callout_1, e_callout_2,
            e_callout_3, e_callout_4,
            e_callout_5, e_callout_6,
            e_callout_7, e_callout_8,
            e_callout_9, e_callout_10,
            e_callout_11, e_callout_12,
            e_callout_13, e_callout_14,
            e_callout_15, e_callout_16,
            e_callout_17, e_callout_18,
            e_callout_19, e_callout_20,
            e_callout_21, e_callout_22,
            e_callout_23, e_callout_24,
            e_callout_25, e_callout_26,
            e_callout_27, e_callout_28,
            e_callout_29, e_callout_30
    };
    /**
     * Images shown in the list, identical to calloutIds at every index except 0.
     */
    public int[] thumbIds = {
            e_no_thumb,
            e_callout_1, e_callout_2,
            e_callout_3, e_callout_4,
            e_callout_5, e_callout_6,
            e_callout_7, e_callout_8,
            e_callout_9, e_callout_10,
            e_callout_11, e_callout_12,
            e_callout_13, e_callout_14,
            e_callout_15, e_callout_16,
            e_callout_17, e_callout_18,
            e_callout_19, e_callout_20,
            e_callout_21, e_callout_22,
            e_callout_23, e_callout_24,
            e_callout_25, e_callout_26,
            e_callout_27, e_callout_28,
            e_callout_29, e_callout_30
    };
    /**
     * Four colon-separated integers per callout, handed to the listener unparsed; index i belongs
     * to calloutIds[i], e.g. tapping row 3 reports e_callout_3 with "11:10:367:104".
     */
    public String[] bubbleRects = {
            "1:1:374:269",
            "46:83:322:221",
            "53:56:312:199",
            "11:10:367:104",
            "71:115:295:280",
            "50:48:329:192",
            "52:71:311:304",
            "51:121:304:281",
            "42:42:354:210",
            "18:18:351:208",
            "44:37:321:193",
            "59:48:324:188",
            "48:36:319:224",
            "56:45:332:186",
            "23:21:177:366",
            "62:31:344:318",
            "48:59:315:231",
            "16:18:348:364",
            "14:17:331:364",
            "67:107:309:277",
            "13:14:359:184",
            "72:74:287:261",
            "83:135:316:314",
            "60:58:323:319",
            "58:59:313:314",
            "25:30:195:353",
            "26:18:344:104",
            "34:71:317:226",
            "65:109:316:284",
            "51:86:298:278",
            "24:29:197:377"
    };
    public StyleListener listener;

    /**
     * Set by BubbleItemClickListener on tap; this adapter's binding does not read it, so rows
     * carry no selection highlight.
     */
    public int selectedPosition;

    public TextBubbleAdapter(Context context, FrameLayout fl) {
        // The given frame layout must implement StyleListener or this cast throws
        // ClassCastException.
        this.listener = (StyleListener) fl;

        // Paired with getItemId returning the position, so each row's id is its array index.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //needs a layout for every item that is to be rendered
        ItemBubbleBaseBinding view = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), layout_text_bubble_adapter, parent, false);
        return new BubbleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((BubbleViewHolder) holder).binding.bubbleImage.setImageResource(thumbIds[position]);
        // Each bind makes a listener bound to this position, so a tap reads the arrays at that
        // index.
        holder.itemView.setOnClickListener(new BubbleItemClickListener(this, position));
        ((BubbleViewHolder) holder).setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // Drives the row count; thumbIds and bubbleRects are indexed with the same positions, so a
        // shorter one would throw ArrayIndexOutOfBoundsException.
        return calloutIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class BubbleViewHolder extends RecyclerView.ViewHolder {

        public ItemBubbleBaseBinding binding;

        public BubbleViewHolder(ItemBubbleBaseBinding binding) {
            //call the superclass constructor and pass in the root view
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

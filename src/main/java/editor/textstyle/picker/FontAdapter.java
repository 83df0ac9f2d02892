/*
 * Supplies a RecyclerView with one row per bundled font asset, each row's text drawn in that font.
 * The constructor loads every typeface up front. Binding attaches a FontItemClickListener, which
 * updates selectedPosition, reports the typeface to the StyleListener and rebinds all rows. On
 * that rebind, only the row at selectedPosition gets the selection color.
 */
package editor.textstyle.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.binding.TextBaseBinding;

import java.util.ArrayList;

import static com.zalmera.emojibackground.R.color.editor_icon_textColor;
import static com.zalmera.emojibackground.R.color.editor_selection;
import static com.zalmera.emojibackground.R.layout.layout_text_font_adapter;

public class FontAdapter extends RecyclerView.Adapter {
    /**
     * Asset paths in display order; index i here becomes row i and fonts.get(i), so reordering
     * this array reorders the list and what each position reports.
     */
    public String[] fontPaths = {
            "fonts/roboto_regular.ttf",
            "fonts/agent_orange.ttf",
            "fonts/airplanes_in_the_night_sky_personal.ttf",
            "fonts/aka_potsley.ttf",
            "fonts/alfabetix.ttf",
            "fonts/anna_regular.ttf",
            "fonts/atomic_bomb.ttf",
            "fonts/austie_bost_blueberry_muffins.ttf",
            "fonts/bastard.ttf",
            "fonts/blank.ttf",
            "fonts/blessed_day_personal.ttf",
            "fonts/bring_tha_noize_personal.ttf",
            "fonts/cajun_boogie_personal.ttf",
            "fonts/chipperfield_and_bailey.ttf",
            "fonts/dampf_platzs_solid.ttf",
            "fonts/data_control_personal.ttf",
            "fonts/dodger_personal.ttf",
            "fonts/freebooter_script.ttf",
            "fonts/hanging_by_a_thread_personal.ttf",
            "fonts/hardkaze_personal.ttf",
            "fonts/honey_script_semi_bold.ttf",
            "fonts/liquidism.ttf",
            "fonts/mickey.ttf",
            "fonts/myriad_pro_bold.ttf",
            "fonts/old_english.ttf",
            "fonts/oliver_tue_les_fourmis_personal.ttf",
            "fonts/perpetua.ttf",
            "fonts/rapscallion.ttf",
            "fonts/vanilla_whale.ttf",
            "fonts/vinque.ttf",
            "fonts/wedding_nightmares_personal.ttf",
            "fonts/zipper_blues_outline.ttf"
    };
    /**
     * Typefaces parallel to fontPaths, filled once in the constructor; getItemCount and the click
     * listener both index into it.
     */
    public ArrayList<Typeface> fonts;
    public Context context;
    public StyleListener listener;

    /**
     * Row drawn with the selection color; starts at 0, the first font, until a row is tapped.
     */
    public int selectedPosition = 0;

    public FontAdapter(Context context, FrameLayout fl) {
        this.context = context;
        // The frame layout itself must implement StyleListener, otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.listener = (StyleListener) fl;

        // Stable ids are paired with getItemId returning the position, which stays consistent only
        // while the font list is left unchanged after construction.
        setHasStableIds(true);

        {
            fonts = new ArrayList<>();
            // Every asset is read here on the calling thread, so building the adapter costs one
            // typeface load per path, 32 in all.
            for (int i = 0; i < fontPaths.length; i++) {
                fonts.add(Typeface.createFromAsset(context.getAssets(), fontPaths[i]));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //needs a layout for every item that is to be rendered
        TextBaseBinding view = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), layout_text_font_adapter, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((FontViewHolder) holder).binding.fontText.setTypeface(fonts.get(position));
        // A new listener per bind captures this row's position for the click.
        holder.itemView.setOnClickListener(new FontItemClickListener(this, position));
        ((FontViewHolder) holder).setIsRecyclable(false);

        // Only the row matching selectedPosition gets editor_selection; every other row is reset
        // to the normal color, which matters because all rows are rebound after each click.
        if (selectedPosition == position) {
            ((FontViewHolder) holder).binding.fontText.setTextColor(context.getResources().getColor(editor_selection));
        } else {
            ((FontViewHolder) holder).binding.fontText.setTextColor(context.getResources().getColor(editor_icon_textColor));
        }
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, matching setHasStableIds(true) above.
        return position;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextBaseBinding binding;

        public FontViewHolder(TextBaseBinding binding) {
            //call the superclass constructor and pass in the root view
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

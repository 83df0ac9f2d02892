/*
 * Hosts the filter editor: it inflates its layout through data binding, shows the source image in
 * two image views and lists filter categories in a horizontal RecyclerView. setSourceBitmap has to
 * run before the filter list shows anything, because it is the only place that installs the
 * CategoryAdapter. As the FilterCallback passed down to every FilterAdapter, this view receives
 * each filtered full-size bitmap and shows it in ivFilterSelected. The seek bar sets that image's
 * opacity, and getResultBitmap captures the rlParent container as it is currently drawn.
 */
package app.editor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ui.recycler.RecyclerSetup;
import com.zalmera.emojibackground.R;
import app.editor.binding.EditorFilterBaseBinding;
import app.editor.filter.category.CategoryAdapter;
import app.editor.filter.category.FilterCallback;

public class FilterView extends FrameLayout implements FilterCallback {

    public String title = "Filter";
    public Bitmap bitmap;
    public EditorFilterBaseBinding binding;
    public final Context context;

    /**
     * Exposed to the layout as its view model, giving binding expressions both a Context and this
     * FilterView.
     */
    public class ContextBox {
        public Context context;
        public final FilterView filterView = FilterView.this;

        public ContextBox(Context context) {
            this.context = context;
        }
    }

    public FilterView(@NonNull Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_filter, this, true);
        binding.setViewModel(new ContextBox(context));
        this.context = context;
        // The category list scrolls horizontally; CategoryClickListener later scrolls it to the
        // tapped category.
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.rvFilter);
        binding.seekBarFilter.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Renders rlParent through its drawing cache and copies the result into a mutable ARGB_8888
     * bitmap. The copy is made before the cache is disabled, because disabling it releases the
     * cached bitmap.
     */
    private Bitmap getBitmap() {
        binding.rlParent.setDrawingCacheEnabled(true);
        binding.rlParent.buildDrawingCache();
        Bitmap dst = binding.rlParent.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.rlParent.setDrawingCacheEnabled(false);
        return dst;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap) {
        binding.ivFilterSelected.setImageBitmap(bitmap);
    }

    public boolean isReady() {
        return true;
    }

    /**
     * The isReady call always returns true and its result is ignored, so this always returns a
     * fresh snapshot of rlParent.
     */
    public Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }

    /**
     * Works on a mutable copy, so the caller's bitmap is never drawn into. Both image views and
     * every filter thumbnail derive from this copy.
     */
    public void setSourceBitmap(Bitmap bitmap){
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.ivFilterSelected.setImageBitmap(this.bitmap);
        binding.ivPreview.setImageBitmap(this.bitmap);
        // Building the adapter eagerly loads every tone-curve file and scales a thumbnail for each
        // category, so this call does real work on the calling thread.
        CategoryAdapter adapter = new CategoryAdapter(context, this, this.bitmap);
        binding.rvFilter.setAdapter(adapter);
        binding.tvSeekSize.setText(title);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rlParent.getLayoutParams();
        // Locks rlParent to the source's aspect ratio; for example, a 1080×1920 bitmap gives the
        // ratio string "1080:1920".
        layoutParams.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        binding.rlParent.setLayoutParams(layoutParams);
    }
}

/*
 * Binds the adjust tool layout: it finds the layout's views once, then attaches two click
 * listeners that act through the presenter holder. setPresenter stores the holder, marks
 * dirtyFlags and requests a rebind. executeBindings later reads and clears the flags, reuses or
 * creates the listeners, points them at the holder and sets them on firstImage and secondImage.
 * The apply listener commits the adjust view's captured bitmap to the editor, and the back
 * listener sends a back press to the host page.
 */
package app.editor.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.ui.adjust.AdjustView;
import androidx.databinding.DataBindingComponent;

import com.zalmera.editor.EditorPage;

public class AdjustToolBindingImpl extends AdjustToolBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 0, 1 and 2 are not
     * listed here; they are the root and the two images that get click listeners.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Both listeners are created on the first pass that has a holder and then reused, with only
     * their presenter replaced.
     */
    public AdjustToolBackListener backListener;
    public AdjustToolActionListener toolActionListener;

    // 1: holder changed, 2: everything invalidated
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.rl_parent, 3);
        viewsWithIds.put(R.id.ivUser, 4);
        viewsWithIds.put(R.id.ivAdjust, 5);
        viewsWithIds.put(R.id.clSeekLayout, 6);
        viewsWithIds.put(R.id.tvSeekName, 7);
        viewsWithIds.put(R.id.seekBarWb, 8);
        viewsWithIds.put(R.id.tvSeekSize, 9);
        viewsWithIds.put(R.id.toolLayout, 10);
        viewsWithIds.put(R.id.rv_adjust, 11);
        viewsWithIds.put(R.id.editor_tool_footer, 12);
        viewsWithIds.put(R.id.tvTitle, 13);
    }

    public AdjustToolBindingImpl(DataBindingComponent component, View view) {
        // Asks for 14 slots, one for each index from 0 to 13 used by the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, includes, viewsWithIds));
    }

    // The views are looked up once and handed on by their index
    private AdjustToolBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[12],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[11],
                (SeekBar) bindings[8],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[13]);
        // Clears the tags on the views that were matched by tag rather than by id.
        firstImage.setTag(null);
        secondImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first pass. If no presenter is set by then, that
        // pass sets both click listeners to null.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        AdjustToolActionListener adjustToolActionListener;
        AdjustToolBackListener adjustToolBackListener;
        // Copy and reset the flags under the lock. A setPresenter call that lands during the pass
        // then sets a bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdjustView.ContextHolder holder = presenter;
        // Mask 3 covers both bits. Example: right after construction the flags are 2 and presenter
        // is null, so both listeners stay null and the images get no click action. After
        // setPresenter(h) the flags are 1, so the listeners are built or reused around h.
        if ((dirtyFlags & 3) == 0 || holder == null) {
            adjustToolActionListener = null;
            adjustToolBackListener = null;
        } else {
            adjustToolBackListener = this.backListener;
            if (adjustToolBackListener == null) {
                adjustToolBackListener = new AdjustToolBackListener();
                this.backListener = adjustToolBackListener;
            }
            adjustToolBackListener.presenter = holder;
            adjustToolActionListener = this.toolActionListener;
            if (adjustToolActionListener == null) {
                adjustToolActionListener = new AdjustToolActionListener();
                this.toolActionListener = adjustToolActionListener;
            }
            adjustToolActionListener.presenter = holder;
        }
        // When neither bit was set, the listeners already on the views are left untouched.
        if ((3 & dirtyFlags) != 0) {
            firstImage.setOnClickListener(adjustToolActionListener);
            secondImage.setOnClickListener(adjustToolBackListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, so any pending bit 1 is absorbed. executeBindings
            // treats both bits alike, so nothing is lost.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(AdjustView.ContextHolder contextHolder) {
        // The field is written before the flag, so the next executeBindings reads the new holder.
        presenter = contextHolder;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be set through setPresenter.
        return false;
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    public static class AdjustToolActionListener implements View.OnClickListener {

        public AdjustView.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            // presenter is non-null here because executeBindings attaches this listener only when
            // it has a holder. holder.context must be an EditorPage, or the cast throws.
            AdjustView.ContextHolder holder = presenter;
            Bitmap bitmap = holder.adjustView.captureBitmap();
            ((EditorPage) holder.context).binding.editor.commitBitmap(bitmap);
        }
    }

    public static class AdjustToolBackListener implements View.OnClickListener {
        public AdjustView.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            ((EditorPage) presenter.context).onBackPressed();
        }
    }
}

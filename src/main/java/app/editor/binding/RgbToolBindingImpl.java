/*
 * Binds the RGB tool layout onto EditorAdjustBinding: the views are found once and passed up, and
 * two click listeners are wired through the RgbContextHolder kept in adjustSettings. setSettings
 * stores the holder, marks bit 1 and requests a rebind. executeBindings then reads and clears the
 * flags, reuses or creates the listeners, gives them the holder and sets them on previewIcon and
 * shareIcon. A previewIcon click commits the picker's captured bitmap to the editor; a shareIcon
 * click sends a back press to the host page.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;
import app.ui.rgb.RgbPickerView;
import androidx.databinding.DataBindingComponent;

import com.zalmera.editor.EditorPage;

public class RgbToolBindingImpl extends EditorAdjustBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Both listeners are created on the first pass that has a holder, then kept, and only given
     * the new holder on later passes.
     */
    public RgbToolBackListener backListener;
    public RgbToolActionListener actionListener;
    // 1: holder changed, 2: everything invalidated
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    /**
     * Takes the bitmap captured from the holder's picker and hands it to the editor of the host
     * page. The holder's context must be an EditorPage for the cast to succeed.
     */
    public static class RgbToolActionListener implements View.OnClickListener {
        public RgbPickerView.RgbContextHolder presenter;

        @Override
        public void onClick(View view) {
            RgbPickerView.RgbContextHolder holder = presenter;
            ((EditorPage) holder.context).binding.editor.commitBitmap(holder.picker.captureBitmap());
        }
    }

    /**
     * Sends a back press to the host EditorPage.
     */
    public static class RgbToolBackListener implements View.OnClickListener {
        public RgbPickerView.RgbContextHolder presenter;

        @Override
        public void onClick(View view) {
            ((EditorPage) presenter.context).onBackPressed();
        }
    }


    static {
        // Slots 3 to 19 are found by layout id. Slots 0, 1 and 2 are not listed here.
        viewsWithIds.put(R.id.rl_parent, 3);
        viewsWithIds.put(R.id.ivUser, 4);
        viewsWithIds.put(R.id.ivRgb, 5);
        viewsWithIds.put(R.id.clRedLayout, 6);
        viewsWithIds.put(R.id.tvRed, 7);
        viewsWithIds.put(R.id.seekBarRed, 8);
        viewsWithIds.put(R.id.tvProgressRed, 9);
        viewsWithIds.put(R.id.clGreenLayout, 10);
        viewsWithIds.put(R.id.tvGreen, 11);
        viewsWithIds.put(R.id.seekBarGreen, 12);
        viewsWithIds.put(R.id.tvProgressGreen, 13);
        viewsWithIds.put(R.id.clBlueLayout, 14);
        viewsWithIds.put(R.id.tvBlue, 15);
        viewsWithIds.put(R.id.seekBarBlue, 16);
        viewsWithIds.put(R.id.tvProgressBlue, 17);
        viewsWithIds.put(R.id.editor_tool_footer, 18);
        viewsWithIds.put(R.id.tvTitle, 19);
    }

    public RgbToolBindingImpl(DataBindingComponent component, View view) {
        // The 20 slots cover indexes 0 to 19 used by the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, includes, viewsWithIds));
    }

    // The views are looked up once and handed on by their index
    private RgbToolBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The argument order must match EditorAdjustBinding's constructor, and each cast picks the
        // view from its slot. Swapping two slots would hand the wrong view to a field.
        super(component, view, 0,
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[18],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (SeekBar) bindings[16],
                (SeekBar) bindings[12],
                (SeekBar) bindings[8],
                (TextView) bindings[15],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[13],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[19]);
        // Clears the lookup tags on the two icons that receive click listeners.
        previewIcon.setTag(null);
        shareIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        RgbToolBackListener rgbToolBackListener;
        RgbToolActionListener rgbToolActionListener;
        synchronized (this) {
            // Read and reset under the lock, so a setSettings call during the pass marks the
            // binding dirty again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RgbPickerView.RgbContextHolder holder = adjustSettings;
        // Both flag bits lead past this check. With no holder, as on the first pass after
        // construction when the flags are 2, both listeners are null and the icons lose their
        // click action.
        if ((dirtyFlags & 3) == 0 || holder == null) {
            rgbToolActionListener = null;
            rgbToolBackListener = null;
        } else {
            rgbToolBackListener = this.backListener;
            if (rgbToolBackListener == null) {
                rgbToolBackListener = new RgbToolBackListener();
                this.backListener = rgbToolBackListener;
            }
            rgbToolBackListener.presenter = holder;
            RgbToolActionListener rgbToolActionListener2 = this.actionListener;
            if (rgbToolActionListener2 == null) {
                rgbToolActionListener2 = new RgbToolActionListener();
                this.actionListener = rgbToolActionListener2;
            }
            rgbToolActionListener2.presenter = holder;
            rgbToolActionListener = rgbToolActionListener2;
        }
        // Skipped when no bit was set, leaving the current listeners in place.
        if ((3 & dirtyFlags) != 0) {
            this.previewIcon.setOnClickListener(rgbToolActionListener);
            this.shareIcon.setOnClickListener(rgbToolBackListener);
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
            // Assigns 2, replacing any pending bit 1. executeBindings masks with 3, so either bit
            // still causes a rebind.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setSettings(RgbPickerView.RgbContextHolder rgbContextHolder) {
        // Stored before the flag is set, so the next pass sees the new holder.
        // notifyPropertyChanged(1) tells observers that field 1 changed.
        adjustSettings = rgbContextHolder;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for all ids, so the holder must be given through setSettings.
        return false;
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }
}

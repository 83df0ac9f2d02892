/*
 * Binds the rotate tool layout onto ToolLayoutBinding and wires six buttons through one
 * RotateContextHolder: rotate right, rotate left, flip vertical, flip horizontal, apply and back.
 * setPresenter stores the holder, sets bit 1 and requests a rebind. executeBindings reads and
 * clears the flags, creates each listener when it is first needed, points all six at the holder
 * and sets them on the buttons. The four transform listeners change rotatingView's rotation or
 * scale, then refresh previewImage with renderRotated(). Apply commits the captured bitmap to the
 * editor, and back sends a back press to the host page.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;
import app.ui.rotate.RotateView;
import androidx.databinding.DataBindingComponent;

import com.zalmera.editor.EditorPage;

public class ToolLayoutBindingImpl extends ToolLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Each listener is built on the first pass that has a holder and reused afterwards, with only
     * its presenter swapped.
     */
    public ToolLayoutBackListener backListener;
    public ToolLayoutRotateRightListener rotateRightListener;
    public ToolLayoutRotateLeftListener rotateLeftListener;
    public ToolLayoutFlipVerticalListener flipVerticalListener;
    public ToolLayoutFlipHorizontalListener flipHorizontalListener;
    public ToolLayoutActionListener toolActionListener;

    // 1: holder changed, 2: everything invalidated
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    /**
     * Adds 90 degrees to the current rotation, so repeated clicks accumulate as 0, 90, 180, 270,
     * 360 and onward. The value is never wrapped back into a single turn.
     */
    public static class ToolLayoutRotateRightListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            RotateView.RotateContextHolder holder = presenter;
            View view2 = holder.rotateView.binding.rotatingView;
            view2.setRotation(view2.getRotation() + 90.0f);
            // Replaces the preview bitmap with a fresh renderRotated() result after every click.
            holder.rotateView.binding.previewImage.setImageBitmap(holder.rotateView.renderRotated());
        }
    }

    /**
     * Subtracts 90 degrees. One left click after a right click brings the rotation back to its old
     * value; for example, 90 minus 90 gives 0.
     */
    public static class ToolLayoutRotateLeftListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            RotateView.RotateContextHolder holder = presenter;
            View view2 = holder.rotateView.binding.rotatingView;
            view2.setRotation(view2.getRotation() - 90.0f);
            holder.rotateView.binding.previewImage.setImageBitmap(holder.rotateView.renderRotated());
        }
    }

    /**
     * Negates scaleY to mirror top to bottom: 1 becomes -1, and a second click restores 1. Any
     * other scale keeps its size with the sign flipped, for example 0.5 becomes -0.5.
     */
    public static class ToolLayoutFlipVerticalListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            RotateView.RotateContextHolder holder = presenter;
            View view2 = holder.rotateView.binding.rotatingView;
            view2.setScaleY(view2.getScaleY() * -1.0f);
            holder.rotateView.binding.previewImage.setImageBitmap(holder.rotateView.renderRotated());
        }
    }

    /**
     * Works like the vertical flip but on scaleX, mirroring left to right.
     */
    public static class ToolLayoutFlipHorizontalListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            RotateView.RotateContextHolder holder = presenter;
            View view2 = holder.rotateView.binding.rotatingView;
            view2.setScaleX(view2.getScaleX() * -1.0f);
            holder.rotateView.binding.previewImage.setImageBitmap(holder.rotateView.renderRotated());
        }
    }

    /**
     * Commits the holder's captured bitmap to the editor of the host page. The holder's context
     * must be an EditorPage, or the cast throws.
     */
    public static class ToolLayoutActionListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            RotateView.RotateContextHolder holder = presenter;
            ((EditorPage) holder.context).binding.editor.commitBitmap(holder.rotateView.captureBitmap());
        }
    }

    /**
     * Sends a back press to the host EditorPage.
     */
    public static class ToolLayoutBackListener implements View.OnClickListener {
        public RotateView.RotateContextHolder presenter;

        @Override
        public void onClick(View view) {
            ((EditorPage) presenter.context).onBackPressed();
        }
    }

    static {
        // Slots 7 to 12 are found by layout id. Slots 0 to 6 are not listed here.
        viewsWithIds.put(R.id.view_value, 7);
        viewsWithIds.put(R.id.rl_parent, 8);
        viewsWithIds.put(R.id.iv_user, 9);
        viewsWithIds.put(R.id.toolLayout, 10);
        viewsWithIds.put(R.id.editor_tool_footer, 11);
        viewsWithIds.put(R.id.tvTitle, 12);
    }

    public ToolLayoutBindingImpl(DataBindingComponent component, View view) {
        // The 13 slots cover indexes 0 to 12 used by the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, includes, viewsWithIds));
    }

    // The views are looked up once and handed on by their index
    private ToolLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts must follow ToolLayoutBinding's constructor order. Swapping two image slots
        // would attach a listener to the wrong button.
        super(component, view, 0,
                (ConstraintLayout) bindings[11],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[8],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[12],
                (View) bindings[7]);
        // Clears the lookup tags of the six buttons once their views are found.
        applyButton.setTag(null);
        backButton.setTag(null);
        flipHorizontalButton.setTag(null);
        rotateLeftButton.setTag(null);
        rotateRightButton.setTag(null);
        flipVerticalButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The first pass runs with flags 2. If no presenter is set yet, it gives every button a
        // null listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ToolLayoutBackListener toolLayoutBackListener;
        ToolLayoutFlipHorizontalListener toolLayoutFlipHorizontalListener;
        ToolLayoutFlipVerticalListener toolLayoutFlipVerticalListener;
        ToolLayoutActionListener toolLayoutActionListener;
        ToolLayoutRotateLeftListener rotateLeftListener;
        ToolLayoutRotateRightListener rotateRightListener;
        // Snapshot and reset under the lock, so a setPresenter call during the pass marks the
        // binding dirty again rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RotateView.RotateContextHolder holder = presenter;
        // Either bit leads past this check. Example: flags 2 with presenter null clears all six
        // listeners. Flags 1 after setPresenter(h), with h non-null, builds or reuses all six
        // listeners and gives each one h.
        if ((dirtyFlags & 3) == 0 || holder == null) {
            toolLayoutBackListener = null;
            rotateRightListener = null;
            rotateLeftListener = null;
            toolLayoutFlipVerticalListener = null;
            toolLayoutFlipHorizontalListener = null;
            toolLayoutActionListener = null;
        } else {
            toolLayoutBackListener = this.backListener;
            if (toolLayoutBackListener == null) {
                toolLayoutBackListener = new ToolLayoutBackListener();
                this.backListener = toolLayoutBackListener;
            }
            toolLayoutBackListener.presenter = holder;
            ToolLayoutRotateRightListener toolLayoutRotateRightListener = this.rotateRightListener;
            if (toolLayoutRotateRightListener == null) {
                toolLayoutRotateRightListener = new ToolLayoutRotateRightListener();
                this.rotateRightListener = toolLayoutRotateRightListener;
            }
            toolLayoutRotateRightListener.presenter = holder;
            ToolLayoutRotateLeftListener toolLayoutRotateLeftListener = this.rotateLeftListener;
            if (toolLayoutRotateLeftListener == null) {
                toolLayoutRotateLeftListener = new ToolLayoutRotateLeftListener();
                this.rotateLeftListener = toolLayoutRotateLeftListener;
            }
            toolLayoutRotateLeftListener.presenter = holder;
            ToolLayoutFlipVerticalListener toolLayoutFlipVerticalListener2 = this.flipVerticalListener;
            if (toolLayoutFlipVerticalListener2 == null) {
                toolLayoutFlipVerticalListener2 = new ToolLayoutFlipVerticalListener();
                this.flipVerticalListener = toolLayoutFlipVerticalListener2;
            }
            toolLayoutFlipVerticalListener2.presenter = holder;
            ToolLayoutFlipHorizontalListener toolLayoutFlipHorizontalListener2 = this.flipHorizontalListener;
            if (toolLayoutFlipHorizontalListener2 == null) {
                toolLayoutFlipHorizontalListener2 = new ToolLayoutFlipHorizontalListener();
                this.flipHorizontalListener = toolLayoutFlipHorizontalListener2;
            }
            toolLayoutFlipHorizontalListener2.presenter = holder;
            ToolLayoutActionListener toolLayoutActionListener2 = this.toolActionListener;
            if (toolLayoutActionListener2 == null) {
                toolLayoutActionListener2 = new ToolLayoutActionListener();
                this.toolActionListener = toolLayoutActionListener2;
            }
            toolLayoutActionListener2.presenter = holder;
            // Copies the branch's locals into the variables used below, so both branches meet with
            // one set of names.
            toolLayoutFlipVerticalListener = toolLayoutFlipVerticalListener2;
            rotateLeftListener = toolLayoutRotateLeftListener;
            rotateRightListener = toolLayoutRotateRightListener;
            toolLayoutFlipHorizontalListener = toolLayoutFlipHorizontalListener2;
            toolLayoutActionListener = toolLayoutActionListener2;
        }
        // Runs only when a bit was set; otherwise the buttons keep their current listeners.
        if ((3 & dirtyFlags) != 0) {
            this.applyButton.setOnClickListener(toolLayoutActionListener);
            this.backButton.setOnClickListener(toolLayoutBackListener);
            this.flipHorizontalButton.setOnClickListener(toolLayoutFlipHorizontalListener);
            this.rotateLeftButton.setOnClickListener(rotateLeftListener);
            this.rotateRightButton.setOnClickListener(rotateRightListener);
            this.flipVerticalButton.setOnClickListener(toolLayoutFlipVerticalListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, that is, from construction or setPresenter until the
        // next executeBindings.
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
            // Assigns 2 rather than adding it, which folds away any pending bit 1. Both bits pass
            // the mask of 3, so a rebind still follows.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(RotateView.RotateContextHolder rotateContextHolder) {
        // Stored before bit 1 is set, so the next pass reads the new holder.
        // notifyPropertyChanged(1) signals observers of field 1, and requestRebind schedules
        // executeBindings.
        presenter = rotateContextHolder;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id and returns false, so the holder can only arrive through setPresenter.
        return false;
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }
}

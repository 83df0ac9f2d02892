/*
 * Binds the splash color tool layout to a SplashPanel.SplashContextHolder presenter and wires four
 * image views to click listeners that read that presenter. setPresenter stores the holder, sets
 * dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings then takes
 * and clears the flags under the lock; when either bit is set, it points each cached listener at
 * the current presenter and attaches it. The listeners close the tool, commit the captured bitmap
 * to the editor, or switch the splash view between its original and gray bitmap while swapping the
 * tints of two icons.
 */
package app.editor.binding;

import android.graphics.PorterDuff;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.splash.custom.SplashView;

import com.zalmera.emojibackground.R;
import app.ui.splash.SplashPanel;
import app.ui.splash.color.ColorSwatchAdapter;

public class ColorToolBinding extends SplashToolBinding {

    // Included layouts
    public static final IncludedLayouts includes = null;
    /**
     * The looked-up ids take slots 5 to 11 of the 12-slot array. Slots 0 to 4 are left for the
     * root and the four image views whose tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_parent, 5);
        sViewsWithIds.put(R.id.splashView, 6);
        sViewsWithIds.put(R.id.toolLayout, 7);
        sViewsWithIds.put(R.id.rv_color, 8);
        sViewsWithIds.put(R.id.editor_tool_footer, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.clProgress, 11);
    }

    // Click listeners, created on the first bind and reused afterwards
    public TabTwoListener selectListener;
    public BackClickListener backListener;
    public TabOneListener colorModeListener;
    public ToolCommitListener confirmListener;

    public final ConstraintLayout rootLayout2;

    /**
     * Starts at -1, marking every bit dirty, until the constructor's invalidateAll overwrites it
     * with 2.
     */
    public long dirtyFlags = -1L;

    public ColorToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    // Receives the views looked up once by mapBindings
    private ColorToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot given to its id above; for example, slot 11 is clProgress,
        // slot 8 is rv_color and slot 6 is the SplashView. Reordering these arguments would hand
        // the wrong view to each base field.
        super(bindingComponent, root, 0,
                ((ConstraintLayout) bindings[11]),
                ((ConstraintLayout) bindings[9]),
                ((ImageView) bindings[4]),
                ((ImageView) bindings[2]),
                ((ImageView) bindings[1]),
                ((ImageView) bindings[3]),
                ((ConstraintLayout) bindings[5]),
                ((RecyclerView) bindings[8]),
                ((SplashView) bindings[6]),
                ((ConstraintLayout) bindings[7]),
                ((TextView) bindings[10])
        );
        // Clears the tags that mapBindings read to locate these four views; the views stay held by
        // the binding.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.rootLayout2 = ((ConstraintLayout) bindings[0]);
        this.rootLayout2.setTag(null);

        // Stores this binding on the root under the dataBinding tag so the root view leads back to
        // it. The invalidateAll call that follows queues the first bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long databinderValue;
        BackClickListener backClickListener = null;
        TabOneListener tabOneListener = null;
        TabTwoListener tabTwoListener = null;
        ToolCommitListener toolCommitListener = null;

        // Reads and resets the flags in one locked step. A setPresenter call that lands after the
        // read sets its bit again and is picked up by the next bind instead of being lost.
        synchronized (this) {
            databinderValue = dirtyFlags;
            dirtyFlags = 0;
        }
        SplashPanel.SplashContextHolder colorState = presenter;

        // Example: after construction the flags are 2, and setPresenter makes them 2 | 1 = 3.
        // Since 3 & 3 is nonzero, the listeners are refreshed and attached, and the flags end at
        // 0.
        if ((databinderValue & 3L) != 0) {
            // With a null presenter all four locals stay null, so the setOnClickListener calls
            // below remove any listener the views had.
            if (colorState != null) {
                // Each listener is created on first need and kept in its field. Later binds only
                // replace its state, so the views keep the same listener objects.
                tabTwoListener = selectListener;
                if (tabTwoListener == null) {
                    tabTwoListener = new TabTwoListener();
                    selectListener = tabTwoListener;
                }
                tabTwoListener.state = colorState;
                backClickListener = backListener;
                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                    backListener = backClickListener;
                }
                backClickListener.state = colorState;
                tabOneListener = colorModeListener;
                if (tabOneListener == null) {
                    tabOneListener = new TabOneListener();
                    colorModeListener = tabOneListener;
                }
                tabOneListener.state = colorState;
                toolCommitListener = confirmListener;
                if (toolCommitListener == null) {
                    toolCommitListener = new ToolCommitListener();
                    confirmListener = toolCommitListener;
                }
                toolCommitListener.state = colorState;
            }
        }
        // firstImage commits, secondImage selects the original bitmap, thirdImage selects the gray
        // bitmap and fourthImage goes back.
        if ((databinderValue & 3L) != 0) {
            this.firstImage.setOnClickListener(toolCommitListener);
            this.secondImage.setOnClickListener(tabTwoListener);
            this.thirdImage.setOnClickListener(tabOneListener);
            this.fourthImage.setOnClickListener(backClickListener);
        }

    }

    @Override
    public void setPresenter(SplashPanel.SplashContextHolder colorState) {
        // Stores the holder before setting bit 1 so the bind that follows reads the new value. It
        // then notifies property callbacks and requests a rebind.
        this.presenter = colorState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false for every id; the presenter is supplied through setPresenter rather than by
     * variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 2 rather than OR-ing it, which drops a pending bit 1. Either value still
        // passes the & 3 test, so the next bind attaches the listeners.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Casts the holder's context to EditorPage and calls its onBackPressed. The state must be set
     * first, which executeBindings does before attaching the listener.
     */
    public static class BackClickListener implements View.OnClickListener {
        public SplashPanel.SplashContextHolder state;

        @Override
        public void onClick(View view) {
            ((EditorPage) this.state.context).onBackPressed();
        }
    }

    /**
     * Takes the owner's captureBitmap result and passes it to commitBitmap on the editor of the
     * EditorPage reached through the holder's context.
     */
    public static class ToolCommitListener implements View.OnClickListener {
        public SplashPanel.SplashContextHolder state;

        @Override
        public void onClick(View view) {
            ((EditorPage) this.state.context).binding.editor.commitBitmap(this.state.owner.captureBitmap());
        }
    }

    /**
     * Clears the swatch selection by setting the adapter's selectedIndex to -1. It tints
     * secondImage with the selection color and thirdImage with the plain icon color, then shows
     * the original bitmap in the splash view. SRC_IN keeps each icon's shape and replaces its
     * colors with the tint.
     */
    public static class TabTwoListener implements View.OnClickListener {
        public SplashPanel.SplashContextHolder state;

        @Override
        public void onClick(View view) {
            ((ColorSwatchAdapter) this.state .owner.binding.listView.getAdapter()).selectedIndex = -1;
            this.state .owner.binding.thirdImage.setColorFilter(state .owner.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            this.state .owner.binding.secondImage.setColorFilter(state .owner.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            this.state .owner.binding.splashView.useOriginalBitmap();
        }
    }

    /**
     * Works like TabTwoListener in reverse: it also resets selectedIndex to -1, but highlights
     * thirdImage, gives secondImage the plain icon color and switches the splash view to its gray
     * bitmap.
     */
    public static class TabOneListener implements View.OnClickListener {
        public SplashPanel.SplashContextHolder state;

        @Override
        public void onClick(View view) {
            ((ColorSwatchAdapter) state.owner.binding.listView.getAdapter()).selectedIndex = -1;
            state.owner.binding.thirdImage.setColorFilter(state.owner.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            state.owner.binding.secondImage.setColorFilter(state.owner.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            state.owner.binding.splashView.useGrayBitmap();
        }
    }
}

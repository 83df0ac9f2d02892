/*
 * Wires the help menu's five items and its dismiss image to a HomeActivity.MenuActions presenter.
 * setPresenter and invalidateAll only set dirty bits and request a rebind. When either bit is set,
 * executeBindings attaches listeners pointing at the current presenter, or null listeners when the
 * presenter is null. The layout registers no observables, so only these two calls cause rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.HomeActivity;

public class HelpBindingImpl extends HelpBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 14 are found by id; slot 0 holds the root, slot 1 the dismiss image and slots 2
     * to 6 the menu items.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_header, 7);
        sViewsWithIds.put(R.id.iv_help, 8);
        sViewsWithIds.put(R.id.iv_rate, 9);
        sViewsWithIds.put(R.id.iv_invite, 10);
        sViewsWithIds.put(R.id.iv_policy, 11);
        sViewsWithIds.put(R.id.iv_more, 12);
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.textView, 14);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Null until the first rebind that has a non-null presenter.
     */
    public MenuItemFourClickListener menuItemFourListener;
    public MenuItemOneClickListener menuItemOneListener;
    public MenuItemTwoClickListener menuItemTwoListener;

    public MenuItemThreeClickListener menuItemThreeListener;

    public MenuItemFiveClickListener menuItemFiveListener;

    public HideOverlayClickListener dismissListener;

    // bit 0: presenter changed, bit 1: full rebind
    public long dirtyFlags;

    public HelpBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 slots cover indexes 0 to 14.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private HelpBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order does not follow menu numbering: menuOne is slot 2, menuTwo 4, menuThree 6,
        // menuFour 5 and menuFive 3. A local field count of 0 means no observable slots.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[3], (ImageView) bindings[13], (ImageView) bindings[1],
                (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[11],
                (ImageView) bindings[9], (TextView) bindings[14]);
        // Overwritten with 2 by invalidateAll at the end of this constructor.
        dirtyFlags = -1;
        menuItemOne.setTag(null);
        menuItemTwo.setTag(null);
        menuItemThree.setTag(null);
        menuItemFour.setTag(null);
        menuItemFive.setTag(null);
        dismissImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending presenter bit is folded into the full-rebind
            // bit; executeBindings treats both the same through mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observables (local field count 0).
        return false;
    }

    @Override
    public void setPresenter(HomeActivity.MenuActions presenter) {
        super.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeActivity.MenuActions presenter = this.presenter;
        MenuItemOneClickListener menuItemOneListener = null;
        // Mask 3 covers both bits, so a presenter change and a full rebind take the same path.
        long presenterDirty = dirtyFlags & 3;
        MenuItemFourClickListener menuItemFourListener;
        MenuItemThreeClickListener menuItemThreeListener;
        MenuItemFiveClickListener menuItemFiveListener;
        MenuItemTwoClickListener menuItemTwoListener;
        HideOverlayClickListener dismissListener;

        // listeners are created once and re-pointed at the current presenter
        if (presenterDirty != 0 && presenter != null) {
            menuItemOneListener = this.menuItemOneListener;
            if (menuItemOneListener == null) {
                menuItemOneListener = new MenuItemOneClickListener();
                this.menuItemOneListener = menuItemOneListener;
            }
            menuItemOneListener.host = presenter;
            menuItemFourListener = this.menuItemFourListener;
            if (menuItemFourListener == null) {
                menuItemFourListener = new MenuItemFourClickListener();
                this.menuItemFourListener = menuItemFourListener;
            }
            menuItemFourListener.host = presenter;
            menuItemThreeListener = this.menuItemThreeListener;
            if (menuItemThreeListener == null) {
                menuItemThreeListener = new MenuItemThreeClickListener();
                this.menuItemThreeListener = menuItemThreeListener;
            }
            menuItemThreeListener.host = presenter;
            menuItemFiveListener = this.menuItemFiveListener;
            if (menuItemFiveListener == null) {
                menuItemFiveListener = new MenuItemFiveClickListener();
                this.menuItemFiveListener = menuItemFiveListener;
            }
            menuItemFiveListener.host = presenter;
            menuItemTwoListener = this.menuItemTwoListener;
            if (menuItemTwoListener == null) {
                menuItemTwoListener = new MenuItemTwoClickListener();
                this.menuItemTwoListener = menuItemTwoListener;
            }
            menuItemTwoListener.host = presenter;
            dismissListener = this.dismissListener;
            if (dismissListener == null) {
                dismissListener = new HideOverlayClickListener();
                this.dismissListener = dismissListener;
            }
            dismissListener.host = presenter;
        } else {
            menuItemFourListener = null;
            menuItemThreeListener = null;
            menuItemFiveListener = null;
            menuItemTwoListener = null;
            dismissListener = null;
        }
        // Click listeners are touched only when a bit was set, so a pass with no bits keeps the
        // previous wiring.
        if (presenterDirty != 0) {
            this.menuItemOne.setOnClickListener(menuItemOneListener);
            this.menuItemTwo.setOnClickListener(menuItemTwoListener);
            this.menuItemThree.setOnClickListener(menuItemThreeListener);
            this.menuItemFour.setOnClickListener(menuItemFourListener);
            this.menuItemFive.setOnClickListener(menuItemFiveListener);
            this.dismissImage.setOnClickListener(dismissListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; set the presenter with setPresenter instead.
        return false;
    }

    /**
     * Each listener calls one presenter action on click and dereferences host, which
     * executeBindings sets before attaching the listener.
     */
    public static class MenuItemFiveClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            host.rateApp();
        }
    }

    public static class MenuItemFourClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            host.openPrivacyPolicy();
        }
    }

    public static class MenuItemOneClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            // Unlike the others, calls a static HomeActivity method with the presenter's activity.
            HomeActivity.sendFeedback(host.activity);
        }
    }

    public static class MenuItemThreeClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            host.openDeveloperPage();
        }
    }

    public static class MenuItemTwoClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            host.shareApp();
        }
    }

    public static class HideOverlayClickListener implements android.view.View.OnClickListener {
        public HomeActivity.MenuActions host;

        @Override
        public void onClick(android.view.View view) {
            // INVISIBLE hides the included help layout but keeps its space in the parent;
            // HomeBindingImpl.ShowListener sets it back to VISIBLE.
            host.activity.binding.helpInclude.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}

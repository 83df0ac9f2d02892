/*
 * Base data binding for a home layout, keeping four image views and an included help layout, with
 * the menu-action variable set by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.view.HomeActivity;

public abstract class HomeBinding extends ViewDataBinding {
    public final HelpBinding helpInclude;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public HomeActivity.MenuActions activity;

    public HomeBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, HelpBinding helpInclude) {
        super(bindingComponent, view, localFieldCount);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.helpInclude = helpInclude;
        // The included layout may be absent; when it is present, registering it as contained ties
        // its binding updates to this parent binding.
        if (this.helpInclude != null) {
            setContainedBinding(this.helpInclude);
        }
    }
    public abstract void setActivity(HomeActivity.MenuActions menuActions);
}

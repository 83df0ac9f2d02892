/*
 * Abstract binding for the help menu layout that keeps the five menu item containers and the
 * dismiss image for click wiring, plus a presenter that subclasses set through setPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.emojibackground.view.HomeActivity;

public abstract class HelpBinding extends ViewDataBinding {

    public final ImageView dismissImage;
    public final ConstraintLayout menuItemFive;
    public final ConstraintLayout menuItemFour;
    public final ConstraintLayout menuItemOne;
    public final ConstraintLayout menuItemThree;
    public final ConstraintLayout menuItemTwo;
    /**
     * Public and not final; HelpBindingImpl.setPresenter writes it before scheduling a rebind.
     */
    public HomeActivity.MenuActions presenter;

    /**
     * Takes every view by position and passes component, root and local field count (index) to
     * ViewDataBinding; only six of the views are kept in fields.
     */
    public HelpBinding(Object component, View root, int index, ConstraintLayout header, ConstraintLayout menuOne, ConstraintLayout menuTwo, ConstraintLayout menuThree, ConstraintLayout menuFour, ConstraintLayout menuFive, ImageView headerBackground, ImageView dismiss, ImageView help, ImageView invite, ImageView more, ImageView policy, ImageView rating,
                                 TextView heading) {
        super(component, root, index);
        this.menuItemFive = menuFive;
        this.menuItemFour = menuFour;
        this.menuItemOne = menuOne;
        this.menuItemThree = menuThree;
        this.menuItemTwo = menuTwo;
        this.dismissImage = dismiss;
    }

    public abstract void setPresenter(HomeActivity.MenuActions presenter);
}

/*
 * Declares the splash tool view holder: typed references to four images, a list, a SplashView and
 * a layout. It also holds the SplashContextHolder presenter that a subclass sets through
 * setPresenter.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.splash.SplashPanel;

import com.zalmera.editor.tools.splash.custom.SplashView;

public abstract class SplashToolBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final SplashView splashView;
    public SplashPanel.SplashContextHolder presenter;

    /**
     * The subclass passes the found views in this fixed order. The first layout becomes
     * rootLayout, and the four images become firstImage to fourthImage in argument order.
     */
    public SplashToolBinding(Object obj, View view, int i,
                             ConstraintLayout constraintLayout,
                             ConstraintLayout constraintLayout2,
                             ImageView imageView,
                             ImageView imageView2, ImageView imageView3, ImageView imageView4,
                             ConstraintLayout constraintLayout3, RecyclerView recyclerView,
                             SplashView splashView,
                             ConstraintLayout constraintLayout4, TextView textView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.listView = recyclerView;
        this.splashView = splashView;
    }

    /**
     * Left to the subclass, which decides how the holder reaches the views.
     */
    public abstract void setPresenter(SplashPanel.SplashContextHolder splashContextHolder);
}

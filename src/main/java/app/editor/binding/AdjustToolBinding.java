/*
 * Declares the view holder for the adjust tool screen. It keeps typed references to the screen's
 * images, seek bar, list and layouts, plus the presenter that a concrete subclass wires into click
 * listeners. The subclass finds the views, passes them to this constructor, and implements
 * setPresenter.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adjust.AdjustView;

public abstract class AdjustToolBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout seekLayout;
    public final ImageView adjustImage;
    public final ImageView userImage;
    public final ConstraintLayout parentLayout;
    public final RecyclerView adjustList;
    public final TextView seekSizeText;
    public final SeekBar whiteBalanceSeek;
    public AdjustView.ContextHolder presenter;

    /**
     * Receives the views already found in the inflated layout. Each stored field is picked by
     * argument position, so the caller's order must match this parameter list exactly.
     */
    public AdjustToolBinding(Object obj, View view, int i,
                             ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                             ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
                             ConstraintLayout constraintLayout3, RecyclerView recyclerView, SeekBar seekBar,
                             ConstraintLayout constraintLayout4, TextView textView, TextView textView2,
                             TextView textView4) {
        super(obj, view, i);
        this.seekLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.adjustImage = imageView3;
        this.userImage = imageView4;
        this.parentLayout = constraintLayout3;
        this.adjustList = recyclerView;
        this.whiteBalanceSeek = seekBar;
        this.seekSizeText = textView2;
    }

    /**
     * Left to the subclass, which decides how the holder reaches the click listeners, for example
     * by storing it in presenter and scheduling a rebind.
     */
    public abstract void setPresenter(AdjustView.ContextHolder contextHolder);
}

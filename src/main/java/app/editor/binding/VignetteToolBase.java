/*
 * Holds the vignette tool panel's views, including the VignetteView, the inner and outer seek bars
 * with their size labels, and the apply and back buttons, plus a nullable toolState that
 * subclasses turn into click handlers. A subclass passes the views by position and implements
 * setState to store the state and schedule a rebind.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.tools.vignette.view.VignetteView;

import editor.vignette.VignettePanel;

public abstract class VignetteToolBase extends ViewDataBinding {

    // views

    public final ImageView applyButton;
    public final ImageView backButton;
    public final RelativeLayout rlParent;
    public final SeekBar innerSeekBar;
    public final SeekBar outerSeekBar;
    public final TextView innerSizeText;
    public final TextView outerSizeText;
    public final VignetteView vignetteView;

    // variables

    @Nullable
    public VignettePanel.ContextHolder toolState;

    /**
     * Arguments are matched by position; seekBarAdjustInner is kept as innerSeekBar and
     * tvSeekSizeOuter as outerSizeText, so a subclass must keep this exact order.
     */
    public VignetteToolBase(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clInnerSeek
            , androidx.constraintlayout.widget.ConstraintLayout clOuterSeek
            , androidx.constraintlayout.widget.ConstraintLayout clEditorFooter
            , android.widget.ImageView applyButton
            , android.widget.ImageView backButton
            , android.widget.RelativeLayout rlParent
            , android.widget.SeekBar seekBarAdjustInner
            , android.widget.SeekBar seekBarAdjustOuter
            , android.widget.TextView tvSeekNameInner
            , android.widget.TextView tvSeekNameOuter
            , android.widget.TextView tvSeekSizeInner
            , android.widget.TextView tvSeekSizeOuter
            , android.widget.TextView textToolName
            , com.zalmera.editor.tools.vignette.view.VignetteView vignetteView
    ) {
        // localFieldCount tells the superclass how many observable fields to track;
        // VignetteToolBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.rlParent = rlParent;
        this.innerSeekBar = seekBarAdjustInner;
        this.outerSeekBar = seekBarAdjustOuter;
        this.innerSizeText = tvSeekSizeInner;
        this.outerSizeText = tvSeekSizeOuter;
        this.vignetteView = vignetteView;
    }

    /**
     * Implementations must store toolState and mark it changed so the next pass reattaches the
     * apply and back listeners.
     */
    public abstract void setState(
            @Nullable VignettePanel.ContextHolder toolState);

}

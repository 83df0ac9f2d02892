/*
 * Holds typed references to the widgets of one inflated layout, plus one nullable CornerStyler
 * variable, on top of ViewDataBinding's rebind machinery. A concrete subclass locates each view
 * and passes them all to the constructor in a fixed positional order. The constructor first hands
 * the binding component, root view and local field count to ViewDataBinding, then stores each view
 * in a final field. After construction the view fields are never reassigned, and the abstract
 * setActivity is the only declared way to supply bound data.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.emojibackground.view.EmojiBgActivity;

/**
 * The binding of activity_emoji_bg: its views and its one variable, {@code activity}.
 */
public abstract class BaseEmojiBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    @NonNull
    public final TextView tvAnimals;

    @NonNull
    public final TextView tvEmoji;

    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final TextView tvMix;

    @NonNull
    public final TextView tvNeon;

    @NonNull
    public final ConstraintLayout clEmojiOptions;

    @NonNull
    public final ConstraintLayout clFooter;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clProgress;

    @NonNull
    public final ConstraintLayout clBlurOptions;

    @NonNull
    public final ConstraintLayout clEraseModeOptions;

    @NonNull
    public final ImageView imgBlur;

    @NonNull
    public final ImageView imgEmojiTool;

    @NonNull
    public final ImageView imgErase;

    @NonNull
    public final ImageView imgEraseMode;

    @NonNull
    public final ImageView imgEmoji;

    @NonNull
    public final ImageView imgFocusUser;

    @NonNull
    public final ImageView imgOriginal;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final ProgressBar indeterminateBar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgClosePanel;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final ImageView imgSave;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RecyclerView rvEmoji;

    @NonNull
    public final SeekBar seekBarBlur;

    @NonNull
    public final SeekBar seekBarOpacity;

    @NonNull
    public final TextView tvBlur;

    @NonNull
    public final TextView tvBlurText;

    @NonNull
    public final TextView tvEmojiTool;

    @NonNull
    public final TextView tvErase;

    @NonNull
    public final TextView tvEraseMode;

    @NonNull
    public final TextView tvOpacityText;

    @NonNull
    public final TextView tvProgressBlur;

    @NonNull
    public final TextView tvProgressOpacity;

    @NonNull
    public final TextView tvTitle;

    @Nullable
    protected EmojiBgActivity.CornerStyler mCornerStyler;

    /**
     * Parameters are positional and many share a type (TextView, ImageView, ConstraintLayout), so
     * swapping two of the same type still compiles but binds each field to the other's view;
     * callers must keep this exact order.
     */
    protected BaseEmojiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            AdView adView,
            TextView tvAnimals,
            TextView tvEmoji,
            TextView tvHeart,
            TextView tvMix,
            TextView tvNeon,
            ConstraintLayout clEmojiOptions,
            ConstraintLayout clFooter,
            ConstraintLayout clHeader,
            ConstraintLayout clProgress,
            ConstraintLayout clBlurOptions,
            ConstraintLayout clEraseModeOptions,
            ImageView imgBlur,
            ImageView imgEmojiTool,
            ImageView imgErase,
            ImageView imgEraseMode,
            ImageView imgEmoji,
            ImageView imgFocusUser,
            ImageView imgOriginal,
            ImageView imgUser,
            ProgressBar indeterminateBar,
            ImageView imgBack,
            ImageView imgClosePanel,
            ImageView imgRefresh,
            ImageView imgSave,
            RelativeLayout rlParent,
            RecyclerView rvEmoji,
            SeekBar seekBarBlur,
            SeekBar seekBarOpacity,
            TextView tvBlur,
            TextView tvBlurText,
            TextView tvEmojiTool,
            TextView tvErase,
            TextView tvEraseMode,
            TextView tvOpacityText,
            TextView tvProgressBlur,
            TextView tvProgressOpacity,
            TextView tvTitle) {
        // Java requires this call first; _localFieldCount tells ViewDataBinding how many
        // observable slots to reserve for updateRegistration before any field below is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies in declaration order; no view is inspected or altered here.
        this.adView = adView;
        this.tvAnimals = tvAnimals;
        this.tvEmoji = tvEmoji;
        this.tvHeart = tvHeart;
        this.tvMix = tvMix;
        this.tvNeon = tvNeon;
        this.clEmojiOptions = clEmojiOptions;
        this.clFooter = clFooter;
        this.clHeader = clHeader;
        this.clProgress = clProgress;
        this.clBlurOptions = clBlurOptions;
        this.clEraseModeOptions = clEraseModeOptions;
        this.imgBlur = imgBlur;
        this.imgEmojiTool = imgEmojiTool;
        this.imgErase = imgErase;
        this.imgEraseMode = imgEraseMode;
        this.imgEmoji = imgEmoji;
        this.imgFocusUser = imgFocusUser;
        this.imgOriginal = imgOriginal;
        this.imgUser = imgUser;
        this.indeterminateBar = indeterminateBar;
        this.imgBack = imgBack;
        this.imgClosePanel = imgClosePanel;
        this.imgRefresh = imgRefresh;
        this.imgSave = imgSave;
        this.rlParent = rlParent;
        this.rvEmoji = rvEmoji;
        this.seekBarBlur = seekBarBlur;
        this.seekBarOpacity = seekBarOpacity;
        this.tvBlur = tvBlur;
        this.tvBlurText = tvBlurText;
        this.tvEmojiTool = tvEmojiTool;
        this.tvErase = tvErase;
        this.tvEraseMode = tvEraseMode;
        this.tvOpacityText = tvOpacityText;
        this.tvProgressBlur = tvProgressBlur;
        this.tvProgressOpacity = tvProgressOpacity;
        this.tvTitle = tvTitle;
    }

    /**
     * The name says activity, but the parameter is an EmojiBgActivity.CornerStyler; null is
     * allowed by the annotation, and what is done with the value is left to each subclass.
     */
    public abstract void setActivity(@Nullable EmojiBgActivity.CornerStyler activity);
}

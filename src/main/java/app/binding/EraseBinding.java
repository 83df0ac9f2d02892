/*
 * Declares the view references and binding variables for the erase screen's layout; a concrete
 * subclass does the actual binding. The constructor receives every mapped view in a fixed order
 * and forwards the component, root and id to ViewDataBinding. It keeps references to the eraser
 * canvas, tool buttons, preview images, seek bars and their labels. The two abstract setters take
 * the preview model and the erase handler.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.save.EmojiPreviewModel;
import com.zalmera.emojibackground.custom.EraserView;
import com.zalmera.emojibackground.view.EraseActivity;
import com.zalmera.emojibackground.view.TempView;

public abstract class EraseBinding extends ViewDataBinding {

    @NonNull
    public final EraserView eraserView;
    @NonNull
    public final ImageView undoButton;
    @NonNull
    public final ImageView redoButton;
    @NonNull
    public final ImageView zoomButton;
    @NonNull
    public final ImageView brushButton;
    @NonNull
    public final ImageView eraseModeButton;

    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final SeekBar sizeSeekBar;
    @NonNull
    public final SeekBar hardnessSeekBar;
    @NonNull
    public final SeekBar opacitySeekBar;

    @NonNull
    public final TempView tempView;

    @NonNull
    public final TextView labelSize;
    @NonNull
    public final TextView labelHardness;

    @NonNull
    public final TextView valueSize;
    @NonNull
    public final TextView valueHardness;

    @NonNull
    public final TextView labelOpacity;
    @NonNull
    public final TextView valueOpacity;

    /**
     * Fields for the two layout variables; this class only declares them.
     */
    public EmojiPreviewModel mPreviewData;

    public EraseActivity.EraseActivityHandler mEraseState;

    /**
     * Arguments are matched by position, not by name: labelSize receives title, labelHardness
     * receives leftHeader, valueSize receives nodeSizeText, valueHardness receives hardnessText,
     * labelOpacity receives hardnessValue and valueOpacity receives featherText. A caller must
     * therefore pass views in exactly this order.
     */
    public EraseBinding(Object viewBindingComponent, View parent, int viewId,
            ConstraintLayout stickersContainer, ConstraintLayout eraseOptionsContainer,
                           ConstraintLayout operationsContainer, EraserView eraserView, ImageView undoButton,
                           ImageView redoButton, ImageView zoomButton, ImageView brushButton,
                           ImageView eraseModeButton, ImageView previewImage, ImageView overlayImage,
                           SeekBar sizeSeekBar, SeekBar hardnessSeekBar, SeekBar opacitySeekBar,
                           LinearLayout actionButton, TempView tempView, TextView title,
                           TextView leftHeader, TextView nodeSize, TextView nodeSizeText,
                           TextView nodeSizeValue, TextView hardnessText, TextView hardnessValue,
                           TextView featherText, TextView stickerText, TextView stickerValue) {
        // The ViewDataBinding constructor runs first with the component, root view and id before
        // any view field is assigned.
        super(viewBindingComponent, parent, viewId);
        this.eraserView = eraserView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.zoomButton = zoomButton;
        this.brushButton = brushButton;
        this.eraseModeButton = eraseModeButton;

        this.previewImage = previewImage;
        this.overlayImage = overlayImage;

        this.sizeSeekBar = sizeSeekBar;
        this.hardnessSeekBar = hardnessSeekBar;
        this.opacitySeekBar = opacitySeekBar;

        this.tempView = tempView;

        this.labelSize = title;
        this.labelHardness = leftHeader;

        this.valueSize = nodeSizeText;
        this.valueHardness = hardnessText;

        this.labelOpacity = hardnessValue;
        this.valueOpacity = featherText;
    }

    /**
     * Concrete subclasses implement both setters; each is declared to accept null.
     */
    public abstract void setPreviewData(@Nullable EmojiPreviewModel previewData);

    public abstract void setEraseState(@Nullable EraseActivity.EraseActivityHandler eraseState);

}

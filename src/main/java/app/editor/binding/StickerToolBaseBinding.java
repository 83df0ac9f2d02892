/*
 * Base for the sticker tool binding. It keeps the root layout, the sticker list, the StickerView
 * and the add, back and confirm buttons as final fields. setState is declared so a subclass can
 * take a StickerPanel.ContextHolder into mState.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.StickerView;

import app.sticker.view.StickerPanel;

public abstract class StickerToolBaseBinding extends ViewDataBinding {

    // Value fields
    public StickerPanel.ContextHolder mState;

    // Views
    public final ConstraintLayout rootLayout;
    public final RecyclerView stickerList;
    public final StickerView stickerView;
    public final ImageView addButton;
    public final ImageView backButton;
    public final ImageView confirmButton;

    /**
     * The image parameters become addButton, backButton and confirmButton, and the rest go to the
     * matching fields. A subclass must pass the looked-up views in this argument order.
     */
    public StickerToolBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                                  ConstraintLayout toolRoot, ImageView backImage, ImageView confirmImage,
                                  ImageView addImage, ConstraintLayout rootLayout, RecyclerView stickerList,
                                  StickerView stickerView, ConstraintLayout footer, TextView tvTitle) {
        super(viewBindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.stickerList = stickerList;
        this.stickerView = stickerView;
        this.addButton = addImage;
        this.backButton = backImage;
        this.confirmButton = confirmImage;
    }

    /**
     * Implementations receive the context holder that the tool's buttons act on.
     */
    public abstract void setState(StickerPanel.ContextHolder contextHolder);
}

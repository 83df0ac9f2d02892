/*
 * Sticker icon action that opens the text edit dialog for the current sticker on touch down and
 * does nothing on move or up. The StickerView's operation listener must be a
 * StickerOperationHandler, or the cast throws.
 */
package app.sticker.editor;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;

public class EditIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        StickerOperationHandler handler = ((StickerOperationHandler) stickerView.getOnStickerOperationListener());
        handler.showEditTextDialog(stickerView.getCurrentSticker());
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {

    }
}

package app.sticker.editor;

import android.view.MotionEvent;

import c.f.a.a.h;

import com.xiaopo.flying.sticker.StickerView;

public class StickerTouchHandler implements h {

    @Override
    public void a(StickerView stickerView, MotionEvent event) {
        StickerOperationHandler handler = ((StickerOperationHandler) stickerView.getOnStickerOperationListener());
        handler.b(stickerView.getCurrentSticker());
    }

    @Override
    public void b(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {

    }
}

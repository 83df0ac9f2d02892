/*
 * Drawing tool panel. The constructor inflates layout_draw into this frame, gives the binding a
 * StrokeListener as its click state, and fills the horizontal brush list with a ColorAdapter that
 * calls back into setColor. setImage gives drawView its own copy of the picture. The save button
 * sends drawView's final bitmap to the hosting EditorPage's editor. The context must be an
 * EditorPage, because back and save cast it.
 */
package app.editor.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.editor.EditorPage;

import com.zalmera.emojibackground.R;
import app.common.ui.recycler.RecyclerSetup;
import app.editor.binding.DrawToolBaseBinding;
import app.editor.draw.color.ColorAdapter;

public class DrawPanel extends FrameLayout implements ColorAdapter.ColorListener {

    public final Context context;
    public DrawToolBaseBinding binding;
    public Bitmap bitmap;

    /**
     * Click handler object bound into the layout. As an inner class it reaches the panel's binding
     * and resources, while its own context field is the one that back and save cast.
     */
    public class StrokeListener  {
        public Context context;

        public StrokeListener(Context context) {
            this.context = context;
        }
        public void apply(View view, int i) {
            binding.drawView.setZoomMode(false);
            // The width is one below the chosen value; for example, i = 5 gives a width of 4.
            binding.drawView.setStrokeWidth(i - 1);

            // All five toolbar icons go back to the idle tint first, so once the tapped view gets
            // the selection tint below, only it shows as selected. The view must be an ImageView
            // or the cast throws.
            binding.redoButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.eraseButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.penButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.colorButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.sizeButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            ((ImageView) view ).setColorFilter(getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
        }

        // Pen: draw mode, with the brush sizes shown
        public void onDrawClick(View view) {
            binding.drawView.useDrawMode();
            showOption(view, VISIBLE, INVISIBLE);
        }

        /**
         * Swaps the panels: the colour list is shown and the brush sizes are hidden. drawView's
         * mode is left as it was.
         */
        public void onColorClick(View view) {
            showOption(view, INVISIBLE, VISIBLE);
        }

        // Eraser: clears the drawn layer; the brush sizes stay shown
        public void onDrawOptionClick(View view) {
            binding.drawView.useEraseMode();
            showOption(view, VISIBLE, INVISIBLE);
        }

        public void onBackClick(View view) {
            ((EditorPage) context).onBackPressed();
        }

        /**
         * Commits whatever drawView reports as its final bitmap, reaching the editor by casting
         * both the context and its binding.
         */
        public void onSaveClick(View view) {
            ((EditorPage) context).binding.editor.commitBitmap(getResultBitmap());
        }

        /**
         * sizeVisibility goes to rootLayout and colorVisibility to brushList. The shape, clear and
         * zoom icons are reset before the tapped view gets the selection tint.
         */
        private void showOption(View view, int sizeVisibility, int colorVisibility) {
            binding.rootLayout.setVisibility(sizeVisibility);
            binding.brushList.setVisibility(colorVisibility);
            binding.shapeButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.clearButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            binding.zoomButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            ((ImageView) view).setColorFilter(getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
        }
    }

    public DrawPanel(@NonNull Context context) {
        super(context);
        // The layout is inflated and attached first, because every later step and every
        // StrokeListener handler goes through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_draw, this, true);
        binding.setState(new StrokeListener(context));
        this.context = context;
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.brushList);
        binding.brushList.setAdapter(new ColorAdapter(this.context, this));
    }

    /**
     * Reports the click as handled without running any click listener.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    private Bitmap getBitmap() {
        binding.toolPanel.setDrawingCacheEnabled(true);
        binding.toolPanel.buildDrawingCache();
        Bitmap dst = binding.toolPanel.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.toolPanel.setDrawingCacheEnabled(false);
        return dst;
    }

    @Override
    public void setColor(int color) {
        // Picking a colour leaves zoom mode, just as choosing a stroke width does.
        binding.drawView.setZoomMode(false);
        binding.drawView.setDrawColor(color);
    }

    public void setImage(Bitmap bitmap) {
        // Two copies are made. bitmap keeps the input, and drawView draws on a separate mutable
        // copy, so strokes never land on this.bitmap or on the caller's bitmap.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.drawView.setBitmap(this.bitmap.copy(Bitmap.Config.ARGB_8888, true), null);
    }

    public boolean isReady() {
        return true;
    }

    public Bitmap getResultBitmap() {
        isReady();
        Bitmap dst = binding.drawView.getFinalBitmap();
        return dst;
    }
}

/*
 * A FrameLayout text-sticker editor. It inflates the text layout, wires font, color and bubble
 * pickers that call back into it as a StyleListener, and hosts a StickerView whose events go to
 * StickerOperationHandler. currentSticker is the selection shared by the pickers, the two seek-bar
 * listeners and the text dialogs. Each style callback applies to it when it is set and otherwise
 * opens the add-text dialog. Adding text appends a new TextSticker to stickers and the view, then
 * opens the font toolbar; resetToolbarState hides the panels again. captureBitmap snapshots the
 * footer layout's drawing cache.
 */
package app.sticker.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ui.recycler.RecyclerSetup;
import com.zalmera.emojibackground.R;
import app.drawable.DrawableIds;
import app.editor.binding.EditorBindingBase;
import editor.textstyle.picker.ColorListAdapter;
import editor.textstyle.picker.FontAdapter;
import editor.textstyle.picker.StyleListener;
import editor.textstyle.picker.TextBubbleAdapter;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class StickerEditorView
        extends FrameLayout
        implements StyleListener {

    /**
     * Sticker that style changes apply to; null makes every style callback open the add-text
     * dialog instead. This class never assigns it; StickerOperationHandler and TextSaveListener
     * do.
     */
    public Sticker currentSticker = null;
    public final Context context;
    public EditorBindingBase binding;
    /**
     * Text stickers made by the add-text dialog, in creation order; null until the first one, and
     * StickerOperationHandler removes entries on delete.
     */
    public ArrayList<Sticker> stickers;
    /**
     * Mutable copy of the last bitmap passed to setPreviewBitmap.
     */
    public Bitmap bitmap;

    public StickerEditorView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_text, this, true);
        binding.setPresenter(new TextToolSelector(context));
        this.context = context;
        // Requires the context to be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) this.context;
        // Each picker gets a horizontal list and an adapter that reports back to this view: fonts
        // in rvOptions, colors in rvColors, bubbles in rvTools.
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.rvOptions);
        binding.rvOptions.setAdapter(new FontAdapter(
                this.context, this));
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.rvColors);
        binding.rvColors.setAdapter(new ColorListAdapter(
                this.context, this));
        RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.rvTools);
        binding.rvTools.setAdapter(new TextBubbleAdapter(
                this.context, this));
        StickerView stickerView = binding.stickerView;
        // Corner controls for the selected sticker: delete at top-left, scale at bottom-right, and
        // the EditIconEvent action at bottom-left.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, DrawableIds.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, DrawableIds.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, DrawableIds.sticker_ic_close_edit_18dp), BitmapStickerIcon.LEFT_BOTTOM);
        editIcon.setIconEvent(new EditIconEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, editIcon));
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
        // Add, click, delete and double-tap events from the sticker view update currentSticker and
        // stickers through this handler.
        binding.stickerView.setOnStickerOperationListener(new StickerOperationHandler(this));
        // seekBarSize drives the text alpha and seekBarOpacity drives the sticker drawable's
        // alpha.
        binding.seekBarSize.setOnSeekBarChangeListener(
                new TextOpacityListener(this));
        binding.seekBarOpacity.setOnSeekBarChangeListener(
                new StickerOpacityListener(this));
    }

    @Override
    public void onColorSelected(int color) {
        // The cast assumes the current sticker is a TextSticker; a DrawableSticker here would
        // throw ClassCastException.
        if (currentSticker != null) {
            ((TextSticker) this.currentSticker).setTextColor(color);
            // Redraws the sticker view so the change shows at once.
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        // After the typeface change, resizeText refits the text to its area for the new glyph
        // widths.
        if (currentSticker != null) {
            ((TextSticker) this.currentSticker).setTypeface(typeface);
            ((TextSticker) currentSticker).resizeText();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    /**
     * Presenter bound to the layout; selectTextTool opens the font panel for the current sticker.
     */
    public class TextToolSelector {
        public Context context;
        /**
         * Outer editor instance, reachable from the layout binding.
         */
        public StickerEditorView editorView = StickerEditorView.this;

        public TextToolSelector(Context context) {
            this.context = context;
        }

        public void selectTextTool() {
            if (currentSticker != null) {
                // Hides every panel first, so only the bottom bar with the font list stays
                // visible, with ivTool5 tinted in the selection color.
                StickerEditorView.resetToolbarState(StickerEditorView.this);
                binding.layoutBottom.setVisibility(VISIBLE);
                binding.ivTool5.setColorFilter(context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                binding.rvOptions.setVisibility(View.VISIBLE);
            } else {
                // With no sticker selected there is nothing to style, so the user is asked for
                // text first.
                showAddTextDialog();
            }
        }
    }

    /**
     * Not cancelable, so only CANCEL or OK can close it. The keyboard is toggled on before the
     * dialog shows, and each button toggles it again.
     */
    public final void showAddTextDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Set up the input
        final EditText input = new EditText(context);
        // -1 is the ARGB int for opaque white.
        input.setTextColor(-1);
        layout.addView(input);
        CharSequence title = Html.fromHtml("<font color='#2196F3'>Add Text</font>");
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(layout);

        alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // When no text stickers are left, the toolbar is reset; otherwise its state is
                // kept.
                if (stickers == null || stickers.size() == 0)
                    resetToolbarState(StickerEditorView.this);
            }
        });
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Fallback text used when the trimmed input is empty.
                String textSticker = "Double tap here";
                // The trimmed input replaces the fallback only when non-empty; e.g. "  hi "
                // becomes "hi", while "   " keeps the fallback.
                if (input.getText().toString().trim() != "" && !input.getText().toString().trim().equals("") && !input.getText().toString().trim().equals(null)) {
                    textSticker = input.getText().toString().trim();
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // Created lazily on the first added sticker.
                if (stickers == null) {
                    stickers = new ArrayList<>();
                }
                Drawable drawable = ContextCompat.getDrawable(context,
                        DrawableIds.e_callout_1);
                TextSticker textSticker1 = new TextSticker(context,
                        drawable);
                // Colon-separated left:top:right:bottom, the same form onBubbleSelected parses;
                // here it gives Rect(46, 83, 322, 221) for the callout drawable.
                String[] objects = "46:83:322:221".split(":");
                textSticker1.setDrawable(drawable,
                        new Rect(Integer.parseInt(objects[0]), Integer.parseInt(objects[1]), Integer.parseInt(objects[2]),
                                Integer.parseInt(objects[3])));
                textSticker1.setText(textSticker);
                textSticker1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                // Caps the size resizeText may choose at 30.
                textSticker1.setMaxTextSize(30.0f);
                textSticker1.resizeText();
                // Appending first makes the last element the new sticker, which is the one handed
                // to the view.
                stickers.add(textSticker1);
                binding.stickerView.addSticker(
                        stickers.get(stickers.size() - 1));
                ((TextSticker) currentSticker).resizeText();
                binding.stickerView.invalidate();
                // Opens the font panel if a current sticker is set, or the add-text dialog again
                // if not.
                binding.presenter.selectTextTool();
            }
        });

        // Focus and the forced keyboard toggle happen before the dialog is created and shown.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
    }

    /**
     * textRect is "left:top:right:bottom"; e.g. "46:83:322:221" gives Rect(46, 83, 322, 221).
     * Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-integer part throws
     * NumberFormatException. Only the current sticker's bubble drawable and text area change, and
     * then the text is refitted.
     */
    @Override
    public void onBubbleSelected(int bubbleResource, String textRect) {
        if (currentSticker != null) {
            Drawable drawable = ContextCompat.getDrawable(context, bubbleResource);
            String[] objects = textRect.split(":");
            ((TextSticker) currentSticker).setDrawable(drawable,
                    new Rect(Integer.parseInt(objects[0]), Integer.parseInt(objects[1]), Integer.parseInt(objects[2]),
                            Integer.parseInt(objects[3])));
            ((TextSticker) currentSticker).resizeText();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    /**
     * Returns the editor to its idle look: all six panels become INVISIBLE and keep their layout
     * space. Five tool icons get the default icon tint, which undoes the highlight selectTextTool
     * puts on ivTool5.
     */
    public static void resetToolbarState(StickerEditorView editorView) {
        editorView.binding.rvOptions.setVisibility(View.INVISIBLE);
        editorView.binding.rvColors.setVisibility(View.INVISIBLE);
        editorView.binding.layoutTop.setVisibility(View.INVISIBLE);
        editorView.binding.layoutMiddle.setVisibility(View.INVISIBLE);
        editorView.binding.rvTools.setVisibility(View.INVISIBLE);
        editorView.binding.layoutBottom.setVisibility(View.INVISIBLE);
        editorView.binding.ivTool5.setColorFilter(
                editorView.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool3.setColorFilter(
                editorView.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivRedo.setColorFilter(
                editorView.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool7.setColorFilter(
                editorView.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool1.setColorFilter(
                editorView.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Static entry point that just opens the add-text dialog on the given editor.
     */
    public static void promptAddText(StickerEditorView editorView) {
        editorView.showAddTextDialog();
    }

    /**
     * Adds a logo DrawableSticker, asks the sticker view to remove its current sticker, then
     * snapshots layoutFooter through its drawing cache. The cache is copied into a mutable
     * ARGB_8888 bitmap before caching is disabled, because disabling it releases the cached
     * bitmap.
     */
    private Bitmap getBitmap() {
        Drawable drawable = ContextCompat.getDrawable(context,
                DrawableIds.logo);
        binding.stickerView.addSticker(
                new DrawableSticker(drawable));
        binding.stickerView.removeCurrentSticker();
        binding.layoutFooter.setDrawingCacheEnabled(true);
        binding.layoutFooter.buildDrawingCache();
        Bitmap myBitmap = binding.layoutFooter.getDrawingCache().copy(
                Bitmap.Config.ARGB_8888, true);
        binding.layoutFooter.setDrawingCacheEnabled(false);
        return myBitmap;
    }

    /**
     * Copies the source so the editor holds its own mutable ARGB_8888 bitmap and shows it in
     * ivTool9. It also sets the footer's ConstraintLayout ratio to the source size; e.g. 1080x1920
     * gives "1080:1920".
     */
    public void setPreviewBitmap(Bitmap mBitmap) {
        bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.ivTool9.setImageBitmap(bitmap);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutFooter.getLayoutParams();
        layoutParams.dimensionRatio = mBitmap.getWidth() + ":" + mBitmap.getHeight();
        binding.layoutFooter.setLayoutParams(layoutParams);
    }

    /**
     * Always reports ready; captureBitmap ignores the result.
     */
    public boolean isEditorReady() {
        return true;
    }

    /**
     * Returns the footer snapshot taken after the logo add-and-remove step in getBitmap.
     */
    public Bitmap captureBitmap() {
        isEditorReady();
        return getBitmap();
    }

    /**
     * Reports a handled click without running any click listener.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

}

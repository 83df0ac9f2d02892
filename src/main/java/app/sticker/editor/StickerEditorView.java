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

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.k;
import b.i.e.a_2;
import b.l.f_2;

import app.common.ui.recycler.RecyclerSetup;
import app.drawable.ColorResources;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.editor.binding.EditorBindingBase;
import editor.textstyle.picker.ColorListAdapter;
import editor.textstyle.picker.FontAdapter;
import editor.textstyle.picker.StyleListener;
import editor.textstyle.picker.TextBubbleAdapter;

import c.f.a.a.b_2;
import c.f.a.a.c_2;
import c.f.a.a.g;
import c.f.a.a.i;
import c.f.a.a.j;

import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class StickerEditorView
        extends FrameLayout
        implements StyleListener {

    public g currentSticker = null;
    public final Context context;
    public EditorBindingBase binding;
    public ArrayList<g> stickers;
    public Bitmap bitmap;

    public StickerEditorView(Context context) {
        super(context);
        binding = f_2.a(LayoutInflater.from(context),
                LayoutIds.layout_text, this, true);
        binding.setPresenter(new TextToolSelector(context));
        this.context = context;
        Activity activity = (Activity) this.context;
        RecyclerSetup.applyLinearLayout(0, false, binding.rvOptions);
        binding.rvOptions.setAdapter(new FontAdapter(
                this.context, this));
        RecyclerSetup.applyLinearLayout(0, false, binding.rvColors);
        binding.rvColors.setAdapter(new ColorListAdapter(
                this.context, this));
        RecyclerSetup.applyLinearLayout(0, false, binding.rvTools);
        binding.rvTools.setAdapter(new TextBubbleAdapter(
                this.context, this));
        StickerView stickerView = binding.stickerView;
        Context iconContext = this.context;
        c.f.a.a.a_2 deleteIcon = new c.f.a.a.a_2(a_2.c(iconContext, DrawableIds.sticker_ic_close_white_18dp), 0);
        deleteIcon.p = new b_2();
        c.f.a.a.a_2 zoomIcon = new c.f.a.a.a_2(a_2.c(iconContext, DrawableIds.sticker_ic_scale_white_18dp), 3);
        zoomIcon.p = new j();
        c.f.a.a.a_2 editIcon = new c.f.a.a.a_2(a_2.c(iconContext, DrawableIds.sticker_ic_close_edit_18dp), 2);
        editIcon.p = new StickerTouchHandler();
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, editIcon));
        binding.stickerView.b(false);
        binding.stickerView.a(true);
        binding.stickerView.setOnStickerOperationListener(new StickerOperationHandler(this));
        binding.seekBarSize.setOnSeekBarChangeListener(
                new TextOpacityListener(this));
        binding.seekBarOpacity.setOnSeekBarChangeListener(
                new StickerOpacityListener(this));
    }

    @Override
    public void onColorSelected(int color) {
        if (currentSticker != null) {
            ((i) this.currentSticker).m.setColor(color);
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        if (currentSticker != null) {
            ((i) this.currentSticker).m.setTypeface(typeface);
            ((i) currentSticker).d();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    public class TextToolSelector {
        public Context context;

        public TextToolSelector(Context context) {
            this.context = context;
        }

        public void selectTextTool() {
            if (currentSticker != null) {
                StickerEditorView.resetToolbarState(StickerEditorView.this);
                binding.layoutBottom.setVisibility(VISIBLE);
                binding.ivTool5.setColorFilter(context.getResources().getColor(ColorResources.editor_selection), PorterDuff.Mode.SRC_IN);
                binding.rvOptions.setVisibility(View.VISIBLE);
            } else {
                showAddTextDialog();
            }
        }
    }

    public final void showAddTextDialog() {
        k.a_2 alertDialogBuilder = new k.a_2(context);
        alertDialogBuilder.a.r = false;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Set up the input
        final EditText input = new EditText(context);
        input.setTextColor(-1);
        layout.addView(input);
        CharSequence title = Html.fromHtml("<font color='#2196F3'>Add Text</font>");
        AlertController.AlertParams p = alertDialogBuilder.a;
        p.f = title;
        p.z = layout;
        p.y = 0;
        p.E = false;

        p.l = "CANCEL";
        p.n = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if (stickers == null || stickers.size() == 0)
                    resetToolbarState(StickerEditorView.this);
            }
        };
        p.i = "OK";
        p.k = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String textSticker = "Double tap here";
                if (input.getText().toString().trim() != "" && !input.getText().toString().trim().equals("") && !input.getText().toString().trim().equals(null)) {
                    textSticker = input.getText().toString().trim();
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if (stickers == null) {
                    stickers = new ArrayList<>();
                }
                Drawable drawable = a_2.c(context,
                        DrawableIds.e_callout_1);
                i textSticker1 = new i(context,
                        drawable);
                String[] objects = "46:83:322:221".split(":");
                textSticker1.a(drawable,
                        new Rect(Integer.parseInt(objects[0]), Integer.parseInt(objects[1]), Integer.parseInt(objects[2]),
                                Integer.parseInt(objects[3])));
                textSticker1.q = textSticker;
                textSticker1.p = Layout.Alignment.ALIGN_CENTER;
                textSticker1.m.setTextSize(textSticker1.a(30.0f));
                textSticker1.r = textSticker1.m.getTextSize();
                textSticker1.d();
                stickers.add(textSticker1);
                binding.stickerView.a(
                        stickers.get(stickers.size() - 1));
                ((i) currentSticker).d();
                binding.stickerView.invalidate();
                binding.presenter.selectTextTool();
            }
        };

        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Dialog alertDialog = alertDialogBuilder.a();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorResources.editor_backgroundColor)));
    }

    @Override
    public void onBubbleSelected(int bubbleResource, String textRect) {
        if (currentSticker != null) {
            Drawable drawable = a_2.c(context, bubbleResource);
            String[] objects = textRect.split(":");
            ((i) currentSticker).a(drawable,
                    new Rect(Integer.parseInt(objects[0]), Integer.parseInt(objects[1]), Integer.parseInt(objects[2]),
                            Integer.parseInt(objects[3])));
            ((i) currentSticker).d();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    public static void resetToolbarState(StickerEditorView editorView) {
        editorView.binding.rvOptions.setVisibility(View.INVISIBLE);
        editorView.binding.rvColors.setVisibility(View.INVISIBLE);
        editorView.binding.layoutTop.setVisibility(View.INVISIBLE);
        editorView.binding.layoutMiddle.setVisibility(View.INVISIBLE);
        editorView.binding.rvTools.setVisibility(View.INVISIBLE);
        editorView.binding.layoutBottom.setVisibility(View.INVISIBLE);
        editorView.binding.ivTool5.setColorFilter(
                editorView.context.getResources().getColor(ColorResources.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool3.setColorFilter(
                editorView.context.getResources().getColor(ColorResources.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivUndo.setColorFilter(
                editorView.context.getResources().getColor(ColorResources.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool7.setColorFilter(
                editorView.context.getResources().getColor(ColorResources.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        editorView.binding.ivTool1.setColorFilter(
                editorView.context.getResources().getColor(ColorResources.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
    }

    public static void promptAddText(StickerEditorView editorView) {
        editorView.showAddTextDialog();
    }

    private Bitmap getBitmap() {
        Drawable drawable = a_2.c(context,
                DrawableIds.logo);
        binding.stickerView.a(
                new c_2(drawable));
        binding.stickerView.e();
        binding.layoutFooter.setDrawingCacheEnabled(true);
        binding.layoutFooter.buildDrawingCache();
        Bitmap myBitmap = binding.layoutFooter.getDrawingCache().copy(
                Bitmap.Config.ARGB_8888, true);
        binding.layoutFooter.setDrawingCacheEnabled(false);
        return myBitmap;
    }

    public void setPreviewBitmap(Bitmap mBitmap) {
        bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.ivTool9.setImageBitmap(bitmap);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutFooter.getLayoutParams();
        layoutParams.B = mBitmap.getWidth() + ":" + mBitmap.getHeight();
        binding.layoutFooter.setLayoutParams(layoutParams);
    }

    public boolean isEditorReady() {
        return true;
    }

    public Bitmap captureBitmap() {
        isEditorReady();
        return getBitmap();
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

}

package com.zalmera.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.emojibackground.R;

import app.editor.ClearAndDismissListener;
import app.editor.DismissListener;
import app.editor.ShowPanelRunnable;
import app.editor.binding.EditorPageBinding;
import app.editor.tools.ToolAdapter;
import app.editor.tools.ToolSelectListener;
import app.ui.adjust.AdjustView;
import app.crop.view.CropView;
import com.zalmera.editor.ui.details.DetailsView;
import app.editor.draw.DrawPanel;
import app.editor.filter.FilterView;
import app.editor.BlurEditorView;
import app.ui.rgb.RgbPickerView;
import app.ui.rotate.RotateView;
import app.ui.splash.SplashPanel;
import app.sticker.view.StickerPanel;
import app.sticker.editor.StickerEditorView;
import editor.vignette.VignettePanel;
import app.whitebalance.view.WhiteBalanceView;
import app.lib.photo.editor.common.state.EditorState;

import java.util.ArrayList;

/**
 * Editor page that shows the current image and opens the panel of the selected tool
 */
public class EditorPage extends AppCompatActivity implements ToolSelectListener {
  public EditorPageBinding binding;
  public Bitmap currentBitmap; //bitmap currently shown and edited
  public ArrayList<Bitmap> undoBitmaps;
  public ArrayList<Bitmap> redoBitmaps;

  /**
   * Opens the panel of the selected tool option
   *
   * @param toolName selected tool option name
   */
  @Override
  public void onToolSelected(String toolName) {
    if (binding.rvTools.getVisibility() == View.VISIBLE) {
      switch (toolName) {
        case "Filter":
          if (currentBitmap != null) {
            FilterView filterView = new FilterView(this);
            binding.panelContainer.addView(filterView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            filterView.setSourceBitmap(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "White\nBalance":
          if (currentBitmap != null) {
            WhiteBalanceView whiteBalanceView = new WhiteBalanceView(this);
            binding.panelContainer.addView(whiteBalanceView);

            whiteBalanceView.setBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }
          break;
        case "Tune":
          if (currentBitmap != null) {
            AdjustView adjustView = new AdjustView(this);
            binding.panelContainer.addView(adjustView);
            adjustView.setSourceBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }
          break;
        case "Rotate":
          if (currentBitmap != null) {
            RotateView rotateView = new RotateView(this);
            binding.panelContainer.addView(rotateView);
            rotateView.setBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }
          break;
        case "Crop":
          if (currentBitmap != null) {
            CropView cropView = new CropView(this);
            binding.panelContainer.addView(cropView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            cropView.loadBitmap(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "Fit":
          if (currentBitmap != null) {
            BlurEditorView blurEditorView = new BlurEditorView(this);
            binding.panelContainer.addView(blurEditorView);
            blurEditorView.applyBlur(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }
          break;
        case "Splash":
          if (currentBitmap != null) {
            SplashPanel splashView = new SplashPanel(this);
            binding.panelContainer.addView(splashView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            splashView.setBitmap(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Move finger on image!", Toast.LENGTH_SHORT).show();
          }

          break;
        case "Details":
          if (currentBitmap != null) {
            DetailsView detailsView = new DetailsView(this);
            binding.panelContainer.addView(detailsView);
            detailsView.setBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "RGB":
          if (currentBitmap != null) {
            RgbPickerView rgbView = new RgbPickerView(this);
            binding.panelContainer.addView(rgbView);
            rgbView.setBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "Vignette":
          if (currentBitmap != null) {
            VignettePanel vignettePanel = new VignettePanel(this);
            binding.panelContainer.addView(vignettePanel);

            vignettePanel.loadBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));

            new Handler().postDelayed(new ShowPanelRunnable(this), 300L);
          }

          break;
        case "Sticker":
          if (currentBitmap != null) {
            StickerPanel cropView = new StickerPanel(this);
            binding.panelContainer.addView(cropView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            cropView.setPreviewBitmap(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "Text":
          if (currentBitmap != null) {
            StickerEditorView editorView = new StickerEditorView(this);
            binding.panelContainer.addView(editorView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            editorView.setPreviewBitmap(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
          }

          break;
        case "Draw":
          if (currentBitmap != null) {
            DrawPanel drawView = new DrawPanel(this);
            binding.panelContainer.addView(drawView);
            Bitmap copyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawView.setImage(copyBitmap);
            binding.panelContainer.setVisibility(View.VISIBLE);
          }
      }
    }
  }

  public void onBackPressed() {
    if (binding.panelContainer.getChildCount() > 0) {
      boolean clicked = binding.panelContainer.getChildAt(0).callOnClick();
      if (clicked) {
        BottomSheetDialog editorDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_cancel_dialog, null);
        editorDialog.setContentView(view);
        editorDialog.show();
        LinearLayout ll_discard_change = (LinearLayout) view.findViewById(R.id.ll_discard_change);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        ll_discard_change.setOnClickListener(new ClearAndDismissListener(this, editorDialog));
        ll_cancel.setOnClickListener(new DismissListener(this, editorDialog));
      }
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // Set the alert dialog title
    builder.setTitle(Html.fromHtml("<font color='#2196F3'>UH OH!</font>"))
        .setCancelable(false)
        // Display a message on alert dialog
        .setMessage(Html.fromHtml("<font color='#ffffff'>Are you sure to back?</font>"))
        // Set a negative button without a click listener
        .setNegativeButton("No", null)
        // Set a positive button and its click listener on alert dialog
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          // Click listener for the alert dialog buttons click events
          public void onClick(DialogInterface dialog, int id) {
            setResult(RESULT_CANCELED);
            finish();
          }
        });

    // Finally, make the alert dialog using builder
    Dialog dialog = builder.create();

    // Display the alert dialog on app interface
    dialog.show();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
  }

  /**
   * local Override method called when activity is onCreate method is called
   *
   * @param savedInstanceState object of bundle as current bundle
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //make app full screen and remove status bar
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

    //binding view from resource layout file to object class
    binding = DataBindingUtil.setContentView(this, R.layout.activity_editor_page);

    binding.setEditor(new EditorHandle(this));

    currentBitmap = EditorState.sourceBitmap;

    //setup recyler view to display tool option view on screen
    binding.rvTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    //created object of ToolAdapter for holding tool option and use as recyclerview item on screen
    //now set event and item of view adapter into tool option view
    ToolAdapter toolAdapter = new ToolAdapter(this);
    binding.rvTools.setAdapter(toolAdapter);
    //show the current bitmap in the image view
    binding.ivImage.setImageBitmap(currentBitmap);
    // Create an ad request.
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    // Start loading the ad in the background.
    AdRequest adRequest = adRequestBuilder.build();
    binding.adView.loadAd(adRequest);
  }

  /**
   * Finishes with result 999 when the started activity returned it
   *
   * @param requestCode Request Code on which received; here it is 101
   * @param resultCode Result Code received from where you start new activity
   * @param data bundle data return from called activity when it destroyed
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101 && resultCode == 999) {
      setResult(999);
      finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.adView.pause();
  }

  /**
   * Method which calls when application view resume
   */
  @Override
  public void onResume() {
    super.onResume();
    binding.adView.resume();
  }

  /**
   * Handler bound to the 'activity_editor_page' layout
   */
  public class EditorHandle {

    public Context context;
    public final EditorPage page = EditorPage.this;

    /**
     * Default constructor of {@link EditorHandle}
     *
     * @param context Activity hosting the editor
     */
    public EditorHandle(Activity context) {
      this.context = context;
    }

    /**
     * Makes the edited bitmap the current image, records it in the history and closes the tool panel
     */
    public void commitBitmap(Bitmap bitmap) {
      if (redoBitmaps != null) {
        redoBitmaps.clear();
        binding.ivRedo.setColorFilter(null);
      }
      if (undoBitmaps == null) {
        undoBitmaps = new ArrayList();
        undoBitmaps.add(currentBitmap);
      }
      undoBitmaps.add(bitmap);
      currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      binding.ivImage.setImageBitmap(currentBitmap);
      binding.panelContainer.removeAllViews();
      binding.panelContainer.setVisibility(View.INVISIBLE);
      binding.ivUndo.setColorFilter(context.getResources().getColor(R.color.editor_selection));
    }

  }
}

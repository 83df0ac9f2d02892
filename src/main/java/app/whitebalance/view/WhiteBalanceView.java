/*
 * Hosts a white balance tool made of an image preview and a horizontal list of six presets. Taps
 * in the list reach select through the adapter, and select either tints the preview with a
 * per-channel scaling filter or clears the filter. setBitmap loads the image and sizes the
 * container to the image's aspect ratio. captureBitmap renders that container into a new bitmap,
 * with the filter included. The context given to the constructor must be an Activity.
 */
package app.whitebalance.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.common.ui.recycler.RecyclerSetup;
import com.zalmera.emojibackground.R;
import app.editor.binding.EditorToolBinding;
import app.whitebalance.view.adapter.SelectionListener;
import app.whitebalance.view.adapter.WhiteBalanceAdapter;
import app.whitebalance.data.WhiteBalanceCurves;

public class WhiteBalanceView extends FrameLayout implements SelectionListener {

   public final Context context;

   /**
    * Generated binding for layout_wb, which holds the preview image (wbIcon), the preset list
    * (wbList) and their parent layout.
    */
   public EditorToolBinding binding;
   /**
    * Mutable copy of the last image passed to setBitmap; the preview shows this copy rather than
    * the caller's bitmap.
    */
   public Bitmap cachedBitmap;

   public WhiteBalanceView(Context context) {
      super(context);
      // Inflation has to come first because setup reads binding.wbList; the layout is attached
      // directly to this view.
      binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_wb, this, true);
      // Exposes the context and this view to the layout's tool variable.
      binding.setTool(new ContextHolder(context));
      this.context = context;
      setup(context);
   }

   private void setup(Context context) {
      // Casts the context, so building this view with a context that is not an Activity throws
      // ClassCastException.
      setup((Activity) context, WhiteBalanceView.this);
   }

   private void setup(Activity activity, WhiteBalanceView owner) {
      RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.wbList);
      // This view is passed as the owner, and the adapter casts it to SelectionListener so that
      // taps reach select.
      RecyclerView.Adapter adapter = new WhiteBalanceAdapter(activity, owner);
      binding.wbList.setAdapter(adapter);
   }


   public boolean isAvailable() {
      return true;
   }

   public Bitmap captureBitmap() {
      isAvailable();
      Bitmap captureBitmap = getBitmap();
      return captureBitmap;
   }

   /**
    * Reports the click as handled without running any click listener.
    */
   @Override
   public boolean callOnClick() {
      return true;
   }

   // Scales the red, green and blue channels by the chosen preset's curve values; any other position clears the filter.
   @Override
   public void select(int position, String label) {
      ImageView imageView = binding.wbIcon;
      ColorMatrixColorFilter cm = null;

      // Cases 0 to 5 follow the adapter's icon order. Each diagonal entry is the curve's column 5
      // value divided by 255, so a value of 204 scales that channel to 0.8 while alpha stays at 1.
      switch(position){
         case 0:
            ColorMatrix cmA = new ColorMatrix();
            cmA.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.candleLightCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.candleLightCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.candleLightCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmA);
            break;
         case 1:
            ColorMatrix cmB = new ColorMatrix();
            cmB.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.tungstenBulbCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.tungstenBulbCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.tungstenBulbCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmB);
            break;
         case 2:
            ColorMatrix cmC = new ColorMatrix();
            cmC.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.fluorescentLampCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.fluorescentLampCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.fluorescentLampCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmC);
            break;
         case 3:
            ColorMatrix cmD = new ColorMatrix();
            cmD.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.daylightCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.daylightCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.daylightCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmD);
            break;
         case 4:
            ColorMatrix cmE = new ColorMatrix();
            cmE.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.moderatelyCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.moderatelyCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.moderatelyCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmE);
            break;
         case 5:
            ColorMatrix cmF = new ColorMatrix();
            cmF.postConcat(new ColorMatrix(new float[] {
                    (float) WhiteBalanceCurves.shadeCurve[0][5]/255, 0,0,0,0,
                    0,(float) WhiteBalanceCurves.shadeCurve[1][5]/255,0,0,0,
                    0,0,(float) WhiteBalanceCurves.shadeCurve[2][5]/255,0,0,
                    0,0,0,1.0f,0
            }));

            cm = new ColorMatrixColorFilter(cmF);
            break;
         // Position -1, sent when the selected item is tapped again, lands here and leaves cm
         // null, which removes any filter from the preview.
         default:
            break;
      }

      imageView.setColorFilter(cm);



   }

   private Bitmap getBitmap() {
      ConstraintLayout layout = binding.parentLayout;
      // The cache is rebuilt on each call so it shows the current image and filter. The copy is
      // taken before the cache is disabled, because disabling can release it.
      layout.setDrawingCacheEnabled(true);
      layout.buildDrawingCache();
      Bitmap bitmap = layout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
      layout.setDrawingCacheEnabled(false);
      return bitmap;
   }

   public void setBitmap(Bitmap bitmap) {
      // Copying keeps the preview independent of later changes to the caller's bitmap.
      cachedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      binding.wbIcon.setImageBitmap(cachedBitmap);

      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.parentLayout.getLayoutParams();
      // A 1200x800 image gives the ratio string "1200:800", so the container keeps the image's
      // shape.
      params.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
      // Setting the params again makes the layout apply the new ratio.
      binding.parentLayout.setLayoutParams(params);
   }

   /**
    * Object bound to the layout's tool variable, carrying the context and the enclosing view.
    */
   public class ContextHolder {
      public Context context;
      public WhiteBalanceView view = WhiteBalanceView.this;

      public ContextHolder(Context context) {
         this.context = context;
      }
   }
}

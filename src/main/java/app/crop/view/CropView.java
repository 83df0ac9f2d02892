/*
 * A FrameLayout that hosts the crop tool. It inflates its layout, fills the ratio list with a
 * RatioAdapter that reports back to this view, and turns each ratio choice into aspect-ratio
 * settings on the crop image view. loadBitmap keeps a mutable copy and starts LoadBitmapTask. At
 * the container's first pre-draw, that task fits the bitmap into the measured container and calls
 * setCropSize, which resizes the container, scales the bitmap and hands it to the crop view. The
 * "Original" choice reads the bitmap, so loadBitmap must run before it is selected.
 */
package app.crop.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ui.recycler.RecyclerSetup;
import com.zalmera.emojibackground.R;
import app.editor.binding.CropToolBaseBinding;
import app.crop.ratio.CropRatioListener;
import app.crop.ratio.RatioAdapter;

public class CropView extends FrameLayout implements CropRatioListener
{
	public final Context context;
	public Bitmap bitmap;
	public int imageWidth;
	public int imageHeight;
	public CropToolBaseBinding binding;
	public Activity activity;
	
	public CropView(Context context)
	{
		super(context);
		// Attaches the inflated layout to this view. This must come before setState and the list
		// setup, which both use the binding.
		binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_crop, this, true);
		binding.setState(new CropState(context));
		this.context=context;
		// The context must be an Activity, or this cast throws. LoadBitmapTask builds its progress
		// dialog from this activity.
		this.activity=(Activity)context;
		
		RecyclerSetup.setup(LinearLayoutManager.HORIZONTAL, false, binding.ratioList);
		binding.ratioList.setAdapter(new RatioAdapter(this.context, this));
	}
	
	private Bitmap getBitmap()
	{
		return binding.cropImageView.getCroppedImage();
	}
	
	@Override
    public void onRatioSelected(int position, float numerator, float denominator)
	{
        // Index 0 is free-form, 1 is square, and 2 uses the bitmap's own dimensions. Any higher
        // index uses the parsed label values truncated to int, so "16:9" becomes 16 and 9 with
        // nothing lost, because the labels are whole numbers.
        if (position == 0) {
            binding.cropImageView.setFixedAspectRatio(false);

        } 
		else if (position == 1) {
            binding.cropImageView.setFixedAspectRatio(true);
            binding.cropImageView.setAspectRatio(1, 1);

        } 
		else if (position == 2) {
            binding.cropImageView.setFixedAspectRatio(true);
            // After setCropSize, this is the scaled bitmap. Its width and height still follow the
            // source proportions, up to integer truncation.
            binding.cropImageView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());

        } 
		else {
            binding.cropImageView.setFixedAspectRatio(true);
            binding.cropImageView.setAspectRatio((int) numerator, (int) denominator);
        }
    }
	
	public void setCropSize(int width, int height)
	{
		// The cast requires toolRoot to sit inside a RelativeLayout.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) binding.toolRoot.getLayoutParams();
		params.width = width;
        params.height = height;
        binding.toolRoot.setLayoutParams(params);
        
		// Replaces the stored bitmap with the scaled one, so later "Original" ratio choices use
		// the scaled dimensions.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        binding.cropImageView.setGuidelines(2);
        binding.cropImageView.setImageBitmap(bitmap);
        binding.cropImageView.setFixedAspectRatio(false);
	}
	
	public void loadBitmap(Bitmap bitmap)
	{
		// The crop tool works on its own mutable ARGB_8888 copy rather than the caller's bitmap.
		this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new LoadBitmapTask(binding.toolRoot, this.bitmap.getWidth(), this.bitmap
								.getHeight()).execute();
	}
	
	public boolean canCrop()
	{
		return true;
	}

	// Scales the actual size down so that it fits within the max size, keeping its aspect ratio.
	public int[] fitSize(float maxWidth, float maxHeight, float actualWidth, float actualHeight)
	{
		int[] size = new int[2];
        // Takes the larger relative overshoot and scales by its complement. For max 1000×800 and
        // actual 2000×1000, rw = 0.5, rh = 0.2 and scale = 0.5, giving 1000×500. For an image
        // smaller than the box, such as 500×500, both values are negative, s = -0.6 and scale =
        // 1.6, giving 800×800.
        float rw = (actualWidth - maxWidth) / actualWidth;
        float rh = (actualHeight - maxHeight) / actualHeight;
        float s = rw > rh ? rw : rh;
        float scale = 1 - 1 * s;
        size[0] = (int) (actualWidth * scale);
        size[1] = (int) (actualHeight * scale);
        return size;
	}
	
	public Bitmap getCroppedBitmap()
	{
		canCrop();
        return getBitmap();
	}

	@Override
	public boolean callOnClick()
	{
		// Reports a handled click without running any click listener.
		return true;
	}
	
	/**
	 * No background work; sizing happens on the UI thread at the container's first pre-draw.
	 */
	public class LoadBitmapTask extends AsyncTask<Void, Void, Void>
	{
		public RelativeLayout container;
		public int width;
		public int height;
		public ProgressDialog progressDialog;
		
		public LoadBitmapTask(RelativeLayout toolRoot, int width, int height)
		{
			this.container = toolRoot;
			this.width = width;
			this.height = height;
			// The dialog is created here but only shown in onPreExecute.
			this.progressDialog = new ProgressDialog(activity);
		}

		@Override
		public Void doInBackground(Void[] params)
		{
			return null;
		}
		
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.setMessage("Loading...");
			progressDialog.show();

			ViewTreeObserver vto = container.getViewTreeObserver();
			// Measured sizes exist only after layout, so sizing waits for the first pre-draw. The
			// listener removes itself first, so it runs once.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
				{
					@Override
					public boolean onPreDraw()
					{
						container.getViewTreeObserver().removeOnPreDrawListener(this);
						imageWidth = container.getMeasuredWidth();
						imageHeight = container.getMeasuredHeight();
						// Fits the bitmap's original dimensions, captured at task creation, into
						// the container's measured size.
						int[] data = fitSize(imageWidth, imageHeight, width, height);
						setCropSize(data[0], data[1]);
						// Returning true lets the pending frame draw.
						return true;
					}
				});
		}

		@Override   
		public void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Dismissal follows the empty background step and does not wait for the pre-draw
			// sizing.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	public class CropState
	{
		public Context context;
		/**
		 * Exposes the enclosing CropView to whatever holds this state, here the layout binding via
		 * setState.
		 */
		public final CropView owner = CropView.this;

		public CropState(Context context)
		{
			this.context = context;
		}
	}
}

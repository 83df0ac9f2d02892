package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class SavedImageModel extends BaseObservable {
    public Context context;
    public boolean saved;
    public Bitmap image;
    /**
     * Only the context is set here; it starts unsaved and with no image.
     */
    public SavedImageModel(Context context){
        this.context = context;
    }
}

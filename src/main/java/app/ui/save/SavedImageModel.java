package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class SavedImageModel extends BaseObservable {
    public Context context;
    public boolean enabled;
    public Bitmap mask;
    /**
     * Only the context is set here; it starts disabled and with no mask.
     */
    public SavedImageModel(Context context){
        this.context = context;
    }
}

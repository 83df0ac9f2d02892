package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class BackListener extends BaseObservable {
    public Context context;
    public boolean enabled;
    public Bitmap mask;
    /**
     * Only the context is set here; it starts disabled and with no mask.
     */
    public BackListener(Context context){
        this.context = context;
    }
}

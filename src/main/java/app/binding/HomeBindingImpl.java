/*
 * Binds the home screen's four icons and its included help layout to one HomeActivity.MenuActions
 * presenter. setActivity stores the presenter and marks bit 2. executeBindings then creates or
 * reuses one listener per icon, points each at that presenter, passes the same presenter down to
 * the help include and always runs the include's own pending bindings. invalidateAll and
 * hasPendingBindings cover both this binding and the include, so the two are refreshed together.
 */
package app.binding;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ImageResultHelper;

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.HomeActivity;

public class HomeBindingImpl extends HomeBinding  {

    /**
     * Declares one include in group 0, the root: layout_help lands in slot 5 of a six-slot
     * bindings array, where mapBindings places its HelpBinding.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = null;
    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        ViewDataBinding.IncludedLayouts layouts = includes;
        String[] layoutNames = new String[]{"layout_help"};
        int[] indexes = new int[]{5};
        int[] layoutIds = new int[]{R.layout.layout_help};
        layouts.setIncludes(0, layoutNames, indexes, layoutIds);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a change reported by the help include, 2 a new presenter and 4 a full rebind;
     * the constructor replaces the -1 start value with 4.
     */
    public long dirtyFlags = -1L;
    public ShowListener showListener;
    public GalleryListener galleryListener;
    public CameraListener cameraListener;
    public CloseListener closeListener;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves the slot whose changes arrive in onFieldChange as
        // localFieldId 0.
        super(bindingComponent, view, 1,
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (HelpBinding) bindings[5]);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The local names below don't match the listener types: the Help name holds ShowListener,
        // Like holds GalleryListener, Share holds CameraListener and Exit holds CloseListener.
        HomeActivity.MenuActions activityPresenter = this.activity;
        ShowListener androidDatabindingAdapterHomePresenterHelpAndroidClickListener = null;
        GalleryListener androidDatabindingAdapterHomePresenterLikeAndroidClickListener = null;
        CameraListener androidDatabindingAdapterHomePresenterShareAndroidClickListener = null;
        CloseListener androidDatabindingAdapterHomePresenterExitAndroidClickListener = null;
        // Mask 6 covers the presenter and full-rebind bits; bit 1 is not in it, so an include
        // change rebinds nothing here beyond the executeBindingsOn call at the end.
        if (((dirtyFlags & 6) != 0)) {
            if (activityPresenter != null) {
                androidDatabindingAdapterHomePresenterHelpAndroidClickListener = this.showListener;
                if (androidDatabindingAdapterHomePresenterHelpAndroidClickListener == null) {
                    androidDatabindingAdapterHomePresenterHelpAndroidClickListener = new ShowListener();
                    this.showListener = androidDatabindingAdapterHomePresenterHelpAndroidClickListener;
                }
                androidDatabindingAdapterHomePresenterHelpAndroidClickListener.handler = activityPresenter;
                androidDatabindingAdapterHomePresenterLikeAndroidClickListener = this.galleryListener;
                if (androidDatabindingAdapterHomePresenterLikeAndroidClickListener == null) {
                    androidDatabindingAdapterHomePresenterLikeAndroidClickListener = new GalleryListener();
                    this.galleryListener = androidDatabindingAdapterHomePresenterLikeAndroidClickListener;
                }
                androidDatabindingAdapterHomePresenterLikeAndroidClickListener.handler = activityPresenter;
                androidDatabindingAdapterHomePresenterShareAndroidClickListener = this.cameraListener;
                if (androidDatabindingAdapterHomePresenterShareAndroidClickListener == null) {
                    androidDatabindingAdapterHomePresenterShareAndroidClickListener = new CameraListener();
                    this.cameraListener = androidDatabindingAdapterHomePresenterShareAndroidClickListener;
                }
                androidDatabindingAdapterHomePresenterShareAndroidClickListener.handler = activityPresenter;
                androidDatabindingAdapterHomePresenterExitAndroidClickListener = this.closeListener;
                if (androidDatabindingAdapterHomePresenterExitAndroidClickListener == null) {
                    androidDatabindingAdapterHomePresenterExitAndroidClickListener = new CloseListener();
                    this.closeListener = androidDatabindingAdapterHomePresenterExitAndroidClickListener;
                }
                androidDatabindingAdapterHomePresenterExitAndroidClickListener.handler = activityPresenter;
            }
        }
        if (((dirtyFlags & 6) != 0)) {
            // icon1 starts the camera, icon2 the gallery, icon3 shows help and icon4 calls rateApp
            // through CloseListener; a null presenter clears all four.
            this.icon1.setOnClickListener(androidDatabindingAdapterHomePresenterShareAndroidClickListener);
            this.icon2.setOnClickListener(androidDatabindingAdapterHomePresenterLikeAndroidClickListener);
            this.icon3.setOnClickListener(androidDatabindingAdapterHomePresenterHelpAndroidClickListener);
            this.icon4.setOnClickListener(androidDatabindingAdapterHomePresenterExitAndroidClickListener);
            // Passing the presenter down means the help items act on the same presenter; with
            // null, HelpBindingImpl clears its own listeners.
            this.helpInclude.setPresenter(activityPresenter);
        }
        // Runs even when no bit here is set, so pending work in the include is flushed with this
        // binding.
        executeBindingsOn(this.helpInclude);
    }

    @Override
    public void setActivity(HomeActivity.MenuActions activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Also schedules a rebind; the icons keep their old listeners until it runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                HelpBinding helpInclude = (HelpBinding) object;
                return onChangeHelpInclude(fieldId);
            default :
                return false;
        }
    }

    /**
     * Only field id 0 from the include marks bit 1; any other id returns false.
     */
    public final boolean onChangeHelpInclude(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include counts too: pending work in the help layout makes this binding report
        // pending work.
        if (this.helpInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the include here keeps its full rebind in step with this one, and
        // executeBindingsOn then flushes it.
        this.helpInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // Inner Classes
    public static class CloseListener implements View.OnClickListener {
        public HomeActivity.MenuActions handler;
        @Override
        public void onClick(View arg0) {
            // Whatever the class name suggests, a click here calls the presenter's rateApp.
            handler.rateApp();
        }
    }

    public static class CameraListener implements View.OnClickListener {
        public HomeActivity.MenuActions handler;
        @Override
        public void onClick(View arg0) {
            HomeActivity.MenuActions actions = handler;
            // selectPending is set before the permission check, so it is true even when
            // checkPermissions returns false and nothing is launched.
            actions.activity.selectPending = true;
            if (app.util.AppState.checkPermissions(actions.context, actions.activity, true)) {
                Activity activity = actions.activity;
                Intent intent;
                // When canTakePicture is false, no intent is built and the click does nothing
                // further.
                if (ImageResultHelper.canTakePicture(activity)) {
                    // Inserting a MediaStore row with a title and description yields the content
                    // Uri for the photo. It is kept in the static cameraImageUri, where code
                    // outside this listener can read it after the camera returns.
                    ContentValues values = new ContentValues();
                    values.put("title", "New Picture");
                    values.put("description", "From your Camera");
                    ImageResultHelper.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is the extra key under which the capture app receives the Uri to
                    // write the photo to.
                    intent.putExtra("output", ImageResultHelper.cameraImageUri);
                } else {
                    intent = null;
                }
                if (intent != null) {
                    // The activity's result handling must match request code 234 to pick up this
                    // capture.
                    activity.startActivityForResult(intent, 234);
                }
            }
        }
    }

    public static class GalleryListener implements View.OnClickListener {
        public HomeActivity.MenuActions handler;
        @Override
        public void onClick(View arg0) {
            HomeActivity.MenuActions actions = handler;
            // Same order as CameraListener: the flag is set first, then the picker opens only if
            // permissions pass, with "Select image" passed to pickImage.
            actions.activity.selectPending = true;
            if (app.util.AppState.checkPermissions(actions.context, actions.activity, true)) {
                ImageResultHelper.pickImage(actions.activity, "Select image");
            }
        }
    }

    public static class ShowListener implements View.OnClickListener {
        public HomeActivity.MenuActions handler;
        @Override
        public void onClick(View arg0) {
            // Shows the help overlay; HelpBindingImpl.HideOverlayClickListener hides it again with
            // INVISIBLE.
            handler.activity.binding.helpInclude.getRoot().setVisibility(View.VISIBLE);
        }
    }
}

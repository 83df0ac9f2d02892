/*
 * Connects the save screen layout to a SaveActivity.ActivityContext handler and a SavedImageModel.
 * The setters record which input changed as bits in dirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits under the lock, then reattaches click
 * listeners and the preview image only for the parts that changed. Listener objects are kept in
 * fields and reused, with their host re-pointed whenever the handler changes. Each nested listener
 * forwards a click to the handler's activity: promo screens, a rating dialog, a home confirmation
 * dialog, a save task or toast, sharing, and back navigation.
 */
package app.binding;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.save.SavedImageModel;
import app.ui.save.GoHomeYesListener;

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.SaveActivity;

public class SaveActivityBindingImpl extends SaveBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The values 15 to 19 are slots in the mapped array; the constructor casts slots 15, 17,
        // 18 and 19 to the container layouts and slot 16 to the title TextView.
        sViewsWithIds.put(R.id.cl_header, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.constraintLayout, 17);
        sViewsWithIds.put(R.id.clSaveShare, 18);
        sViewsWithIds.put(R.id.footerLayout, 19);
    }

    public final ConstraintLayout rootLayout;
    public BackClickListener backListener;
    public BlendPhotoClickListener blendPhotoListener;
    public AutoBlurClickListener autoBlurListener;
    public HairColorClickListener hairColorListener;
    public StickerMakerClickListener stickerMakerListener;
    public GoHomeConfirmListener homeListener;

    public SaveClickListener saveListener;

    public ShareClickListener shareListener;

    public CloseClickListener closeListener;

    // bit 0: image model changed, bit 1: click handler changed, bit 2: full rebind
    public long dirtyFlags;

    public SaveActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 20 slots: slot 0 is the root, slots 1 to 14 are the bound icons and
        // labels, and slots 15 to 19 come from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private SaveActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument 1 is the number of observed local fields, matching the single registration
        // slot 0 used for the image model in setHeaderBinding.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[19], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[7],
                (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[13],
                (ImageView) bindings[11], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[16],
                (TextView) bindings[14], (TextView) bindings[12]);
        dirtyFlags = -1;
        // The tags used to locate these views during mapping are cleared once the views are held
        // in fields.
        icon1.setTag(null);
        icon2.setTag(null);
        icon3.setTag(null);
        icon4.setTag(null);
        icon5.setTag(null);
        icon6.setTag(null);
        icon7.setTag(null);
        icon8.setTag(null);
        icon9.setTag(null);
        icon10.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label1.setTag(null);
        label2.setTag(null);
        label3.setTag(null);
        label4.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass, because both masks in executeBindings include it: 4
            // & 6 = 4 and 4 & 5 = 4, so listeners and image are both refreshed.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the registration made by updateRegistration(0, ...) in setHeaderBinding, so
        // only image model changes arrive here.
        switch (localFieldId) {
            case 0 :
                SavedImageModel model = (SavedImageModel) object;
                return onModelChanged(fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(int fieldId) {
        switch (fieldId) {
            // Only a change reported with fieldId 0 marks the image dirty; any other field id is
            // ignored and returns false.
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }


    @Override
    public void setSaveHandler(SaveActivity.ActivityContext saveHandler) {
        this.saveHandler = saveHandler;
        synchronized (this) {
            // Bit 1 makes the next executeBindings reattach every click listener without
            // rebuilding the preview drawable.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHeaderBinding(SavedImageModel headerBinding) {
        // Registering in slot 0 routes the model's change notifications into onFieldChange, so
        // later model updates mark the image dirty without calling this setter again.
        updateRegistration(0, headerBinding);
        this.headerBinding = headerBinding;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SaveActivity.ActivityContext saveHandler = this.saveHandler;
        SavedImageModel headerBinding = this.headerBinding;
        // Mask 6 selects bits 1 and 2, so listeners are refreshed after a handler change or a full
        // rebind.
        long handlerDirty = dirtyFlags & 6;
        ShareClickListener shareListener;
        CloseClickListener closeListener;
        AutoBlurClickListener autoBlurListener;
        StickerMakerClickListener stickerMakerListener;
        BlendPhotoClickListener blendPhotoListener;
        BackClickListener backListener;
        HairColorClickListener hairColorListener;
        GoHomeConfirmListener homeListener;
        SaveClickListener saveListener;

        // listeners are created once and re-pointed at the current handler
        if (handlerDirty != 0 && saveHandler != null) {
            shareListener = this.shareListener;
            if (shareListener == null) {
                shareListener = new ShareClickListener();
                this.shareListener = shareListener;
            }
            shareListener.host = saveHandler;
            closeListener = this.closeListener;
            if (closeListener == null) {
                closeListener = new CloseClickListener();
                this.closeListener = closeListener;
            }
            closeListener.host = saveHandler;
            autoBlurListener = this.autoBlurListener;
            if (autoBlurListener == null) {
                autoBlurListener = new AutoBlurClickListener();
                this.autoBlurListener = autoBlurListener;
            }
            autoBlurListener.host = saveHandler;
            stickerMakerListener = this.stickerMakerListener;
            if (stickerMakerListener == null) {
                stickerMakerListener = new StickerMakerClickListener();
                this.stickerMakerListener = stickerMakerListener;
            }
            stickerMakerListener.host = saveHandler;
            blendPhotoListener = this.blendPhotoListener;
            if (blendPhotoListener == null) {
                blendPhotoListener = new BlendPhotoClickListener();
                this.blendPhotoListener = blendPhotoListener;
            }
            blendPhotoListener.host = saveHandler;
            backListener = this.backListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                this.backListener = backListener;
            }
            backListener.host = saveHandler;
            hairColorListener = this.hairColorListener;
            if (hairColorListener == null) {
                hairColorListener = new HairColorClickListener();
                this.hairColorListener = hairColorListener;
            }
            hairColorListener.host = saveHandler;
            homeListener = this.homeListener;
            if (homeListener == null) {
                homeListener = new GoHomeConfirmListener();
                this.homeListener = homeListener;
            }
            homeListener.host = saveHandler;
            saveListener = this.saveListener;
            if (saveListener == null) {
                saveListener = new SaveClickListener();
                this.saveListener = saveListener;
            }
            saveListener.host = saveHandler;
        } else {
            saveListener = null;
            shareListener = null;
            closeListener = null;
            homeListener = null;
            autoBlurListener = null;
            stickerMakerListener = null;
            blendPhotoListener = null;
            backListener = null;
            hairColorListener = null;
        }
        // Mask 5 selects bits 0 and 2; a handler-only change gives 2 & 5 = 0, so the preview image
        // is left untouched.
        long imageDirty = dirtyFlags & 5;
        // A new BitmapDrawable is built from the model's image using the model context's
        // resources; a null model yields a null drawable, which clears icon3.
        BitmapDrawable headerBindingImgLoadedDrawable = imageDirty != 0 && headerBinding != null
                ? new BitmapDrawable(headerBinding.context.getResources(), headerBinding.image) : null;
        // icon3 shows the preview and gets no listener; each label shares the listener of its
        // matching promo icon, so tapping either one does the same thing.
        if (handlerDirty != 0) {
            this.icon1.setOnClickListener(saveListener);
            this.icon2.setOnClickListener(shareListener);
            this.icon4.setOnClickListener(backListener);
            this.icon5.setOnClickListener(blendPhotoListener);
            this.icon6.setOnClickListener(homeListener);
            this.icon7.setOnClickListener(autoBlurListener);
            this.icon8.setOnClickListener(closeListener);
            this.icon9.setOnClickListener(hairColorListener);
            this.icon10.setOnClickListener(stickerMakerListener);
            this.label1.setOnClickListener(blendPhotoListener);
            this.label2.setOnClickListener(autoBlurListener);
            this.label3.setOnClickListener(hairColorListener);
            this.label4.setOnClickListener(stickerMakerListener);
        }
        if (imageDirty != 0) {
            this.icon3.setImageDrawable(headerBindingImgLoadedDrawable);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static class StickerMakerClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            // The four promo listeners differ only in the name passed to showAppPromo.
            host.activity.showAppPromo("Sticker Maker");
        }
    }
    public static class HairColorClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            host.activity.showAppPromo("Hair Color");
        }
    }
    public static class BlendPhotoClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            host.activity.showAppPromo("Blend Photo");
        }
    }
    public static class AutoBlurClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            host.activity.showAppPromo("Auto Blur");
        }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            SaveActivity.ActivityContext handler = host;
            // The rating dialog is skipped when the activity is already finishing.
            if (!handler.activity.isFinishing()) {
                handler.activity.showRatingDialog();
            }
        }
    }
    public static class GoHomeConfirmListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            SaveActivity.ActivityContext handler = host;
            // The dialog is not cancellable, so it closes only through Yes, which hands off to
            // GoHomeYesListener with this handler, or through No, which has no action beyond
            // dismissing.
            AlertDialog.Builder builder = new AlertDialog.Builder(handler.context);
            Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to go to home page?</font>");
            builder.setMessage(message);
            builder.setCancelable(false);
            GoHomeYesListener yesListener = new GoHomeYesListener(handler);
            builder.setPositiveButton("Yes", yesListener);
            builder.setNegativeButton("No", null);
            Dialog dialog = builder.create();
            dialog.show();
            // The window background is set to the editor background colour from the activity's
            // resources after the dialog is shown.
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(handler.activity.getResources()
                    .getColor(R.color.editor_backgroundColor)));
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            SaveActivity.ActivityContext handler = host;
            // The saved flag on the activity's bound header model decides the path: an unsaved
            // image starts a SaveTask on the image held in AppState, while a saved one only shows
            // a centred toast.
            if (!handler.activity.binding.headerBinding.saved) {
                handler.activity.new SaveTask(handler.context, app.util.AppState.imageToSave).execute();
            } else {
                Toast toast = Toast.makeText(handler.context, "Image saved!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            // Sharing uses the same image held in AppState that the save button writes.
            host.activity.saveAndShare(app.util.AppState.imageToSave, "");
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        public SaveActivity.ActivityContext host;
        @Override
        public void onClick(android.view.View view) {
            // Back navigation goes through the activity's own onBackPressed handling.
            host.activity.onBackPressed();    }
    }
}

/*
 * Binds the editor page layout. The constructor maps the inflated views into a ten-slot array,
 * passes them to EditorPageBinding and marks everything dirty. setEditor stores the
 * EditorPage.EditorHandle, sets a dirty bit and requests a rebind, and executeBindings then points
 * four reusable click listeners at that handle and attaches them to back, pick, undo and redo.
 * Undo and redo move bitmaps between the page's undoBitmaps and redoBitmaps lists, where the last
 * undo entry is the image shown.
 */
package app.editor.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.editor.EditorPage;

import java.util.ArrayList;

import app.lib.photo.editor.common.state.EditorState;
import com.zalmera.emojibackground.R;

public class EditorPageBindingImpl extends EditorPageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 4 are not listed here, so mapBindings fills them from the layout's binding tags,
   * and the constructor clears those tags afterwards.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.editor_header, 5);
    sViewsWithIds.put(R.id.iv_user, 6);
    sViewsWithIds.put(R.id.editor_grid_recycler, 7);
    sViewsWithIds.put(R.id.toolLayout, 8);
    sViewsWithIds.put(R.id.adView, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public RedoClickListener redoListener;

  public BackClickListener backListener;

  public PickImageClickListener pickListener;

  public UndoClickListener undoListener;

  /**
   * Bit 0 means the editor variable changed and bit 1 means a full invalidation. The starting
   * value of -1 sets every bit, and the constructor's invalidateAll then replaces it with 2.
   */
  public long dirtyFlags = -1;

  public EditorPageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: the root at 0, four tagged views at 1 to 4, and the five id-mapped
    // views at 5 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
        root, 10, sIncludes, sViewsWithIds));
  }

  private EditorPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order must follow the superclass parameters. For example, bindings[6] (iv_user)
    // becomes ivImage and bindings[1] becomes backButton.
    super(bindingComponent, root, 0
        , (AdView) bindings[9]
        , (RecyclerView) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[1]
        , (Button) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (FrameLayout) bindings[8]
        );

    this.backButton.setTag(null);
    this.pickButton.setTag(null);
    this.ivRedo.setTag(null);
    this.ivUndo.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view under the data-binding tag key, so the library can
    // find the binding from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  /**
   * Invalidates any observable data that the ViewDataBinding has and sets it to be
   * refreshed in the next pending bindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 2 overwrites a pending editor bit. executeBindings still rebinds because it
      // tests both bits with 0x3.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  /**
   * Evaluates the pending bindings, updating any Views that have expressions bound to
   * modified variables.
   */
  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      // Reads and clears the flags under the same lock that setEditor uses. A setEditor call
      // during this pass therefore sets a fresh bit and causes another pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EditorPage.EditorHandle editor = this.editor;
    RedoClickListener redoClick = null;
    long dirtyFlagsOrWhitelist = flags & 0x3L;
    BackClickListener backClick = null;
    PickImageClickListener pickClick = null;
    UndoClickListener undoClick = null;
    if (dirtyFlagsOrWhitelist != 0L) {
      // With a null editor all four listeners stay null, so the setOnClickListener calls below
      // remove any previous handlers.
      if (editor != null) {
        // Each listener is created on the first pass and then reused, and later passes only
        // replace its editor field.
        redoClick = this.redoListener;
        if (redoClick == null) {
          redoClick = (redoListener = new RedoClickListener());
        }
        redoClick.editor = editor;

        backClick = this.backListener;
        if (backClick == null) {
          backClick = (backListener = new BackClickListener());
        }
        backClick.editor = editor;

        pickClick = this.pickListener;
        if (pickClick == null) {
          pickClick = (pickListener = new PickImageClickListener());
        }
        pickClick.editor = editor;

        undoClick = this.undoListener;
        if (undoClick == null) {
          undoClick = (undoListener = new UndoClickListener());
        }
        undoClick.editor = editor;
      }
    }
    // Listeners are attached whenever either bit was set, which includes the first pass after
    // construction.
    if ((flags & 0x3L) != 0L) {
      this.backButton.setOnClickListener(backClick);
      this.pickButton.setOnClickListener(pickClick);
      this.ivRedo.setOnClickListener(redoClick);
      this.ivUndo.setOnClickListener(undoClick);
    }
  }

  // Listener Stub Implementations
  public static class UndoClickListener implements View.OnClickListener {
    public EditorPage.EditorHandle editor;

    /**
     * Undo needs at least two entries, because the last entry is the image on screen and one entry
     * must remain. With three entries, the third moves to redoBitmaps, the second is displayed,
     * and two remain.
     */
    @Override
    public void onClick(View view) {
      EditorPage.EditorHandle handle = editor;
      ArrayList<Bitmap> undoBitmaps = handle.page.undoBitmaps;
      if (undoBitmaps != null && undoBitmaps.size() > 1) {
        EditorPage page = handle.page;
        // redoBitmaps is created on the first successful undo.
        if (page.redoBitmaps == null) {
          page.redoBitmaps = new ArrayList<>();
        }
        handle.page.redoBitmaps.add(handle.page.undoBitmaps.
            remove(handle.page.undoBitmaps.size() - 1));
        // Displays a mutable ARGB_8888 copy, so later edits to currentBitmap do not change the
        // entry kept in the undo list.
        handle.page.currentBitmap = handle.page.undoBitmaps.
            get(handle.page.undoBitmaps.size() - 1).copy(Bitmap.Config.ARGB_8888, true);
        handle.page.binding.ivImage.setImageBitmap(
            handle.page.currentBitmap);
        // Empties and hides the tool panel, so no panel stays open over the restored image.
        handle.page.binding.panelContainer.removeAllViews();
        handle.page.binding.panelContainer.setVisibility(
            View.INVISIBLE);
        // Tints the redo icon with the selection color, because redoBitmaps now holds at least one
        // entry.
        handle.page.binding.ivRedo.
            setColorFilter(
                handle.context.getResources().
                    getColor(R.color.editor_selection));
        // When one entry is left there is nothing more to undo, so the undo icon's tint is
        // removed.
        if (handle.page.undoBitmaps.size() == 1) {
          handle.page.binding.ivUndo.setColorFilter(null);
        }
      }
    }
  }

  public static class PickImageClickListener implements View.OnClickListener {
    public EditorPage.EditorHandle editor;

    @Override
    public void onClick(View view) {
      // Puts the current bitmap in the static EditorState.bitmap, then starts
      // EditorState.targetActivity. Its result comes back to the page's onActivityResult under
      // request code 101.
      EditorPage.EditorHandle handle = editor;
      EditorPage page = handle.page;
      EditorState.bitmap = page.currentBitmap;
      page.startActivityForResult(new Intent(handle.context, EditorState.targetActivity), 101);
    }
  }

  public static class BackClickListener implements View.OnClickListener {
    public EditorPage.EditorHandle editor;

    @Override
    public void onClick(View view) {
      // Hands the click to the page's own back handling.
      editor.page.onBackPressed();
    }
  }

  public static class RedoClickListener implements View.OnClickListener {
    public EditorPage.EditorHandle editor;

    /**
     * Redo mirrors undo. It needs at least one entry in redoBitmaps and moves the last one onto
     * undoBitmaps. For example, undo 2 and redo 1 become undo 3 and redo 0, and the redo icon is
     * untinted.
     */
    @Override
    public void onClick(View view) {
      EditorPage.EditorHandle handle = editor;
      ArrayList<Bitmap> redoBitmaps = handle.page.redoBitmaps;
      if (redoBitmaps != null && redoBitmaps.size() > 0) {
        EditorPage owner = handle.page;
        ArrayList<Bitmap> undoBitmaps = owner.undoBitmaps;
        ArrayList<Bitmap> redoBitmaps2 = owner.redoBitmaps;
        int lastIndex =
            redoBitmaps2.size() - 1;
        undoBitmaps.add(redoBitmaps2.remove(lastIndex));
        EditorPage page = handle.page;
        // Shows a mutable copy of the new top entry for the same reason as in undo, so edits do
        // not touch the stored bitmap.
        page.currentBitmap = page.undoBitmaps
            .get(
                page.undoBitmaps.size() - 1)
            .copy(Bitmap.Config.ARGB_8888,
                true);
        handle.page.binding.ivImage.setImageBitmap(
            handle.page.currentBitmap);
        handle.page.binding.panelContainer.removeAllViews();
        handle.page.binding.panelContainer.setVisibility(
            View.INVISIBLE);
        // Undo is now possible, because undoBitmaps has grown to at least two entries.
        handle.page.binding.ivUndo.
            setColorFilter(
                handle.context.getResources().
                    getColor(R.color.editor_selection));
        if (handle.page.redoBitmaps.size() == 0) {
          handle.page.binding.ivRedo.setColorFilter(null);
        }
      }
    }
  }

  @Override
  public void setEditor(@Nullable EditorPage.EditorHandle editor) {
    this.editor = editor;
    synchronized (this) {
      // Sets bit 0 under the lock that executeBindings uses to read and clear the flags.
      dirtyFlags |= 1L;
    }
    // Reports the change for variable id 1, and requestRebind then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always returns false because this binding accepts no variable through the generic setter, so
    // the editor must be set with setEditor.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so every field change is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true until executeBindings clears the flags, including right after construction.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}

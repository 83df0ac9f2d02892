/*
 * Binds the filter tool layout to a FilterView.ContextBox. Construction maps the views into an
 * array, hands them by position to the base class and requests a first rebind. setViewModel sets a
 * dirty bit, and executeBindings then points two reusable click listeners at the current model and
 * attaches them to the back and original-filter images. The dirty flags are read and changed only
 * under the binding's lock.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.emojibackground.R;
import app.editor.filter.FilterView;

import com.zalmera.editor.EditorPage;

public class FilterToolBinding extends EditorFilterBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps layout ids to slots in the array built by mapBindings; slots 0 to 2 have no entry here.
   */
  public static final SparseIntArray viewsWithIds;

  static {

    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_parent, 3);
    viewsWithIds.put(R.id.ivOriginal, 4);
    viewsWithIds.put(R.id.ivFilter, 5);
    viewsWithIds.put(R.id.clSeekLayout, 6);
    viewsWithIds.put(R.id.tvSeekName, 7);
    viewsWithIds.put(R.id.seekBarFilter, 8);
    viewsWithIds.put(R.id.tvSeekSize, 9);
    viewsWithIds.put(R.id.toolLayout, 10);
    viewsWithIds.put(R.id.rv_filter, 11);
    viewsWithIds.put(R.id.editor_tool_footer, 12);
    viewsWithIds.put(R.id.tvTitle, 13);
  }

  // bit 0: view model changed, bit 1: full rebind requested
  public long dirtyFlags = -1;
  public FilterBackListener backListener;
  public FilterApplyListener applyListener;
  public final ConstraintLayout rootLayout;

  public FilterToolBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }

  // The views are mapped before the super constructor runs and handed through here.
  private FilterToolBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] objs
  ) {
    // Slots are not in parameter order: ivBack takes slot 2, ivFilterOriginal takes slot 1, and
    // ivPreview takes slot 4, which the table fills from R.id.ivOriginal.
    super(bindingComponent, root, 0
        , (ConstraintLayout) objs[6]
        , (ConstraintLayout) objs[12]
        , (ImageView) objs[2]
        , (ImageView) objs[1]
        , (ImageView) objs[5]
        , (ImageView) objs[4]
        , (ConstraintLayout) objs[3]
        , (RecyclerView) objs[11]
        , (SeekBar) objs[8]
        , (ConstraintLayout) objs[10]
        , (TextView) objs[7]
        , (TextView) objs[9]
        , (TextView) objs[13]
    );
    this.ivBack.setTag(null);
    this.ivFilterOriginal.setTag(null);
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot and clearing under the lock means a setter running during this pass sets
    // fresh bits for the next pass instead of having them lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    FilterView.ContextBox box = viewModel;
    FilterApplyListener applyFilterListener = null;
    FilterBackListener applyOriginalFilterListener = null;

    // When any dirty bit is set and a model is present, each listener is reused or created and
    // pointed at the current box. For example, after construction the flags are 0x2 with no model,
    // so this block is skipped and both click listeners below are set to null; a later
    // setViewModel(box) sets 0x1 and attaches listeners bound to box.
    if ((dirtyFlags & 0x3L) != 0
        && box != null) {
      applyOriginalFilterListener = backListener;
      if (applyOriginalFilterListener == null) {
        applyOriginalFilterListener = new FilterBackListener();
        backListener = applyOriginalFilterListener;
      }
      applyOriginalFilterListener.box = box;
      applyFilterListener = applyListener;
      if (applyFilterListener == null) {
        applyFilterListener = new FilterApplyListener();
        applyListener = applyFilterListener;
      }
      applyFilterListener.box = box;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivBack.setOnClickListener(applyOriginalFilterListener);
      this.ivFilterOriginal.setOnClickListener(applyFilterListener);
    }
  }

  @Override
  public void setViewModel(FilterView.ContextBox ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the model can only be supplied through setViewModel, not
    // through the generic variable setter.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending view-model bit is replaced; both bits trigger the
        // same work in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * A click requires box to be set and its context to be an EditorPage; otherwise it throws.
   */
  public static class FilterBackListener implements View.OnClickListener{
    public FilterView.ContextBox box;

    @Override
    public void onClick(View arg0) {
      ((EditorPage)this.box.context).onBackPressed();
    }
  }

  /**
   * Commits the filter view's result bitmap to the editor held by the EditorPage context, with the
   * same preconditions as the back listener.
   */
  public static class FilterApplyListener implements View.OnClickListener{
    public FilterView.ContextBox box;

    @Override
    public void onClick(View arg0) {
        ((EditorPage)this.box.context).binding.editor.commitBitmap(this.box.filterView.getResultBitmap());
    }
  }
}

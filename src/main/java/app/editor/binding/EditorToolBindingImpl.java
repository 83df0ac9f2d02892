/*
 * Binds a tool panel layout in the same pattern as the editor page binding. Mapped views go to
 * EditorToolBinding, setTool marks bit 0 dirty and requests a rebind, and executeBindings attaches
 * two listeners that read the WhiteBalanceView.ContextHolder. The left icon commits the bitmap
 * captured from the holder's view to the page's editor, and the right icon runs the page's back
 * handling. Both listeners cast the holder's context to EditorPage.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;

import com.zalmera.emojibackground.R;
import app.whitebalance.view.WhiteBalanceView;

public class EditorToolBindingImpl extends EditorToolBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 8 come from view ids, while slots 0 to 2 (root, right icon, left icon) come from
   * binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_parent, 3);
    sViewsWithIds.put(R.id.ivWb, 4);
    sViewsWithIds.put(R.id.toolLayout, 5);
    sViewsWithIds.put(R.id.rv_wb, 6);
    sViewsWithIds.put(R.id.editor_tool_footer, 7);
    sViewsWithIds.put(R.id.tvTitle, 8);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public BackClickListener backListener;

  public ToolSelectClickListener toolSelectListener;

  /**
   * Bit 0 means the tool variable changed and bit 1 means a full invalidation. It starts at -1 so
   * that the first pass runs.
   */
  public long dirtyFlags = -1;

  public EditorToolBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexed 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
        root, 9, sIncludes, sViewsWithIds));
  }

  private EditorToolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] is passed as the left icon and bindings[1] as the right icon.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[8]
        );

    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // Reads and clears the flags under the lock, so a concurrent setTool sets a new bit instead
      // of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WhiteBalanceView.ContextHolder tool = this.tool;
    ToolSelectClickListener toolSelectClick = null;
    long dirtyFlagsOrWhitelist = flags & 0x3L;
    BackClickListener backClick = null;
    if (dirtyFlagsOrWhitelist != 0L) {
      // A null tool leaves both listeners null, so the icons lose any click handler.
      if (tool != null) {
        // The listeners are created once and reused, and later passes only swap their tool field.
        backClick = this.backListener;
        if (backClick == null) {
          backClick = (backListener = new BackClickListener());
        }
        backClick.tool = tool;

        toolSelectClick = this.toolSelectListener;
        if (toolSelectClick == null) {
          toolSelectClick = (toolSelectListener = new ToolSelectClickListener());
        }
        toolSelectClick.tool = tool;
      }
    }
    if ((flags & 0x3L) != 0L) {
      // The left icon commits the captured bitmap, and the right icon navigates back.
      this.leftIcon.setOnClickListener(toolSelectClick);
      this.rightIcon.setOnClickListener(backClick);
    }
  }

  // Listener Stub Implementations
  public static class ToolSelectClickListener implements View.OnClickListener {
    public WhiteBalanceView.ContextHolder tool;

    @Override
    public void onClick(View view) {
      // Throws ClassCastException if the holder's context is not an EditorPage.
      EditorPage page = (EditorPage) tool.context;
      // The page binding's editor handle must already be set through setEditor, otherwise the call
      // to commitBitmap fails with NullPointerException.
      page.binding.editor.commitBitmap(tool.view.captureBitmap());
    }
  }

  public static class BackClickListener implements View.OnClickListener {
    public WhiteBalanceView.ContextHolder tool;

    /**
     * Relies on the same EditorPage cast, then delegates to the page's back handling.
     */
    @Override
    public void onClick(View view) {
      ((EditorPage) tool.context).onBackPressed();
    }
  }

  @Override
  public void setTool(@Nullable WhiteBalanceView.ContextHolder tool) {
    this.tool = tool;
    synchronized (this) {
      // Sets bit 0 under the lock that executeBindings uses.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always returns false because no variable is accepted through the generic setter, so use
    // setTool.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true between any flag being set and the next executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}

/*
 * Binds the text-editing tool layout. It maps the inflated views, hands them to the base binding,
 * and on each rebind attaches eleven click listeners that act on the sticker editor through the
 * presenter. setPresenter stores the presenter and marks bit 0 dirty, while invalidateAll marks
 * bit 1. Both request a rebind that later runs executeBindings, which reads and clears the flags
 * under the object's lock. Each listener is created once, cached in a field and pointed at the
 * current presenter on every rebind. On a click, a listener realigns the selected text sticker,
 * shows a panel in the editor view, or forwards to the editor page or presenter.
 */
package app.editor.binding;

import android.text.Layout;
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
import app.sticker.editor.StickerEditorView;

import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

public class TextToolBinding extends EditorBindingBase {

  /**
   * There are no included layouts, so mapBindings resolves nothing through this argument.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  public static final SparseIntArray viewsWithIds;

  static {

    // Views found by id get slots 12 to 29 of the array built by mapBindings. Slots 0 to 11 hold
    // the root and the eleven ImageViews cast in the private constructor, which are not in this
    // table.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_parent, 12);
    viewsWithIds.put(R.id.ivOriginal, 13);
    viewsWithIds.put(R.id.stickerView, 14);
    viewsWithIds.put(R.id.toolLayout, 15);
    viewsWithIds.put(R.id.clTextSubFooter, 16);
    viewsWithIds.put(R.id.rv_font, 17);
    viewsWithIds.put(R.id.rv_color, 18);
    viewsWithIds.put(R.id.clAlign, 19);
    viewsWithIds.put(R.id.clOpacity, 20);
    viewsWithIds.put(R.id.tvSeekName, 21);
    viewsWithIds.put(R.id.seekBar, 22);
    viewsWithIds.put(R.id.tvSeekSize, 23);
    viewsWithIds.put(R.id.tvBgSeekName, 24);
    viewsWithIds.put(R.id.seekBarBg, 25);
    viewsWithIds.put(R.id.tvBgSeekSize, 26);
    viewsWithIds.put(R.id.rv_bubble, 27);
    viewsWithIds.put(R.id.editor_tool_footer, 28);
    viewsWithIds.put(R.id.tvTitle, 29);
  }

  // bit 0: presenter changed, bit 1: full rebind requested
  public long dirtyFlags = -1;
  /**
   * Listener fields start null, are filled lazily by executeBindings, and are reused on later
   * rebinds instead of being recreated.
   */
  public BackClickListener backListener;
  public ColorClickListener colorListener;
  public AlignRightListener alignRightListener;
  public AlignCenterListener alignCenterListener;
  public ConfirmClickListener confirmListener;
  public ShadowClickListener shadowListener;
  public AlignLeftListener alignLeftListener;
  public SizeClickListener sizeListener;
  public ToggleClickListener toggleListener;
  public OpacityClickListener opacityListener;
  public ApplyListener applyListener;
  public final ConstraintLayout rootLayout;

  /**
   * 30 is the slot count, covering indices 0 to 29 as used by viewsWithIds and by the casts in the
   * private constructor.
   */
  public TextToolBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewsWithIds));
  }

  // The views are mapped before the super constructor runs and handed through here.
  private TextToolBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] objs
  ) {
    // The arguments must follow the order of the base constructor's parameters. Each objs index
    // must match its slot in viewsWithIds or the ImageView and root casts, or a cast fails or the
    // wrong view lands in a field. The 0 is the number of observed local fields, which agrees with
    // onFieldChange observing nothing.
    super(bindingComponent, root, 0
        , (ConstraintLayout) objs[19]
        , (ConstraintLayout) objs[20]
        , (ConstraintLayout) objs[16]
        , (ConstraintLayout) objs[28]
        , (ImageView) objs[1]
        , (ImageView) objs[4]
        , (ImageView) objs[11]
        , (ImageView) objs[6]
        , (ImageView) objs[8]
        , (ImageView) objs[3]
        , (ImageView) objs[10]
        , (ImageView) objs[2]
        , (ImageView) objs[7]
        , (ImageView) objs[5]
        , (ImageView) objs[9]
        , (ImageView) objs[13]
        , (ConstraintLayout) objs[12]
        , (RecyclerView) objs[27]
        , (RecyclerView) objs[18]
        , (RecyclerView) objs[17]
        , (SeekBar) objs[22]
        , (SeekBar) objs[25]
        , (StickerView) objs[14]
        , (ConstraintLayout) objs[15]
        , (TextView) objs[24]
        , (TextView) objs[26]
        , (TextView) objs[21]
        , (TextView) objs[23]
        , (TextView) objs[29]
    );
    // Clears each mapped view's tag, since the view is now held in a field.
    this.ivUndo.setTag(null);
    this.ivRedo.setTag(null);
    this.ivSave.setTag(null);
    this.ivTool1.setTag(null);
    this.ivTool2.setTag(null);
    this.ivTool3.setTag(null);
    this.ivTool4.setTag(null);
    this.ivTool5.setTag(null);
    this.ivTool6.setTag(null);
    this.ivTool7.setTag(null);
    this.ivTool8.setTag(null);
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    // Storing this binding under R.id.dataBinding lets the data-binding library find it from its
    // root view.
    root.setTag(R.id.dataBinding, this);
    // Forces the first executeBindings to run both blocks. Because no presenter is set yet, that
    // first pass attaches null listeners.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock. A setPresenter that arrives during this pass
    // then sets a fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // The presenter is read once into a local, so every listener in this pass receives the same
    // instance.
    StickerEditorView.TextToolSelector state = presenter;
    TextToolBinding.ToggleClickListener statetoggleAndroidViewViewOnClickListener = null;
    TextToolBinding.BackClickListener statebackAndroidViewViewOnClickListener = null;
    TextToolBinding.SizeClickListener statesizeAndroidViewViewOnClickListener = null;
    TextToolBinding.AlignLeftListener statealignLeftAndroidViewViewOnClickListener = null;
    TextToolBinding.ConfirmClickListener confirmAndroidViewViewOnClickListener = null;
    TextToolBinding.AlignCenterListener stateAlignCenterAndroidViewViewOnClickListener = null;
    TextToolBinding.ShadowClickListener stateShadowAndroidViewViewOnClickListener = null;
    TextToolBinding.AlignRightListener stateAlignRightAndroidViewViewOnClickListener = null;
    TextToolBinding.ColorClickListener stateColorAndroidViewViewOnClickListener = null;
    TextToolBinding.OpacityClickListener opacity = null;
    TextToolBinding.ApplyListener apply = null;

    // Runs when either bit is set; the initial -1 and invalidateAll's 0x2 both pass. With a null
    // presenter this block is skipped and every listener local stays null.
    if ((dirtyFlags & 0x3L) != 0
        && state != null) {
      // Each listener follows the same pattern: reuse the cached instance, create and cache it
      // only the first time, then point its state at the current presenter.
      statebackAndroidViewViewOnClickListener = backListener;
      if (statebackAndroidViewViewOnClickListener == null) {
        statebackAndroidViewViewOnClickListener = new TextToolBinding.BackClickListener();
        backListener = statebackAndroidViewViewOnClickListener;
      }
      statebackAndroidViewViewOnClickListener.state = state;
      stateColorAndroidViewViewOnClickListener = colorListener;
      if (stateColorAndroidViewViewOnClickListener == null) {
        stateColorAndroidViewViewOnClickListener = new TextToolBinding.ColorClickListener();
        colorListener = stateColorAndroidViewViewOnClickListener;
      }
      stateColorAndroidViewViewOnClickListener.state = state;
      stateAlignRightAndroidViewViewOnClickListener = alignRightListener;
      if (stateAlignRightAndroidViewViewOnClickListener == null) {
        stateAlignRightAndroidViewViewOnClickListener = new TextToolBinding.AlignRightListener();
        alignRightListener = stateAlignRightAndroidViewViewOnClickListener;
      }
      stateAlignRightAndroidViewViewOnClickListener.state = state;
      stateAlignCenterAndroidViewViewOnClickListener = alignCenterListener;
      if (stateAlignCenterAndroidViewViewOnClickListener == null) {
        stateAlignCenterAndroidViewViewOnClickListener = new TextToolBinding.AlignCenterListener();
        alignCenterListener = stateAlignCenterAndroidViewViewOnClickListener;
      }
      stateAlignCenterAndroidViewViewOnClickListener.state = state;
      confirmAndroidViewViewOnClickListener = confirmListener;
      if (confirmAndroidViewViewOnClickListener == null) {
        confirmAndroidViewViewOnClickListener = new TextToolBinding.ConfirmClickListener();
        confirmListener = confirmAndroidViewViewOnClickListener;
      }
      confirmAndroidViewViewOnClickListener.state = state;
      stateShadowAndroidViewViewOnClickListener = shadowListener;
      if (stateShadowAndroidViewViewOnClickListener == null) {
        stateShadowAndroidViewViewOnClickListener = new TextToolBinding.ShadowClickListener();
        shadowListener = stateShadowAndroidViewViewOnClickListener;
      }
      stateShadowAndroidViewViewOnClickListener.state = state;
      statealignLeftAndroidViewViewOnClickListener = alignLeftListener;
      if (statealignLeftAndroidViewViewOnClickListener == null) {
        statealignLeftAndroidViewViewOnClickListener = new TextToolBinding.AlignLeftListener();
        alignLeftListener = statealignLeftAndroidViewViewOnClickListener;
      }
      statealignLeftAndroidViewViewOnClickListener.state = state;
      statesizeAndroidViewViewOnClickListener = sizeListener;
      if (statesizeAndroidViewViewOnClickListener == null) {
        statesizeAndroidViewViewOnClickListener = new TextToolBinding.SizeClickListener();
        sizeListener = statesizeAndroidViewViewOnClickListener;
      }
      statesizeAndroidViewViewOnClickListener.state = state;
      statetoggleAndroidViewViewOnClickListener = toggleListener;
      if (statetoggleAndroidViewViewOnClickListener == null) {
        statetoggleAndroidViewViewOnClickListener = new TextToolBinding.ToggleClickListener();
        toggleListener = statetoggleAndroidViewViewOnClickListener;
      }
      statetoggleAndroidViewViewOnClickListener.state = state;
      opacity = opacityListener;
      if (opacity == null) {
        opacity = new TextToolBinding.OpacityClickListener();
        opacityListener = opacity;
      }
      opacity.state = state;
      apply = applyListener;
      if (apply == null) {
        apply = new TextToolBinding.ApplyListener();
        applyListener = apply;
      }
      apply.state = state;
    }
    // Runs whether or not the presenter is null, so binding a null presenter removes the click
    // handlers from all eleven views.
    if ((dirtyFlags & 0x3L) != 0) {
      // ivUndo gets ToggleClickListener, ivRedo OpacityClickListener and ivSave ApplyListener.
      // ivTool1 to ivTool8 get Shadow, AlignCenter, Size, Back, Confirm, AlignLeft, Color and
      // AlignRight, in that order. Changing this pairing changes what each button does.
      this.ivUndo.setOnClickListener(statetoggleAndroidViewViewOnClickListener);
      this.ivRedo.setOnClickListener(opacity);
      this.ivSave.setOnClickListener(apply);
      this.ivTool1.setOnClickListener(stateShadowAndroidViewViewOnClickListener);
      this.ivTool2.setOnClickListener(stateAlignCenterAndroidViewViewOnClickListener);
      this.ivTool3.setOnClickListener(statesizeAndroidViewViewOnClickListener);
      this.ivTool4.setOnClickListener(statebackAndroidViewViewOnClickListener);
      this.ivTool5.setOnClickListener(confirmAndroidViewViewOnClickListener);
      this.ivTool6.setOnClickListener(statealignLeftAndroidViewViewOnClickListener);
      this.ivTool7.setOnClickListener(stateColorAndroidViewViewOnClickListener);
      this.ivTool8.setOnClickListener(stateAlignRightAndroidViewViewOnClickListener);
    }
  }

  @Override
  public void setPresenter(StickerEditorView.TextToolSelector Presenter) {
    // The presenter field is written outside the lock; only the dirty bit is guarded.
    this.presenter = Presenter;
    synchronized(this) {
      // OR-ing in bit 0 keeps a pending full-rebind bit intact.
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1. requestRebind then schedules executeBindings rather
    // than running it at once.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the presenter cannot be supplied through the generic
    // setVariable path; setPresenter must be called instead.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings clears the flags, and again
      // after each setPresenter or invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending bit 0. No work is lost, because
        // executeBindings tests both bits with one mask.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * executeBindings sets state before the listener is attached, and onClick dereferences it
   * without a null check. The presenter's context must be an EditorPage, or the cast throws
   * ClassCastException.
   */
  public static class BackClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
      ((EditorPage)this.state.context).onBackPressed();
    }
  }

  public static class ToggleClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View argo) {
        StickerEditorView.promptAddText(this.state.editorView);
    }
  }

  /**
   * Captures the sticker editor's current bitmap and passes it to the editor held by the
   * EditorPage binding. The same EditorPage cast applies as in BackClickListener.
   */
  public static class ApplyListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
      ((EditorPage)this.state.context).binding.editor.commitBitmap(this.state.editorView.captureBitmap());
    }
  }

  public static class AlignLeftListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
        // A selected sticker is cast to TextSticker, so any other Sticker type selected here
        // throws ClassCastException. With nothing selected, the add-text dialog opens instead.
        StickerEditorView editorView = this.state.editorView;
        Sticker currentSticker = editorView.currentSticker;
        if (currentSticker != null) {
            TextSticker textStickerCS = (TextSticker) currentSticker;
            textStickerCS.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            editorView.currentSticker = textStickerCS;
            // The order is alignment, then resizeText, then invalidate, so the sticker view
            // redraws after the sticker has been recomputed.
            textStickerCS.resizeText();
            this.state.editorView.binding.stickerView.invalidate();
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class ShadowClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View argo) {
        StickerEditorView editorView = this.state.editorView;

        if (editorView.currentSticker != null) {
            // resetToolbarState is called before the visibility and tint below, so those settings
            // are the last ones applied on this click.
            StickerEditorView.resetToolbarState(editorView);
            this.state.editorView.binding.layoutBottom.setVisibility(View.VISIBLE);
            // PorterDuff SRC_IN paints the icon in the editor_selection colour while keeping its
            // alpha, so its shape stays the same.
            this.state.editorView.binding.ivTool1.setColorFilter(this.state.context.getResources().getColor(R.color.editor_selection), android.graphics.PorterDuff.Mode.SRC_IN);
            this.state.editorView.binding.rvTools.setVisibility(View.VISIBLE);
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class AlignCenterListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
        StickerEditorView editorView = this.state.editorView;
        Sticker currentSticker = editorView.currentSticker;
        if (currentSticker != null) {
            TextSticker textStickerCS = (TextSticker) currentSticker;
            // ALIGN_CENTER centres each line. The rest of the flow, including the TextSticker
            // cast, matches AlignLeftListener.
            textStickerCS.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            editorView.currentSticker = textStickerCS;
            textStickerCS.resizeText();
            this.state.editorView.binding.stickerView.invalidate();
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class OpacityClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

      @Override
      public void onClick(View view) {
          StickerEditorView editorView = this.state.editorView;
          // Shows layoutBottom and layoutTop and tints ivRedo, all in the editor view's own
          // binding rather than this one.
          if (editorView.currentSticker != null) {
              StickerEditorView.resetToolbarState(editorView);
              this.state.editorView.binding.layoutBottom.setVisibility(View.VISIBLE);
              this.state.editorView.binding.ivRedo.setColorFilter(this.state.context.getResources().getColor(R.color.editor_selection), android.graphics.PorterDuff.Mode.SRC_IN);
              this.state.editorView.binding.layoutTop.setVisibility(View.VISIBLE);
          } else {
              editorView.showAddTextDialog();
          }
      }
  }

  public static class AlignRightListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
        StickerEditorView editorView = this.state.editorView;
        Sticker currentSticker = editorView.currentSticker;
        if (currentSticker != null) {
            TextSticker textStickerCS = (TextSticker) currentSticker;
            // ALIGN_OPPOSITE puts text at the trailing edge, which is the right side for
            // left-to-right text.
            textStickerCS.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
            editorView.currentSticker = textStickerCS;
            textStickerCS.resizeText();
            this.state.editorView.binding.stickerView.invalidate();
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class ColorClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
        StickerEditorView editorView = this.state.editorView;
        // Same flow as ShadowClickListener, but it tints ivTool7 and reveals layoutMiddle.
        if (editorView.currentSticker != null) {
            StickerEditorView.resetToolbarState(editorView);
            this.state.editorView.binding.layoutBottom.setVisibility(View.VISIBLE);
            this.state.editorView.binding.ivTool7.setColorFilter(this.state.context.getResources().getColor(R.color.editor_selection), android.graphics.PorterDuff.Mode.SRC_IN);
            this.state.editorView.binding.layoutMiddle.setVisibility(View.VISIBLE);
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class SizeClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
        StickerEditorView editorView = this.state.editorView;
        // Tints ivTool3 and reveals rvColors. With no sticker selected, it opens the add-text
        // dialog like the other panel listeners.
        if (editorView.currentSticker != null) {
            StickerEditorView.resetToolbarState(editorView);
            this.state.editorView.binding.layoutBottom.setVisibility(View.VISIBLE);
            this.state.editorView.binding.ivTool3.setColorFilter(this.state.context.getResources().getColor(R.color.editor_selection), android.graphics.PorterDuff.Mode.SRC_IN);
            this.state.editorView.binding.rvColors.setVisibility(View.VISIBLE);
        } else {
            editorView.showAddTextDialog();
        }
    }
  }

  public static class ConfirmClickListener implements View.OnClickListener{
    public StickerEditorView.TextToolSelector state;

    @Override
    public void onClick(View arg0) {
      // Forwards straight to the presenter, without checking for a selected sticker.
      this.state.selectTextTool();
    }
  }
}

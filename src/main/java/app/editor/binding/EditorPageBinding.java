/*
 * Declares the views that the editor page's data binding exposes: an ad banner, a tool list, back,
 * pick, undo and redo controls, the main image view and a frame that hosts tool panels. It also
 * declares the EditorPage.EditorHandle variable. The implementation subclass maps the inflated
 * views into the constructor and implements setEditor.
 */
package app.editor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.editor.EditorPage;

public abstract class EditorPageBinding extends ViewDataBinding {

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button pickButton;

  /**
   * Holds the bound variable that the implementation reads when it attaches click listeners. It
   * stays null until setEditor runs.
   */
  public EditorPage.EditorHandle editor;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout panelContainer;

  /**
   * ivUser is stored as ivImage and toolLayout as panelContainer, so callers use the field names,
   * not the layout names.
   */
  public EditorPageBinding(Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull AdView adView,
      @NonNull RecyclerView editorGridRecycler,
      @NonNull ConstraintLayout editorHeader,
      @NonNull ImageView ivBack,
      @NonNull Button ivPickImage,
      @NonNull ImageView ivRedo,
      @NonNull ImageView ivUndo,
      @NonNull ImageView ivUser,
      @NonNull FrameLayout toolLayout) {
    super(bindingComponent, root, localFieldCount);
    this.adView = adView;
    this.rvTools = editorGridRecycler;
    this.backButton = ivBack;
    this.pickButton = ivPickImage;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.ivImage = ivUser;
    this.panelContainer = toolLayout;
  }

  public abstract void setEditor(@Nullable EditorPage.EditorHandle editor);
}

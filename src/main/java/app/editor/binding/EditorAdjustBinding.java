/*
 * Declares the views that an adjustment panel's data binding exposes: four action icons, a
 * controls container, three seek bars for intensity, contrast and saturation, and one text view
 * per bar. A concrete subclass passes the views of the inflated layout to the constructor. That
 * subclass also implements setSettings for the RgbPickerView.RgbContextHolder variable.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.rgb.RgbPickerView;

public abstract class EditorAdjustBinding extends ViewDataBinding {

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final ImageView applyIcon;

  /**
   * This is the bound variable. Unlike the final view fields it stays mutable, and it is null
   * until something assigns it.
   */
  public RgbPickerView.RgbContextHolder adjustSettings;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final SeekBar intensitySeek;

  @NonNull
  public final SeekBar contrastSeek;

  @NonNull
  public final SeekBar saturationSeek;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final TextView contrastLabel;

  @NonNull
  public final TextView saturationLabel;

  /**
   * The argument order must match the subclass's call. The three labels take tvIntensityShow,
   * tvContrastValue and tvSaturationValue, not tvIntensity, tvSaturation or the two *Label text
   * views.
   */
  public EditorAdjustBinding(Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ConstraintLayout applyContainer,
      @NonNull ConstraintLayout resetContainer,
      @NonNull ConstraintLayout shareContainer,
      @NonNull ConstraintLayout previewContainer,
      @NonNull ImageView ivPreview,
      @NonNull ImageView ivShare,
      @NonNull ImageView ivReset,
      @NonNull ImageView ivApply,
      @NonNull ConstraintLayout adjustLayout,
      @NonNull SeekBar seekIntensity,
      @NonNull SeekBar seekContrast,
      @NonNull SeekBar seekSaturation,
      @NonNull TextView tvIntensity,
      @NonNull TextView tvSaturation,
      @NonNull TextView tvIntensityShow,
      @NonNull TextView tvContrastValue,
      @NonNull TextView tvSaturationValue,
      @NonNull TextView tvSaturationLabel,
      @NonNull TextView tvContrastLabel) {
    // Passes the root view and the count of observed fields to ViewDataBinding before any view
    // field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.previewIcon = ivPreview;
    this.shareIcon = ivShare;
    this.resetIcon = ivReset;
    this.applyIcon = ivApply;
    this.controlsLayout = adjustLayout;
    this.intensitySeek = seekIntensity;
    this.contrastSeek = seekContrast;
    this.saturationSeek = seekSaturation;
    this.intensityLabel = tvIntensityShow;
    this.contrastLabel = tvContrastValue;
    this.saturationLabel = tvSaturationValue;
  }

  /**
   * Supplies the settings variable, and a null argument is accepted.
   */
  public abstract void setSettings(@Nullable RgbPickerView.RgbContextHolder settings);
}

/*
 * Resolves a data-binding object for an inflated editor layout. The static table turns a layout
 * resource id into a small index, and getDataBinder switches on that index, checks the root view's
 * tag string against the one expected for that layout, and builds the matching binding class. A
 * layout missing from the table yields null rather than an error, so null means "not handled
 * here". getLayoutId goes the other way: it turns a tag back into a resource id through reflection
 * on R.layout, and accepts it only if the table holds that id. The table is filled once when the
 * class loads and is read by all three lookups.
 */
package app.editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.binding.AdjustToolBindingImpl;
import app.editor.binding.BorderToolBinding;
import app.editor.binding.ColorItemBinding;
import app.editor.binding.ColorToolBinding;
import app.editor.binding.CropToolBinding;
import app.editor.binding.DrawColorBinding;
import app.editor.binding.DrawToolBinding;
import app.editor.binding.EditorPageBindingImpl;
import app.editor.binding.TextToolBinding;
import app.editor.binding.EditorToolBindingImpl;
import app.editor.binding.FilterToolBinding;
import app.editor.binding.ItemBlurBinding;
import app.editor.binding.ItemBorderBinding;
import app.editor.binding.ItemBubbleBinding;
import app.editor.binding.ItemColorBinding;
import app.editor.binding.ItemCropBindingImpl;
import app.editor.binding.ItemImageBinding;
import app.editor.binding.ItemImageTextBindingImpl;
import app.editor.binding.ItemImageTextStandaloneBindingImpl;
import app.editor.binding.ItemSubBinding;
import app.editor.binding.ItemTextFontBinding;
import app.editor.binding.RgbToolBindingImpl;
import app.editor.binding.SeekToolBinding;
import app.editor.binding.StickerItemBinding;
import app.editor.binding.StickerToolBinding;
import app.editor.binding.ToolLayoutBindingImpl;
import app.editor.binding.VignetteToolBinding;

import com.zalmera.emojibackground.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Indices 1 to 27 are the switch cases in getDataBinder. Adding a layout therefore needs a new put
 * and a new case with its tag string and binding class, and both must use the same index.
 */
public class EditorBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the binding index used below
    public static final SparseIntArray layoutIds = new SparseIntArray(27);

    static {
        // The order of the puts does not matter; what matters is that each index is unique and has
        // a case in the switch.
        layoutIds.put(R.layout.activity_editor_page, 1);
        layoutIds.put(R.layout.adapter_editor, 2);
        layoutIds.put(R.layout.layout_adjust, 3);
        layoutIds.put(R.layout.layout_adjust_adapter, 4);
        layoutIds.put(R.layout.layout_crop, 5);
        layoutIds.put(R.layout.layout_detail, 6);
        layoutIds.put(R.layout.layout_draw, 7);
        layoutIds.put(R.layout.layout_draw_color_adapter, 8);
        layoutIds.put(R.layout.layout_filter, 9);
        layoutIds.put(R.layout.layout_filter_category_adapter, 10);
        layoutIds.put(R.layout.layout_fit, 11);
        layoutIds.put(R.layout.layout_fit_background_adapter, 12);
        layoutIds.put(R.layout.layout_fit_border_adapter, 13);
        layoutIds.put(R.layout.layout_fit_crop_adapter, 14);
        layoutIds.put(R.layout.layout_rgb, 15);
        layoutIds.put(R.layout.layout_rotate, 16);
        layoutIds.put(R.layout.layout_splash, 17);
        layoutIds.put(R.layout.layout_splash_color_adapter, 18);
        layoutIds.put(R.layout.layout_sticker, 19);
        layoutIds.put(R.layout.layout_sticker_adapter, 20);
        layoutIds.put(R.layout.layout_text, 21);
        layoutIds.put(R.layout.layout_text_bubble_adapter, 22);
        layoutIds.put(R.layout.layout_text_color_adapter, 23);
        layoutIds.put(R.layout.layout_text_font_adapter, 24);
        layoutIds.put(R.layout.layout_vignette, 25);
        layoutIds.put(R.layout.layout_wb, 26);
        layoutIds.put(R.layout.layout_wb_adapter, 27);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns an empty list, so this mapper names no other mappers to consult. The capacity of
        // 1 only presizes the list.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a layout id that was never put, so the test below turns
        // any unregistered layout into a null result without reading the view at all.
        int id = layoutIds.get(layoutId);
        if(id <= 0) {
            return null;
        }
        // The root view must carry a tag naming its layout. Once the layout id is recognised, a
        // missing tag is a hard error rather than a null result.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string and throws IllegalArgumentException, quoting
        // the received tag, for anything else. This keeps a view from another layout or variant
        // from being bound with the wrong class. For example, the id of layout_crop maps to index
        // 5, which expects "layout/layout_crop_0" and builds a CropToolBinding.
        switch(id) {
            case 1: {
                if ("layout/activity_editor_page_0".equals(tag)) {
                    return new EditorPageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_editor_page is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/adapter_editor_0".equals(tag)) {
                    // adapter_editor is bound with ItemImageTextStandaloneBindingImpl, while
                    // layout_adjust_adapter at index 4 uses ItemImageTextBindingImpl. They are
                    // distinct classes and are not interchangeable here.
                    return new ItemImageTextStandaloneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_editor is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/layout_adjust_0".equals(tag)) {
                    return new AdjustToolBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_adjust is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/layout_adjust_adapter_0".equals(tag)) {
                    return new ItemImageTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_adjust_adapter is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/layout_crop_0".equals(tag)) {
                    return new CropToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_crop is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/layout_detail_0".equals(tag)) {
                    return new SeekToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/layout_draw_0".equals(tag)) {
                    return new DrawToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_draw is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/layout_draw_color_adapter_0".equals(tag)) {
                    return new DrawColorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_draw_color_adapter is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/layout_filter_0".equals(tag)) {
                    return new FilterToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_filter is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/layout_filter_category_adapter_0".equals(tag)) {
                    return new ItemSubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_filter_category_adapter is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/layout_fit_0".equals(tag)) {
                    return new BorderToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_fit is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/layout_fit_background_adapter_0".equals(tag)) {
                    return new ItemBlurBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_fit_background_adapter is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/layout_fit_border_adapter_0".equals(tag)) {
                    return new ItemBorderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_fit_border_adapter is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/layout_fit_crop_adapter_0".equals(tag)) {
                    return new ItemCropBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_fit_crop_adapter is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/layout_rgb_0".equals(tag)) {
                    return new RgbToolBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_rgb is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/layout_rotate_0".equals(tag)) {
                    return new ToolLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_rotate is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/layout_splash_0".equals(tag)) {
                    return new ColorToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_splash is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/layout_splash_color_adapter_0".equals(tag)) {
                    return new ColorItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_splash_color_adapter is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/layout_sticker_0".equals(tag)) {
                    return new StickerToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_sticker is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/layout_sticker_adapter_0".equals(tag)) {
                    return new StickerItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_sticker_adapter is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/layout_text_0".equals(tag)) {
                    return new TextToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_text is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/layout_text_bubble_adapter_0".equals(tag)) {
                    return new ItemBubbleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_text_bubble_adapter is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/layout_text_color_adapter_0".equals(tag)) {
                    return new ItemColorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_text_color_adapter is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/layout_text_font_adapter_0".equals(tag)) {
                    return new ItemTextFontBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_text_font_adapter is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/layout_vignette_0".equals(tag)) {
                    return new VignetteToolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_vignette is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/layout_wb_0".equals(tag)) {
                    return new EditorToolBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_wb is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/layout_wb_adapter_0".equals(tag)) {
                    return new ItemImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_wb_adapter is invalid. Received: " + tag);
            }
        }
        // Reached only for an index with no matching case. The current table never produces one,
        // since each of its indices 1 to 27 has a case above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array has no first view to read a tag from, so the method returns null
        // before any table lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if(id <= 0) {
            return null;
        }
        // No merged layouts are bound here; only the tag is validated
        Object tag = views[0].getTag();
        // Whatever the tag says, the result below is null. The only observable effect of this
        // method is the exception for a recognised layout whose first view has no tag.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are "layout/<name>_0"; only DataBindingUtil.bind(View) asks
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // Null and malformed tags are rejected before any reflection; for example, "binding_3"
            // fails the prefix test and gives 0.
            return 0;
        }
        try {
            // substring(7, length - 2) drops the 7-character "layout/" prefix and the 2-character
            // "_0" suffix, so "layout/layout_text_0" becomes "layout_text". getField finds that
            // name on R.layout, and getInt(null) reads its static int value.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist in R.layout yet belong to a layout this mapper does not bind. The
            // id is therefore returned only when the table maps it to a positive index.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id, so no binding-variable name can be resolved through this
        // mapper.
        return null;
    }
}

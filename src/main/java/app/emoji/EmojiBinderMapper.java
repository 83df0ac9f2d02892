/*
 * Maps a layout resource id, plus the tag on an inflated root view, to the binding class generated
 * for that layout. A static SparseIntArray turns each of six layout resources into a local index
 * from 1 to 6. getDataBinder switches on that index and checks the root tag before building the
 * matching binding. collectDependencies adds the editor package's mapper to the list it returns.
 */
package app.emoji;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.EmojiBgBinding;
import app.binding.EraseBindingImpl;
import app.binding.HelpBindingImpl;
import app.binding.HomeBindingImpl;
import app.binding.ItemEmojiBindingImpl;
import app.binding.SaveActivityBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.zalmera.emojibackground.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiBinderMapper extends DataBinderMapper {

  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

  static {
    LAYOUT_IDS.put(R.layout.activity_emoji_bg, 1);
    LAYOUT_IDS.put(R.layout.activity_erase, 2);
    LAYOUT_IDS.put(R.layout.activity_home, 3);
    LAYOUT_IDS.put(R.layout.activity_save, 4);
    LAYOUT_IDS.put(R.layout.adapter_emoji, 5);
    LAYOUT_IDS.put(R.layout.layout_help, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id missing from LAYOUT_IDS yields 0, skips the block and reaches return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Inflated root views carry a tag of the form "layout/<name>_0", and the tag is the check
      // that the view really came from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: activity_home maps to 3, so a view tagged "layout/activity_home_0" gets a
      // HomeBindingImpl, while any other tag on that layout throws IllegalArgumentException with
      // the received tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_emoji_bg_0".equals(tag)) {
            return new EmojiBgBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emoji_bg is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_erase_0".equals(tag)) {
            return new EraseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_erase is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_home_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_save_0".equals(tag)) {
            return new SaveActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/adapter_emoji_0".equals(tag)) {
            return new ItemEmojiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_emoji is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/layout_help_0".equals(tag)) {
            return new HelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_help is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a mapped layout still passes the tag check and then reaches return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new app.editor.EditorBinderMapper());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, so no reverse lookup from tag to layout is offered here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id.
    return null;
  }
}

/*
 * Resolves data binding objects for this module's layouts: a layout resource id is mapped to an
 * internal code, the view's tag is checked, and the matching binding class is built. Only
 * layout_about is registered. Tag-to-layout and BR-id-to-name lookups go through the two nested
 * tables, and layouts from other modules are handled by the mappers returned from
 * collectDependencies.
 */
package io.agora.meeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.databinding.LayoutAboutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_LAYOUTABOUT = 1;

  /**
   * Maps layout resource ids to the internal codes above; a missing key reads as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.agora.meeting.R.layout.layout_about, LAYOUT_LAYOUTABOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not in this module, so null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTABOUT: {
          // The tag must name the layout_about layout exactly; any other tag throws.
          if ("layout/layout_about_0".equals(tag)) {
            return new LayoutAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_about is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; with no multi-view layout registered, this method
      // returns null once the tag check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id missing from the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Other modules' mappers, which the data binding library also asks for their own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.agora.meeting.ui.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "info");
      sKeys.put(3, "item");
      sKeys.put(4, "message");
      sKeys.put(5, "notify");
      sKeys.put(6, "renderInfo");
      sKeys.put(7, "speaker");
      sKeys.put(8, "title");
      sKeys.put(9, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_about_0", io.agora.meeting.R.layout.layout_about);
    }
  }
}

/*
 * Maps layout resource ids and root view tags to the binding classes for this module's two loading
 * layouts, and names one binding variable id. getDataBinder turns a resource id into a local
 * constant, checks the root view's tag and builds the matching binding. getLayoutId does the
 * reverse lookup, from tag to resource id. Layouts it does not know give null or 0, and
 * collectDependencies hands the base adapters mapper to the data-binding runtime for those.
 */
package com.sollano.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.common.databinding.ViewDownloadLoadingBindingImpl;
import com.sollano.common.databinding.ViewLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and the > 0
   * checks below read 0 as an unknown layout.
   */
  private static final int LAYOUT_VIEWDOWNLOADLOADING = 1;

  private static final int LAYOUT_VIEWLOADING = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_loading, LAYOUT_VIEWDOWNLOADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading, LAYOUT_VIEWLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag sits on the inflated root and carries the layout name and configuration index. A
      // known layout whose root has no tag, or a different tag, throws rather than binding the
      // wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWDOWNLOADLOADING: {
          if("layout/view_download_loading_0".equals(tag)) {
            return new ViewDownloadLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_download_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADING: {
          if("layout/view_loading_0".equals(tag)) {
            return new ViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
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
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here binds from several root views. A known id with an untagged first view
      // throws, and any other case returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags return 0, matching the framework's "no layout" value rather than null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is named here, so SparseArray.get returns null for every other id,
    // including those declared in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the runtime fall back to the library's own mapper for layouts and ids not listed here.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/view_download_loading_0", R.layout.view_download_loading);
      sKeys.put("layout/view_loading_0", R.layout.view_loading);
    }
  }
}

/*
 * Connects this module's layout resources to their binding classes for the Android data binding
 * library. A resource layout ID is translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. The root view's tag must then equal the expected "layout/<name>_0" string before the
 * matching BindingImpl is built. getLayoutId runs the reverse lookup from tag to resource.
 * convertBrIdToString maps BR IDs to names. collectDependencies adds the mappers of the base
 * adapters library and the common module.
 */
package com.sollano.download;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.download.databinding.ActivityVideoDownloadBindingImpl;
import com.sollano.download.databinding.FragmentDlDetailBindingImpl;
import com.sollano.download.databinding.FragmentDlFinishBindingImpl;
import com.sollano.download.databinding.FragmentDownloadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYVIDEODOWNLOAD = 1;

  private static final int LAYOUT_FRAGMENTDLDETAIL = 2;

  private static final int LAYOUT_FRAGMENTDLFINISH = 3;

  private static final int LAYOUT_FRAGMENTDOWNLOADING = 4;

  /**
   * SparseIntArray.get returns 0 for keys it does not hold. That is why the local constants start
   * at 1 and lookups are tested with "> 0".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_download, LAYOUT_ACTIVITYVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dl_detail, LAYOUT_FRAGMENTDLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dl_finish, LAYOUT_FRAGMENTDLFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloading, LAYOUT_FRAGMENTDOWNLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of the four registered here. The method then
    // returns null so another mapper can handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without any tag throws a RuntimeException. A tag that is present but does not
      // exactly match the expected string throws an IllegalArgumentException that names the layout
      // and the tag received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEODOWNLOAD: {
          if("layout/activity_video_download_0".equals(tag)) {
            return new ActivityVideoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDLDETAIL: {
          if("layout/fragment_dl_detail_0".equals(tag)) {
            return new FragmentDlDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dl_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDLFINISH: {
          if("layout/fragment_dl_finish_0".equals(tag)) {
            return new FragmentDlFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dl_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADING: {
          if("layout/fragment_downloading_0".equals(tag)) {
            return new FragmentDownloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a known layout, the only check is that the first
    // view has a tag. The method returns null on every path, so none of these layouts can be bound
    // from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Unknown tags map to 0, the same "not found" value used in the local lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 ("_all") is registered. Other BR IDs, such as title or response, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both dependency mappers are returned, so layouts defined in those modules can be resolved
    // alongside this module's own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollano.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the tables in nested holder classes means each is filled only when its class is first
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_video_download_0", R.layout.activity_video_download);
      sKeys.put("layout/fragment_dl_detail_0", R.layout.fragment_dl_detail);
      sKeys.put("layout/fragment_dl_finish_0", R.layout.fragment_dl_finish);
      sKeys.put("layout/fragment_downloading_0", R.layout.fragment_downloading);
    }
  }
}

/*
 * Turns a layout resource id plus its inflated root view into the binding of one of this module's
 * ten layouts. getDataBinder maps the resource id to a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag and constructs the matching binding class.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns
 * variable ids into names. collectDependencies names the mappers of two other modules so their
 * layouts can be resolved as well.
 */
package com.sollano.videoplayer;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.videoplayer.databinding.ActivityVideo1BindingImpl;
import com.sollano.videoplayer.databinding.ActvivityVideoTestBindingImpl;
import com.sollano.videoplayer.databinding.LayoutJvzdBindingImpl;
import com.sollano.videoplayer.databinding.VideoRightControllerBindingImpl;
import com.sollano.videoplayer.databinding.ViewExoplayerBindingImpl;
import com.sollano.videoplayer.databinding.ViewLiveControlBindingImpl;
import com.sollano.videoplayer.databinding.ViewLiveVideoPlayerBindingImpl;
import com.sollano.videoplayer.databinding.ViewVideoControlBindingImpl;
import com.sollano.videoplayer.databinding.ViewVideoControlClipBindingImpl;
import com.sollano.videoplayer.databinding.ViewVideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts (by their root tag "layout/<name>_0") to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not owned here.
   */
  private static final int LAYOUT_ACTIVITYVIDEO1 = 1;

  private static final int LAYOUT_ACTVIVITYVIDEOTEST = 2;

  private static final int LAYOUT_LAYOUTJVZD = 3;

  private static final int LAYOUT_VIDEORIGHTCONTROLLER = 4;

  private static final int LAYOUT_VIEWEXOPLAYER = 5;

  private static final int LAYOUT_VIEWLIVECONTROL = 6;

  private static final int LAYOUT_VIEWLIVEVIDEOPLAYER = 7;

  private static final int LAYOUT_VIEWVIDEOCONTROL = 8;

  private static final int LAYOUT_VIEWVIDEOCONTROLCLIP = 9;

  private static final int LAYOUT_VIEWVIDEOPLAYER = 10;

  /**
   * Capacity 10, one entry per layout of this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video1, LAYOUT_ACTIVITYVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actvivity_video_test, LAYOUT_ACTVIVITYVIDEOTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jvzd, LAYOUT_LAYOUTJVZD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_right_controller, LAYOUT_VIDEORIGHTCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exoplayer, LAYOUT_VIEWEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_control, LAYOUT_VIEWLIVECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_video_player, LAYOUT_VIEWLIVEVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_control, LAYOUT_VIEWVIDEOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_control_clip, LAYOUT_VIEWVIDEOCONTROLCLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_player, LAYOUT_VIEWVIDEOPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_jvzd gives 3 and reaches the LAYOUT_LAYOUTJVZD case; a resource id
    // from another module gives 0 and drops through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout an untagged view is an error, not a miss: it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEO1: {
          // Only the exact tag ending in _0 is accepted; any other tag throws
          // IllegalArgumentException carrying the received tag, so a view from a different layout
          // is never bound here.
          if("layout/activity_video1_0".equals(tag)) {
            return new ActivityVideo1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIVITYVIDEOTEST: {
          if("layout/actvivity_video_test_0".equals(tag)) {
            return new ActvivityVideoTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actvivity_video_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTJVZD: {
          if("layout/layout_jvzd_0".equals(tag)) {
            return new LayoutJvzdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_jvzd is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEORIGHTCONTROLLER: {
          if("layout/video_right_controller_0".equals(tag)) {
            return new VideoRightControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_right_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXOPLAYER: {
          if("layout/view_exoplayer_0".equals(tag)) {
            return new ViewExoplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exoplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVECONTROL: {
          if("layout/view_live_control_0".equals(tag)) {
            return new ViewLiveControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVEVIDEOPLAYER: {
          if("layout/view_live_video_player_0".equals(tag)) {
            return new ViewLiveVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOCONTROL: {
          if("layout/view_video_control_0".equals(tag)) {
            return new ViewVideoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOCONTROLCLIP: {
          if("layout/view_video_control_clip_0".equals(tag)) {
            return new ViewVideoControlClipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_control_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOPLAYER: {
          if("layout/view_video_player_0".equals(tag)) {
            return new ViewVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this module does not own the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout bound from several root views; null or empty input returns null before
    // any lookup, and only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known id whose first view is tagged still ends at return null; an
      // untagged one throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value meaning not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, mapped to 0 so the Integer is never unboxed from null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper and the common module's mapper; with them, bindings and variable
    // ids from those modules resolve too.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollano.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: sKeys is built on first use by convertBrIdToString, not when the mapper class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Same values as BR._all and BR.title.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  /**
   * Also a holder class, so this map is filled only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys mirror the tags checked in getDataBinder; a tag left out here would make getLayoutId
      // return 0 for that layout.
      sKeys.put("layout/activity_video1_0", R.layout.activity_video1);
      sKeys.put("layout/actvivity_video_test_0", R.layout.actvivity_video_test);
      sKeys.put("layout/layout_jvzd_0", R.layout.layout_jvzd);
      sKeys.put("layout/video_right_controller_0", R.layout.video_right_controller);
      sKeys.put("layout/view_exoplayer_0", R.layout.view_exoplayer);
      sKeys.put("layout/view_live_control_0", R.layout.view_live_control);
      sKeys.put("layout/view_live_video_player_0", R.layout.view_live_video_player);
      sKeys.put("layout/view_video_control_0", R.layout.view_video_control);
      sKeys.put("layout/view_video_control_clip_0", R.layout.view_video_control_clip);
      sKeys.put("layout/view_video_player_0", R.layout.view_video_player);
    }
  }
}

/*
 * Turns an Android layout resource id and the tag on its root view into the matching generated
 * binding class, for the 34 layouts listed here. A resource id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP and becomes a dense local number from 1 to 34. That number picks a
 * case in the switch inside getDataBinder, and the view's tag must then equal the single
 * "layout/<name>_0" string that the case expects. getLayoutId goes the other way, from tag to
 * resource id, through a map held in a nested class. convertBrIdToString resolves variable ids to
 * names. collectDependencies returns the mappers of three other modules.
 */
package com.sollano.me;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.me.databinding.ActivityCategoryBindingImpl;
import com.sollano.me.databinding.ActivityDataPathBindingImpl;
import com.sollano.me.databinding.ActivityFeedbackBindingImpl;
import com.sollano.me.databinding.ActivityForgetBindingImpl;
import com.sollano.me.databinding.ActivityHistoryBindingImpl;
import com.sollano.me.databinding.ActivityLoginBindingImpl;
import com.sollano.me.databinding.ActivityRegisterBindingImpl;
import com.sollano.me.databinding.ActivityRegisterMainBindingImpl;
import com.sollano.me.databinding.ActivitySearchBindingImpl;
import com.sollano.me.databinding.ActivitySettingsBindingImpl;
import com.sollano.me.databinding.ActivityStoreBindingImpl;
import com.sollano.me.databinding.ActivityUserAgreementBindingImpl;
import com.sollano.me.databinding.FragmentLoginBindingImpl;
import com.sollano.me.databinding.FragmentSearchDefaultBindingImpl;
import com.sollano.me.databinding.FragmentSearchResultBindingImpl;
import com.sollano.me.databinding.FragmentVagueSearchBindingImpl;
import com.sollano.me.databinding.ItemCategoryBindingImpl;
import com.sollano.me.databinding.ItemCategoryEmptyBindingImpl;
import com.sollano.me.databinding.ItemCategorySearchKeyBindingImpl;
import com.sollano.me.databinding.ItemEmptyBindingImpl;
import com.sollano.me.databinding.ItemFeedbackEmptyBindingImpl;
import com.sollano.me.databinding.ItemFeedbackMeBindingImpl;
import com.sollano.me.databinding.ItemFeedbackSysBindingImpl;
import com.sollano.me.databinding.ItemHistoryPlayBindingImpl;
import com.sollano.me.databinding.ItemHotSearchBindingImpl;
import com.sollano.me.databinding.ItemSearchResultBindingImpl;
import com.sollano.me.databinding.ItemSearchResultVideoBindingImpl;
import com.sollano.me.databinding.ItemStorePlayBindingImpl;
import com.sollano.me.databinding.ItemVagueBindingImpl;
import com.sollano.me.databinding.LayoutLoginTitleBindingImpl;
import com.sollano.me.databinding.SearchToolbarBindingImpl;
import com.sollano.me.databinding.ViewCategoryKeyBindingImpl;
import com.sollano.me.databinding.ViewSearchToolbarBindingImpl;
import com.sollano.me.databinding.ViewToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. All lookups are static tables filled once in static initializers and
 * only read afterwards, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That
   * lets 0 mean "not one of these layouts" in the check in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCATEGORY = 1;

  private static final int LAYOUT_ACTIVITYDATAPATH = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYFORGET = 4;

  private static final int LAYOUT_ACTIVITYHISTORY = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYREGISTER = 7;

  private static final int LAYOUT_ACTIVITYREGISTERMAIN = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYSTORE = 11;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 12;

  private static final int LAYOUT_FRAGMENTLOGIN = 13;

  private static final int LAYOUT_FRAGMENTSEARCHDEFAULT = 14;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 15;

  private static final int LAYOUT_FRAGMENTVAGUESEARCH = 16;

  private static final int LAYOUT_ITEMCATEGORY = 17;

  private static final int LAYOUT_ITEMCATEGORYEMPTY = 18;

  private static final int LAYOUT_ITEMCATEGORYSEARCHKEY = 19;

  private static final int LAYOUT_ITEMEMPTY = 20;

  private static final int LAYOUT_ITEMFEEDBACKEMPTY = 21;

  private static final int LAYOUT_ITEMFEEDBACKME = 22;

  private static final int LAYOUT_ITEMFEEDBACKSYS = 23;

  private static final int LAYOUT_ITEMHISTORYPLAY = 24;

  private static final int LAYOUT_ITEMHOTSEARCH = 25;

  private static final int LAYOUT_ITEMSEARCHRESULT = 26;

  private static final int LAYOUT_ITEMSEARCHRESULTVIDEO = 27;

  private static final int LAYOUT_ITEMSTOREPLAY = 28;

  private static final int LAYOUT_ITEMVAGUE = 29;

  private static final int LAYOUT_LAYOUTLOGINTITLE = 30;

  private static final int LAYOUT_SEARCHTOOLBAR = 31;

  private static final int LAYOUT_VIEWCATEGORYKEY = 32;

  private static final int LAYOUT_VIEWSEARCHTOOLBAR = 33;

  /**
   * The highest local number, 34, equals the number of layouts here, and it is also the initial
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_VIEWTOOLBAR = 34;

  /**
   * Keyed by R.layout resource id, with the local number as the value. It maps large, scattered
   * resource ids onto the contiguous 1..34 range that the switch cases use.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialised, before any method can read the table. A layout
    // missing from this block can never get a binding, because its id would look up as 0 and
    // getDataBinder would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_path, LAYOUT_ACTIVITYDATAPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_main, LAYOUT_ACTIVITYREGISTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_default, LAYOUT_FRAGMENTSEARCHDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vague_search, LAYOUT_FRAGMENTVAGUESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_empty, LAYOUT_ITEMCATEGORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_search_key, LAYOUT_ITEMCATEGORYSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_empty, LAYOUT_ITEMFEEDBACKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_me, LAYOUT_ITEMFEEDBACKME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_sys, LAYOUT_ITEMFEEDBACKSYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_play, LAYOUT_ITEMHISTORYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_search, LAYOUT_ITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_video, LAYOUT_ITEMSEARCHRESULTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_play, LAYOUT_ITEMSTOREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vague, LAYOUT_ITEMVAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_title, LAYOUT_LAYOUTLOGINTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar, LAYOUT_SEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category_key, LAYOUT_VIEWCATEGORYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_toolbar, LAYOUT_VIEWSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is not
   * in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag is not the exact string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_vague yields 29 and reaches the LAYOUT_ITEMVAGUE case, while any
    // id not registered in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of layouts outside
      // this table never reach the null-tag exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 34 has a case, so any value that passes the check above
      // matches exactly one case. Each case either returns a new binding or throws, so no case
      // falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORY: {
          // The constant string is the receiver of equals, so a tag that is not a String fails the
          // comparison and leads to the exception, rather than a ClassCastException or
          // NullPointerException.
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows which layout or variant
          // the view came from instead.
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAPATH: {
          if ("layout/activity_data_path_0".equals(tag)) {
            return new ActivityDataPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // The tag must end in "_0"; a tag such as "layout/activity_login_1" would fall to the
        // exception below even though the layout name matches.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERMAIN: {
          if ("layout/activity_register_main_0".equals(tag)) {
            return new ActivityRegisterMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORE: {
          if ("layout/activity_store_0".equals(tag)) {
            return new ActivityStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same rule as the activity layouts: one accepted tag, and a
        // new binding object built from the given component and view on each call.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHDEFAULT: {
          if ("layout/fragment_search_default_0".equals(tag)) {
            return new FragmentSearchDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAGUESEARCH: {
          if ("layout/fragment_vague_search_0".equals(tag)) {
            return new FragmentVagueSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vague_search is invalid. Received: " + tag);
        }
        // Item layouts get a fresh binding on every call as well. This method keeps no cache, so
        // calling it twice for the same view creates two separate binding objects.
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYEMPTY: {
          if ("layout/item_category_empty_0".equals(tag)) {
            return new ItemCategoryEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSEARCHKEY: {
          if ("layout/item_category_search_key_0".equals(tag)) {
            return new ItemCategorySearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_search_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKEMPTY: {
          if ("layout/item_feedback_empty_0".equals(tag)) {
            return new ItemFeedbackEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKME: {
          if ("layout/item_feedback_me_0".equals(tag)) {
            return new ItemFeedbackMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKSYS: {
          if ("layout/item_feedback_sys_0".equals(tag)) {
            return new ItemFeedbackSysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_sys is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYPLAY: {
          if ("layout/item_history_play_0".equals(tag)) {
            return new ItemHistoryPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTSEARCH: {
          if ("layout/item_hot_search_0".equals(tag)) {
            return new ItemHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTVIDEO: {
          if ("layout/item_search_result_video_0".equals(tag)) {
            return new ItemSearchResultVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREPLAY: {
          if ("layout/item_store_play_0".equals(tag)) {
            return new ItemStorePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVAGUE: {
          if ("layout/item_vague_0".equals(tag)) {
            return new ItemVagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vague is invalid. Received: " + tag);
        }
        // The constant name repeats the layout's own "layout" prefix, giving
        // LAYOUT_LAYOUTLOGINTITLE for layout_login_title; the tag string still follows the usual
        // "layout/<name>_0" form.
        case  LAYOUT_LAYOUTLOGINTITLE: {
          if ("layout/layout_login_title_0".equals(tag)) {
            return new LayoutLoginTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOOLBAR: {
          if ("layout/search_toolbar_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCATEGORYKEY: {
          if ("layout/view_category_key_0".equals(tag)) {
            return new ViewCategoryKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_category_key is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHTOOLBAR: {
          if ("layout/view_search_toolbar_0".equals(tag)) {
            return new ViewSearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_toolbar is invalid. Received: " + tag);
        }
        // This is the last case and matches local number 34, the highest value stored in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup returned 0, because every value from 1 to 34 either returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Variant for several root views. A null or empty array returns null before any lookup. For a
   * layout in this table, an untagged first view still throws RuntimeException; otherwise the
   * empty switch lets control reach the final null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views in the array are
      // never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so no layout in this table produces a binding through this
      // method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id. It returns 0 for a null tag and for any tag not
   * in InnerLayoutIdLookup. For example, "layout/item_vague_0" gives R.layout.item_vague, while
   * "layout/item_vague_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here initialises InnerLayoutIdLookup and fills its map; later calls only read
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because converting a null Integer to int throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a variable id to its name through InnerBrLookup. SparseArray.get returns null for an
   * absent key, and only 0 and 1 are stored, so 1 gives "title" and 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding three mappers in the order they are added. The list
   * is sized at 3 so those adds need no resize.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The data binding library's own base-adapters mapper comes first, followed by the mappers of
    // the common and download modules.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollano.common.DataBinderMapperImpl());
    result.add(new com.sollano.download.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-resource map in its own class, so the map is filled when getLayoutId first
   * touches it rather than when the outer class loads. Its keys must stay identical to the string
   * literals checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 34 up to 64 buckets. At the default load factor of
     * 0.75 that gives a resize threshold of 48, so all 34 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and the value is that layout's
      // R.layout id. This is the reverse of the pairing that getDataBinder checks.
      sKeys.put("layout/activity_category_0", R.layout.activity_category);
      sKeys.put("layout/activity_data_path_0", R.layout.activity_data_path);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_main_0", R.layout.activity_register_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_store_0", R.layout.activity_store);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_search_default_0", R.layout.fragment_search_default);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_vague_search_0", R.layout.fragment_vague_search);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_empty_0", R.layout.item_category_empty);
      sKeys.put("layout/item_category_search_key_0", R.layout.item_category_search_key);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_feedback_empty_0", R.layout.item_feedback_empty);
      sKeys.put("layout/item_feedback_me_0", R.layout.item_feedback_me);
      sKeys.put("layout/item_feedback_sys_0", R.layout.item_feedback_sys);
      sKeys.put("layout/item_history_play_0", R.layout.item_history_play);
      sKeys.put("layout/item_hot_search_0", R.layout.item_hot_search);
      sKeys.put("layout/item_search_result_0", R.layout.item_search_result);
      sKeys.put("layout/item_search_result_video_0", R.layout.item_search_result_video);
      sKeys.put("layout/item_store_play_0", R.layout.item_store_play);
      sKeys.put("layout/item_vague_0", R.layout.item_vague);
      sKeys.put("layout/layout_login_title_0", R.layout.layout_login_title);
      sKeys.put("layout/search_toolbar_0", R.layout.search_toolbar);
      sKeys.put("layout/view_category_key_0", R.layout.view_category_key);
      sKeys.put("layout/view_search_toolbar_0", R.layout.view_search_toolbar);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. It is filled on first use, in the same way
   * as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 is only a starting size; SparseArray grows if more keys are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all" and id 1 to "title", matching the values of those two constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }
}

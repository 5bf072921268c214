/*
 * Maps this module's Android layout resource ids and root-view tag strings to the generated
 * binding classes used by the Data Binding library. getDataBinder turns a layout resource id into
 * a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, checks
 * the root view's tag against one exact string, and constructs the matching binding. getLayoutId
 * goes the other way, from a tag string to a layout resource id, and convertBrIdToString turns a
 * numeric binding-variable id into its name. collectDependencies hands back the mappers of the
 * library and of four other packages, which are consulted alongside this one. All tables are
 * static and filled once, during class initialization.
 */
package com.sollano.main;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.databinding.AcitivityTestBindingImpl;
import com.sollano.main.databinding.ActivityLivePlayBindingImpl;
import com.sollano.main.databinding.ActivityMainBindingImpl;
import com.sollano.main.databinding.ActivityMuBindingImpl;
import com.sollano.main.databinding.ActivitySearchTvBindingImpl;
import com.sollano.main.databinding.ActivitySplashBindingImpl;
import com.sollano.main.databinding.ActivityVideoDetail1BindingImpl;
import com.sollano.main.databinding.ActivityWebPlayBindingImpl;
import com.sollano.main.databinding.DialogShareBindingImpl;
import com.sollano.main.databinding.FragmentClipNewBindingImpl;
import com.sollano.main.databinding.FragmentClipVideoBindingImpl;
import com.sollano.main.databinding.FragmentDesBindingImpl;
import com.sollano.main.databinding.FragmentEpisodeBindingImpl;
import com.sollano.main.databinding.FragmentHomeBindingImpl;
import com.sollano.main.databinding.FragmentHomeOtherBindingImpl;
import com.sollano.main.databinding.FragmentHomeTab2BindingImpl;
import com.sollano.main.databinding.FragmentHomeTabBindingImpl;
import com.sollano.main.databinding.FragmentLiveListBindingImpl;
import com.sollano.main.databinding.FragmentMeBindingImpl;
import com.sollano.main.databinding.FragmentNewClipTabBindingImpl;
import com.sollano.main.databinding.FragmentTabClipVideoBindingImpl;
import com.sollano.main.databinding.FragmentTabLiveBindingImpl;
import com.sollano.main.databinding.FragmentVarifyListBindingImpl;
import com.sollano.main.databinding.ItemAdBindingImpl;
import com.sollano.main.databinding.ItemClipNewBindingImpl;
import com.sollano.main.databinding.ItemEpisodeAlbumBindingImpl;
import com.sollano.main.databinding.ItemEpisodeVarifyBindingImpl;
import com.sollano.main.databinding.ItemHomeTabAdBindingImpl;
import com.sollano.main.databinding.ItemHomeTabGrid1BindingImpl;
import com.sollano.main.databinding.ItemHomeTabGrid2BindingImpl;
import com.sollano.main.databinding.ItemHomeTabImageBindingImpl;
import com.sollano.main.databinding.ItemHomeTabImageMovieBindingImpl;
import com.sollano.main.databinding.ItemHomeTabMore1BindingImpl;
import com.sollano.main.databinding.ItemHomeTabMore2BindingImpl;
import com.sollano.main.databinding.ItemHomeTabMoreBindingImpl;
import com.sollano.main.databinding.ItemHomeTabTitleBindingImpl;
import com.sollano.main.databinding.ItemListClipBindingImpl;
import com.sollano.main.databinding.ItemSourceBindingImpl;
import com.sollano.main.databinding.ItemTabLiveBindingImpl;
import com.sollano.main.databinding.ItemVideoRecommendBindingImpl;
import com.sollano.main.databinding.ItemVideoRecommendPBindingImpl;
import com.sollano.main.databinding.LayoutMeHeaderBindingImpl;
import com.sollano.main.databinding.LayoutMeToolbarBindingImpl;
import com.sollano.main.databinding.ViewVideoInfoBindingImpl;
import com.sollano.main.databinding.ViewVideoRecommendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table it reads is static, so all instances behave the same and
 * share those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 45 without gaps, because getDataBinder treats 0 as
   * SparseIntArray's answer for a missing key; a constant of 0 would make its layout unreachable.
   * Each constant must also be unique, since it is used as a switch case label.
   */
  private static final int LAYOUT_ACITIVITYTEST = 1;

  private static final int LAYOUT_ACTIVITYLIVEPLAY = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMU = 4;

  private static final int LAYOUT_ACTIVITYSEARCHTV = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL1 = 7;

  private static final int LAYOUT_ACTIVITYWEBPLAY = 8;

  private static final int LAYOUT_DIALOGSHARE = 9;

  private static final int LAYOUT_FRAGMENTCLIPNEW = 10;

  private static final int LAYOUT_FRAGMENTCLIPVIDEO = 11;

  private static final int LAYOUT_FRAGMENTDES = 12;

  private static final int LAYOUT_FRAGMENTEPISODE = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTHOMEOTHER = 15;

  private static final int LAYOUT_FRAGMENTHOMETAB = 16;

  private static final int LAYOUT_FRAGMENTHOMETAB2 = 17;

  private static final int LAYOUT_FRAGMENTLIVELIST = 18;

  private static final int LAYOUT_FRAGMENTME = 19;

  private static final int LAYOUT_FRAGMENTNEWCLIPTAB = 20;

  private static final int LAYOUT_FRAGMENTTABCLIPVIDEO = 21;

  private static final int LAYOUT_FRAGMENTTABLIVE = 22;

  private static final int LAYOUT_FRAGMENTVARIFYLIST = 23;

  private static final int LAYOUT_ITEMAD = 24;

  private static final int LAYOUT_ITEMCLIPNEW = 25;

  private static final int LAYOUT_ITEMEPISODEALBUM = 26;

  private static final int LAYOUT_ITEMEPISODEVARIFY = 27;

  private static final int LAYOUT_ITEMHOMETABAD = 28;

  private static final int LAYOUT_ITEMHOMETABGRID1 = 29;

  private static final int LAYOUT_ITEMHOMETABGRID2 = 30;

  private static final int LAYOUT_ITEMHOMETABIMAGE = 31;

  private static final int LAYOUT_ITEMHOMETABIMAGEMOVIE = 32;

  private static final int LAYOUT_ITEMHOMETABMORE = 33;

  private static final int LAYOUT_ITEMHOMETABMORE1 = 34;

  private static final int LAYOUT_ITEMHOMETABMORE2 = 35;

  private static final int LAYOUT_ITEMHOMETABTITLE = 36;

  private static final int LAYOUT_ITEMLISTCLIP = 37;

  private static final int LAYOUT_ITEMSOURCE = 38;

  private static final int LAYOUT_ITEMTABLIVE = 39;

  private static final int LAYOUT_ITEMVIDEORECOMMEND = 40;

  private static final int LAYOUT_ITEMVIDEORECOMMENDP = 41;

  private static final int LAYOUT_LAYOUTMEHEADER = 42;

  private static final int LAYOUT_LAYOUTMETOOLBAR = 43;

  private static final int LAYOUT_VIEWVIDEOINFO = 44;

  private static final int LAYOUT_VIEWVIDEORECOMMEND = 45;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
   * 45 matches the number of entries put below. Any key not put here reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Every layout listed here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. An entry present here without a case falls out of the switch and
    // returns null, and a layout missing here is never reached at all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_test, LAYOUT_ACITIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_play, LAYOUT_ACTIVITYLIVEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mu, LAYOUT_ACTIVITYMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_tv, LAYOUT_ACTIVITYSEARCHTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail1, LAYOUT_ACTIVITYVIDEODETAIL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_play, LAYOUT_ACTIVITYWEBPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clip_new, LAYOUT_FRAGMENTCLIPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clip_video, LAYOUT_FRAGMENTCLIPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_des, LAYOUT_FRAGMENTDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episode, LAYOUT_FRAGMENTEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_other, LAYOUT_FRAGMENTHOMEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab2, LAYOUT_FRAGMENTHOMETAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_list, LAYOUT_FRAGMENTLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_clip_tab, LAYOUT_FRAGMENTNEWCLIPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_clip_video, LAYOUT_FRAGMENTTABCLIPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_live, LAYOUT_FRAGMENTTABLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_varify_list, LAYOUT_FRAGMENTVARIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad, LAYOUT_ITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clip_new, LAYOUT_ITEMCLIPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode_album, LAYOUT_ITEMEPISODEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode_varify, LAYOUT_ITEMEPISODEVARIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_ad, LAYOUT_ITEMHOMETABAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_grid1, LAYOUT_ITEMHOMETABGRID1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_grid2, LAYOUT_ITEMHOMETABGRID2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_image, LAYOUT_ITEMHOMETABIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_image_movie, LAYOUT_ITEMHOMETABIMAGEMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_more, LAYOUT_ITEMHOMETABMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_more1, LAYOUT_ITEMHOMETABMORE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_more2, LAYOUT_ITEMHOMETABMORE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_title, LAYOUT_ITEMHOMETABTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_clip, LAYOUT_ITEMLISTCLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_source, LAYOUT_ITEMSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_live, LAYOUT_ITEMTABLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_recommend, LAYOUT_ITEMVIDEORECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_recommend_p, LAYOUT_ITEMVIDEORECOMMENDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_me_header, LAYOUT_LAYOUTMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_me_toolbar, LAYOUT_LAYOUTMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_info, LAYOUT_VIEWVIDEOINFO);
    // This is the last entry; the puts go in ascending local order, but order does not affect a
    // SparseIntArray lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_recommend, LAYOUT_VIEWVIDEORECOMMEND);
  }

  /**
   * Resolves in two steps: resource id to local number, then local number to constructor. For
   * example, R.layout.fragment_home looks up 14, the switch picks LAYOUT_FRAGMENTHOME, and a view
   * tagged "layout/fragment_home_0" yields a new FragmentHomeBindingImpl. A layout id belonging to
   * another module looks up 0 and gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no local constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; for unknown ids the view is never touched, so an
    // untagged or null view does not throw on this path.
    if(localizedLayoutId > 0) {
      // The root view's tag is compared below by exact string, and that string ties the view to
      // one layout file.
      final Object tag = view.getTag();
      // For a known layout, an untagged view is an error rather than a null result, so the call
      // stops with a RuntimeException instead of returning nothing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag to one fixed string, construct the
      // binding on a match, and otherwise throw IllegalArgumentException naming the layout and the
      // tag received. No case falls through to the next, since each block ends in a return or a
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACITIVITYTEST: {
          // The literal sits on the left of equals, so a tag of some other type simply compares
          // false; the tag is an Object and is only known to be non-null here.
          if ("layout/acitivity_test_0".equals(tag)) {
            // The binding is built around the view it was given, and the component argument is
            // passed through unchanged.
            return new AcitivityTestBindingImpl(component, view);
          }
          // Reached when the view is tagged, but with a different string. For example, a view
          // tagged "layout/activity_main_0" passed with R.layout.acitivity_test ends here, and the
          // message includes the tag actually received.
          throw new IllegalArgumentException("The tag for acitivity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAY: {
          if ("layout/activity_live_play_0".equals(tag)) {
            return new ActivityLivePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMU: {
          if ("layout/activity_mu_0".equals(tag)) {
            return new ActivityMuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHTV: {
          if ("layout/activity_search_tv_0".equals(tag)) {
            return new ActivitySearchTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL1: {
          if ("layout/activity_video_detail1_0".equals(tag)) {
            return new ActivityVideoDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPLAY: {
          if ("layout/activity_web_play_0".equals(tag)) {
            return new ActivityWebPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_play is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIPNEW: {
          if ("layout/fragment_clip_new_0".equals(tag)) {
            return new FragmentClipNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clip_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIPVIDEO: {
          if ("layout/fragment_clip_video_0".equals(tag)) {
            return new FragmentClipVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clip_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDES: {
          if ("layout/fragment_des_0".equals(tag)) {
            return new FragmentDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_des is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPISODE: {
          if ("layout/fragment_episode_0".equals(tag)) {
            return new FragmentEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOTHER: {
          if ("layout/fragment_home_other_0".equals(tag)) {
            return new FragmentHomeOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETAB: {
          if ("layout/fragment_home_tab_0".equals(tag)) {
            return new FragmentHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
        }
        // fragment_home_tab and fragment_home_tab2 have separate local numbers and tags; equals
        // compares whole strings, so neither tag matches the other's case.
        case  LAYOUT_FRAGMENTHOMETAB2: {
          if ("layout/fragment_home_tab2_0".equals(tag)) {
            return new FragmentHomeTab2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVELIST: {
          if ("layout/fragment_live_list_0".equals(tag)) {
            return new FragmentLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCLIPTAB: {
          if ("layout/fragment_new_clip_tab_0".equals(tag)) {
            return new FragmentNewClipTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_clip_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABCLIPVIDEO: {
          if ("layout/fragment_tab_clip_video_0".equals(tag)) {
            return new FragmentTabClipVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_clip_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLIVE: {
          if ("layout/fragment_tab_live_0".equals(tag)) {
            return new FragmentTabLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVARIFYLIST: {
          if ("layout/fragment_varify_list_0".equals(tag)) {
            return new FragmentVarifyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_varify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAD: {
          if ("layout/item_ad_0".equals(tag)) {
            return new ItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLIPNEW: {
          if ("layout/item_clip_new_0".equals(tag)) {
            return new ItemClipNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clip_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODEALBUM: {
          if ("layout/item_episode_album_0".equals(tag)) {
            return new ItemEpisodeAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODEVARIFY: {
          if ("layout/item_episode_varify_0".equals(tag)) {
            return new ItemEpisodeVarifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_varify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABAD: {
          if ("layout/item_home_tab_ad_0".equals(tag)) {
            return new ItemHomeTabAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABGRID1: {
          if ("layout/item_home_tab_grid1_0".equals(tag)) {
            return new ItemHomeTabGrid1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_grid1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABGRID2: {
          if ("layout/item_home_tab_grid2_0".equals(tag)) {
            return new ItemHomeTabGrid2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_grid2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABIMAGE: {
          if ("layout/item_home_tab_image_0".equals(tag)) {
            return new ItemHomeTabImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABIMAGEMOVIE: {
          if ("layout/item_home_tab_image_movie_0".equals(tag)) {
            return new ItemHomeTabImageMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_image_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABMORE: {
          if ("layout/item_home_tab_more_0".equals(tag)) {
            return new ItemHomeTabMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_more is invalid. Received: " + tag);
        }
        // The three item_home_tab_more variants differ only by a trailing digit, and each is
        // matched as a whole string in its own case.
        case  LAYOUT_ITEMHOMETABMORE1: {
          if ("layout/item_home_tab_more1_0".equals(tag)) {
            return new ItemHomeTabMore1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_more1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABMORE2: {
          if ("layout/item_home_tab_more2_0".equals(tag)) {
            return new ItemHomeTabMore2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_more2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABTITLE: {
          if ("layout/item_home_tab_title_0".equals(tag)) {
            return new ItemHomeTabTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTCLIP: {
          if ("layout/item_list_clip_0".equals(tag)) {
            return new ItemListClipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCE: {
          if ("layout/item_source_0".equals(tag)) {
            return new ItemSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_source is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLIVE: {
          if ("layout/item_tab_live_0".equals(tag)) {
            return new ItemTabLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEORECOMMEND: {
          if ("layout/item_video_recommend_0".equals(tag)) {
            return new ItemVideoRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_recommend is invalid. Received: " + tag);
        }
        // This case is kept apart from item_video_recommend: because equals compares whole
        // strings, the shorter tag never matches here.
        case  LAYOUT_ITEMVIDEORECOMMENDP: {
          if ("layout/item_video_recommend_p_0".equals(tag)) {
            return new ItemVideoRecommendPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_recommend_p is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEHEADER: {
          if ("layout/layout_me_header_0".equals(tag)) {
            return new LayoutMeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMETOOLBAR: {
          if ("layout/layout_me_toolbar_0".equals(tag)) {
            return new LayoutMeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOINFO: {
          if ("layout/view_video_info_0".equals(tag)) {
            return new ViewVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEORECOMMEND: {
          if ("layout/view_video_recommend_0".equals(tag)) {
            return new ViewVideoRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_recommend is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; every known layout
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Array form of the lookup, taking several root views. Its switch has no cases, so for any input
   * this method either returns null or throws; no layout in these tables produces a binding
   * through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view form; an id from another module reads 0 and skips straight to
    // the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, a missing tag still throws even
      // though no binding would be built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, any known layout falls out of this switch and returns null once its tag has
      // passed the check.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown ids and also for every known id whose first view carries a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root-view tag string, it returns the
   * R.layout id. For example, "layout/item_ad_0" gives R.layout.item_ad, while any string missing
   * from the table, such as a tag from another module, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched. HashMap would accept a null key, but the table
    // holds no such entry, so the answer would be the same 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 45-entry map is
    // built on the first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for an absent tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name: 1 gives "title" and 6 gives "recommend". Ids outside 0
   * to 6 return null, because SparseArray.get yields null for absent keys and no default is
   * applied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup here runs its static initializer once, on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding the library's base-adapter mapper and the mappers
   * of the common, download, me and videoplayer packages. Each call constructs new mapper
   * instances; none are cached on this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 5 matches the five adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The library's base-adapter mapper is added first, and the list is returned in the order of
    // these adds.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollano.common.DataBinderMapperImpl());
    result.add(new com.sollano.download.DataBinderMapperImpl());
    result.add(new com.sollano.me.DataBinderMapperImpl());
    result.add(new com.sollano.videoplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table; its static initializer runs only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 8 is above the seven ids stored below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Index 0 holds "_all", and the remaining names follow in id order from 1 through 6, so the
      // keys are contiguous from 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "refreshHandler");
      sKeys.put(3, "response");
      sKeys.put(4, "itemClickHandler");
      sKeys.put(5, "moreHandler");
      sKeys.put(6, "recommend");
    }
  }

  /**
   * Holder class for the tag-to-layout table, built on first read by getLayoutId. Its keys must
   * match the string literals in getDataBinder character for character. Otherwise a tag could
   * resolve here but be rejected there, or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and valued by R.layout id, with 45 entries, one for each layout in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is "layout/" plus the layout file name plus "_0". The value is the same R.layout
      // id the outer table uses for that name, so the id getLayoutId returns for a tag leads
      // getDataBinder to the case that accepts that same tag.
      sKeys.put("layout/acitivity_test_0", R.layout.acitivity_test);
      sKeys.put("layout/activity_live_play_0", R.layout.activity_live_play);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mu_0", R.layout.activity_mu);
      sKeys.put("layout/activity_search_tv_0", R.layout.activity_search_tv);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_detail1_0", R.layout.activity_video_detail1);
      sKeys.put("layout/activity_web_play_0", R.layout.activity_web_play);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/fragment_clip_new_0", R.layout.fragment_clip_new);
      sKeys.put("layout/fragment_clip_video_0", R.layout.fragment_clip_video);
      sKeys.put("layout/fragment_des_0", R.layout.fragment_des);
      sKeys.put("layout/fragment_episode_0", R.layout.fragment_episode);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_other_0", R.layout.fragment_home_other);
      sKeys.put("layout/fragment_home_tab_0", R.layout.fragment_home_tab);
      sKeys.put("layout/fragment_home_tab2_0", R.layout.fragment_home_tab2);
      sKeys.put("layout/fragment_live_list_0", R.layout.fragment_live_list);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_new_clip_tab_0", R.layout.fragment_new_clip_tab);
      sKeys.put("layout/fragment_tab_clip_video_0", R.layout.fragment_tab_clip_video);
      sKeys.put("layout/fragment_tab_live_0", R.layout.fragment_tab_live);
      sKeys.put("layout/fragment_varify_list_0", R.layout.fragment_varify_list);
      sKeys.put("layout/item_ad_0", R.layout.item_ad);
      sKeys.put("layout/item_clip_new_0", R.layout.item_clip_new);
      sKeys.put("layout/item_episode_album_0", R.layout.item_episode_album);
      sKeys.put("layout/item_episode_varify_0", R.layout.item_episode_varify);
      sKeys.put("layout/item_home_tab_ad_0", R.layout.item_home_tab_ad);
      sKeys.put("layout/item_home_tab_grid1_0", R.layout.item_home_tab_grid1);
      sKeys.put("layout/item_home_tab_grid2_0", R.layout.item_home_tab_grid2);
      sKeys.put("layout/item_home_tab_image_0", R.layout.item_home_tab_image);
      sKeys.put("layout/item_home_tab_image_movie_0", R.layout.item_home_tab_image_movie);
      sKeys.put("layout/item_home_tab_more_0", R.layout.item_home_tab_more);
      sKeys.put("layout/item_home_tab_more1_0", R.layout.item_home_tab_more1);
      sKeys.put("layout/item_home_tab_more2_0", R.layout.item_home_tab_more2);
      sKeys.put("layout/item_home_tab_title_0", R.layout.item_home_tab_title);
      sKeys.put("layout/item_list_clip_0", R.layout.item_list_clip);
      sKeys.put("layout/item_source_0", R.layout.item_source);
      sKeys.put("layout/item_tab_live_0", R.layout.item_tab_live);
      sKeys.put("layout/item_video_recommend_0", R.layout.item_video_recommend);
      sKeys.put("layout/item_video_recommend_p_0", R.layout.item_video_recommend_p);
      sKeys.put("layout/layout_me_header_0", R.layout.layout_me_header);
      sKeys.put("layout/layout_me_toolbar_0", R.layout.layout_me_toolbar);
      sKeys.put("layout/view_video_info_0", R.layout.view_video_info);
      sKeys.put("layout/view_video_recommend_0", R.layout.view_video_recommend);
    }
  }
}

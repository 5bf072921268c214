package com.sollano.common.ad.andienceNetwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.sollano.common.R;
import com.sollano.common.ad.OnAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Audience Network native layouts into a container; each method appends a new child, so the
 * caller must clear the container first or layouts stack up.
 */
public class AndienceNetworkViewTools {

    /**
     * ====================================================================================================
     * 创建 BannerAd 類型的 NativeAdLayout
     * ====================================================================================================
     **/
    public static NativeAdLayout getBannerAdView(ViewGroup view, final Ad ad) {
        // Unregister last ad
        NativeBannerAd nativeBannerAd = (NativeBannerAd) ad;
        // The cast fails with ClassCastException unless the ad is a NativeBannerAd; a NativeAd
        // must go through the image or video builders.
        nativeBannerAd.unregisterView();

        // Add adView to your view hierarchy
        Context mContext = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.audience_banner_ad_unit, view, false);
        view.addView(adView);

        // Create a AdOptionsView with the banner ad specified.
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeBannerAd, adView, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Get the ad choices container and add the AdOptionsView in it.
        FrameLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Clears the choices container so the options view appears once even if the layout is
        // reused.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        // Create native UI using the ad metadata.
        // Set the Text.
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row width stays fixed with
        // or without a call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create list of clickable views
        // The List of ClickableViews is passed to the registerViewForInteraction method to enable interaction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(sponsoredLabel);
        clickableViews.add(adSocialContext);

        // The icon view is passed both as the icon and in the clickable list, so tapping the icon
        // also counts as a click.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

        return adView;
    }

    /**
     * ====================================================================================================
     * 創建 ImageAd 類型的 NativeAdLayout
     * ====================================================================================================
     **/
    public static NativeAdLayout getImageAdView(ViewGroup view, final Ad ad) {
        // Unregister last ad
        NativeAd nativeAd = (NativeAd) ad;
        // Expects a NativeAd; a NativeBannerAd here throws ClassCastException.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        Context mContext = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.audicen_ad_image, view, false);
        view.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        // Index 0 places the options icon before any views the layout already holds in this
        // container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        // Setting the Text
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views.
        // The list of views is passed to the registerViewForInteraction method to enable interaction.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is clickable; title, body and media do not open the ad.
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        return adView;
    }

    /**
     * ====================================================================================================
     * 創建 VideoAd 類型的 NativeAdLayout
     * ====================================================================================================
     **/

    public static NativeAdLayout getVideoAdView(ViewGroup view, final Ad ad, final OnAdLoadCallback callback) {
        // Unregister last ad
        NativeAd nativeAd = (NativeAd) ad;
        nativeAd.unregisterView();
        // Add adView to your view hierarchy
        Context mContext = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.audience_ad_video, view, false);
        view.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        MediaView videoView = adView.findViewById(R.id.native_ad_media);
        // Completion of the video calls the callback's onAdClose, so the caller hides the slot
        // once playback ends.
        videoView.setListener(new OnMediaAdCompleteListener(callback));
        // Setting the Text
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views.
        // The list of views is passed to the registerViewForInteraction method to enable interaction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, videoView, nativeAdIcon, clickableViews);
        return adView;
    }
}

package com.sollano.common.ad.admob

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.sollano.common.R

/**
 * Builds AdMob native ad views into a container: a banner row, a list item or a video slot. Each
 * call appends a new child, so the caller clears the container first.
 */
object AdmobViewTools {

    fun showBannerAd(adRoot: ViewGroup, ad: UnifiedNativeAd) {
        showAd(adRoot, ad, R.layout.admob_ad_banner)
    }

    fun showListAd(adRoot: ViewGroup, ad: UnifiedNativeAd) {
        showAd(adRoot, ad, R.layout.admob_ad_list)
    }

    fun showVideoAd(adRoot: ViewGroup, ad: UnifiedNativeAd) {
        showAd(adRoot, ad, R.layout.admob_ad_video)
    }

    /**
     * Inflates the layout (a UnifiedNativeAdView), fills in the ad's assets, hides the views of
     * the assets the ad has not got, and registers the views with the ad.
     */
    private fun showAd(adRoot: ViewGroup, ad: UnifiedNativeAd, layoutId: Int) {
        val adView = LayoutInflater.from(adRoot.context).inflate(layoutId, adRoot, false) as UnifiedNativeAdView

        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        if (headline != null) {
            headline.text = ad.headline
            adView.headlineView = headline
        }

        val body = adView.findViewById<TextView>(R.id.ad_body)
        if (body != null) {
            body.text = ad.body
            body.visibility = if (ad.body == null) View.INVISIBLE else View.VISIBLE
            adView.bodyView = body
        }

        val icon = adView.findViewById<ImageView>(R.id.ad_icon)
        if (icon != null) {
            if (ad.icon == null) {
                icon.visibility = View.GONE
            } else {
                icon.setImageDrawable(ad.icon.drawable)
                icon.visibility = View.VISIBLE
            }
            adView.iconView = icon
        }

        val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)
        if (callToAction != null) {
            callToAction.text = ad.callToAction
            callToAction.visibility = if (ad.callToAction == null) View.INVISIBLE else View.VISIBLE
            adView.callToActionView = callToAction
        }

        val media = adView.findViewById<MediaView>(R.id.ad_media)
        if (media != null) {
            adView.mediaView = media
        }

        adView.setNativeAd(ad)
        adRoot.addView(adView)
    }
}

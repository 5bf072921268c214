/*
 * Static binding adapters reached through the banner_url, home_item_url and grid2_textColor layout
 * attributes. The two URL adapters hand the view and URL to the shared image loader, and the third
 * picks one of two color resources.
 */
package com.sollano.main.mvvm;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.common.tools.ImageUtils;
import com.sollano.main.R;

public class BindingAdapterUtils {

    @BindingAdapter("banner_url")
    public static void setBannerImageUrl(ImageView imageView, String url) {
        ImageUtils.INSTANCE.loadImageBanner(imageView, url);
    }

    @BindingAdapter("home_item_url")
    public static void setHomeItemImageUrl(ImageView imageView, String url) {
        ImageUtils.INSTANCE.loadImageHomeGrid(imageView, url);
    }

    @BindingAdapter("grid2_textColor")
    public static void setHomeGridTextColor(TextView textView, boolean hasUpdate){
        int colorRes = hasUpdate ? R.color.cFF6D2F : R.color.cFFFFFF;

        // Resources.getColor turns the resource id into a color value, and that value is applied
        // to the text.
        textView.setTextColor(textView.getResources().getColor(colorRes));
    }

}

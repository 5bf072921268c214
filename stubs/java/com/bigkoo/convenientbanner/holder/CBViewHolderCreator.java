/*
 * Stand-in for CBViewHolderCreator of ConvenientBanner (com.bigkoo:convenientbanner), which is not
 * served here. Names the page layout and wraps an inflated page in a Holder.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}

/*
 * Stand-in for OnItemClickListener of ConvenientBanner (com.bigkoo:convenientbanner), which is not
 * served here. Told the data position of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

/*
 * Stand-in for Holder of ConvenientBanner (com.bigkoo:convenientbanner), which is not served here.
 * One banner page: initView finds the page's views once, updateUI fills them with a data item.
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}

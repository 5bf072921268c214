/*
 * A relative-layout toolbar that inflates its own layout and exposes a back area, a title and an
 * optional menu text. Callers set the title, show or hide the menu, and attach a menu click
 * listener. They can also opt in to back navigation, which forwards a click on the back area to
 * the hosting Activity's onBackPressed.
 */
package com.sollano.download.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.download.R;

public class ToolbarView extends RelativeLayout {

    private View layoutBack;
    private TextView tvMenu;
    private TextView tvTitle;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view makes the inflated children its descendants, so the findViewById
        // calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.dl_view_toolbar, this, true);
        layoutBack = findViewById(R.id.layoutBack);
        tvMenu = findViewById(R.id.tvMenu);
        tvTitle = findViewById(R.id.tv_toolbar);
    }

    public void setDisplayHomeAsUpEnabled(boolean isHomeAsUpEnabled) {
        // Passing false sets nothing and does not remove a listener set by an earlier true call.
        if (isHomeAsUpEnabled) layoutBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the view's context is an Activity; any other context makes this cast
                // throw.
                Activity acc = (Activity) getContext();
                if (acc != null) {
                    acc.onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMenuTitle(String title) {
        if (tvMenu.getVisibility() != VISIBLE) {
            tvMenu.setVisibility(VISIBLE);
        }
        tvMenu.setText(title);
    }

    public String getMenuText() {
        return tvMenu.getText().toString();
    }

    public void hideMenuTitle() {
        if (tvMenu.getVisibility() != GONE) {
            tvMenu.setVisibility(GONE);
        }
    }

    public void setMenuListener(OnClickListener listener) {
        tvMenu.setOnClickListener(listener);
    }

}

/*
 * Exposes the single WebView of activity_web_play and offers static inflate and bind factories
 * that return the binding through ViewDataBinding. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it
 * explicitly.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.main.R;

public abstract class ActivityWebPlayBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Subclasses pass the WebView found in the layout; the field is final, so it cannot be
     * replaced after construction.
     */
    protected ActivityWebPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWebPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_play, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebPlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the layout's root is returned unattached for
        // the caller to add.
        return (ActivityWebPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_play, null, false, bindingComponent);
    }

    public static ActivityWebPlayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebPlayBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Works on a view already inflated from activity_web_play; the cast assumes that layout.
        return (ActivityWebPlayBinding)bind(bindingComponent, view, R.layout.activity_web_play);
    }
}

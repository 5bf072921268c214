/*
 * Exposes the adRoot RelativeLayout of activity_splash and supplies static inflate and bind
 * factories that produce the concrete subclass through ViewDataBinding. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take an explicit component.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.main.R;

public abstract class ActivitySplashBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout adRoot;
    /**
     * adRoot is the only view a subclass supplies; _localFieldCount is passed to the base class
     * unchanged.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout adRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adRoot = adRoot;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
    }

    public static ActivitySplashBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds views that already exist instead of inflating new ones; the cast assumes the view
        // came from activity_splash.
        return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
    }
}

/*
 * Holds six views of R.layout.activity_register_main as public final fields, assigned once by the
 * protected constructor that subclasses call with views already cast to their types. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal, and bind wraps an existing
 * one. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.me.R;

public abstract class ActivityRegisterMainBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailEt;
    @NonNull
    public final ImageView headImageIv;
    @NonNull
    public final TextView loginBt;
    /**
     * Here the eye view is an ImageView, so unlike a CheckBox it has no checked state of its own.
     */
    @NonNull
    public final ImageView loginEyeIv;
    @NonNull
    public final EditText pwdEt;
    @NonNull
    public final ImageView pwdImageIv;
    protected ActivityRegisterMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText emailEt
        , ImageView headImageIv
        , TextView loginBt
        , ImageView loginEyeIv
        , EditText pwdEt
        , ImageView pwdImageIv
    ) {
        // _localFieldCount is handed to the base class, which sizes its observed-field tracking
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEt = emailEt;
        this.headImageIv = headImageIv;
        this.loginBt = loginBt;
        this.loginEyeIv = loginEyeIv;
        this.pwdEt = pwdEt;
        this.pwdImageIv = pwdImageIv;
    }

    @NonNull
    public static ActivityRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to a non-null root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityRegisterMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal for R.layout.activity_register_main to this abstract
        // type.
        return (ActivityRegisterMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_main, null, false, bindingComponent);
    }
    public static ActivityRegisterMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterMainBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // view must be the root of a tree from R.layout.activity_register_main, since that layout
        // id keys the lookup.
        return (ActivityRegisterMainBinding)bind(bindingComponent, view, R.layout.activity_register_main);
    }
}

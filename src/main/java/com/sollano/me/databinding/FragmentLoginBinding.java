/*
 * Holds the login screen's six views as final fields and supplies the static inflate and bind
 * entry points for R.layout.fragment_login. The non-deprecated overloads fill in DataBindingUtil's
 * default component and delegate to the Object-typed forms. Those call
 * ViewDataBinding.inflateInternal or bind and cast the result, and the concrete subclass sets the
 * fields through the protected constructor.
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

/**
 * Typed holder for R.layout.fragment_login: the email and password rows, the login button and the
 * forgotten-password link. The included title is kept by FragmentLoginBindingImpl only.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailEt;
    @NonNull
    public final ImageView headImageIv;
    @NonNull
    public final TextView loginBt;
    @NonNull
    public final TextView loginForgetTv;
    @NonNull
    public final EditText pwdEt;
    @NonNull
    public final ImageView pwdImageIv;

    /**
     * Order is alphabetical by field name. emailEt and pwdEt are both EditText, and headImageIv
     * and pwdImageIv are both ImageView, so swapping either pair in a subclass call compiles but
     * binds the wrong view.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText emailEt
        , ImageView headImageIv
        , TextView loginBt
        , TextView loginForgetTv
        , EditText pwdEt
        , ImageView pwdImageIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEt = emailEt;
        this.headImageIv = headImageIv;
        this.loginBt = loginBt;
        this.loginForgetTv = loginForgetTv;
        this.pwdEt = pwdEt;
        this.pwdImageIv = pwdImageIv;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Null parent and false: the root is returned unattached, for the caller to add.
        return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast throws ClassCastException when the view was inflated from another layout.
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
}

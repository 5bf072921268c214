/*
 * Exposes eight views of R.layout.activity_login as public final fields assigned once by the
 * protected constructor, among them two EditText fields and several image and text views. Static
 * inflate overloads build a new tree through ViewDataBinding.inflateInternal, and bind wraps an
 * existing one. The short overloads add DataBindingUtil's default component and pass the call to
 * the deprecated overloads that carry it out.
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

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;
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
    @NonNull
    public final TextView rightTv;
    /**
     * Views arrive as arguments already cast to their types; this class does no lookup of its own.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , EditText emailEt
        , ImageView headImageIv
        , TextView loginBt
        , TextView loginForgetTv
        , EditText pwdEt
        , ImageView pwdImageIv
        , TextView rightTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.emailEt = emailEt;
        this.headImageIv = headImageIv;
        this.loginBt = loginBt;
        this.loginForgetTv = loginForgetTv;
        this.pwdEt = pwdEt;
        this.pwdImageIv = pwdImageIv;
        this.rightTv = rightTv;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when root is null, nothing is attached, whatever
        // attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null root with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_login detached and casts the result to this abstract type.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a view already inflated from R.layout.activity_login, so no new views are created.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}

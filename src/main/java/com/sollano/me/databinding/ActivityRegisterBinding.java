/*
 * Gives typed access to eight views of R.layout.activity_register as public final fields set once
 * in the protected constructor, including a CheckBox and two EditText fields. New trees come from
 * the inflate overloads through ViewDataBinding.inflateInternal, and existing trees go through
 * bind. The overloads without a component use DataBindingUtil's default and delegate to the
 * deprecated ones that hold the actual call.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.me.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;
    @NonNull
    public final EditText emailEt;
    @NonNull
    public final ImageView headImageIv;
    /**
     * Unlike the nearby image views, this view is a CheckBox and carries a checked state.
     */
    @NonNull
    public final CheckBox loginEyeIv;
    @NonNull
    public final EditText pwdEt;
    @NonNull
    public final ImageView pwdImageIv;
    @NonNull
    public final TextView registerBt;
    @NonNull
    public final TextView rightTv;
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , EditText emailEt
        , ImageView headImageIv
        , CheckBox loginEyeIv
        , EditText pwdEt
        , ImageView pwdImageIv
        , TextView registerBt
        , TextView rightTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.emailEt = emailEt;
        this.headImageIv = headImageIv;
        this.loginEyeIv = loginEyeIv;
        this.pwdEt = pwdEt;
        this.pwdImageIv = pwdImageIv;
        this.registerBt = registerBt;
        this.rightTv = rightTv;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component variant; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the binding returned for R.layout.activity_register to this abstract type.
        return (ActivityRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with a null root and attachToRoot false, so the tree stays unattached.
        return (ActivityRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, bindingComponent);
    }
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Binds a view already inflated from R.layout.activity_register instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}

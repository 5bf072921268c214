/*
 * Login-area base fragment that returns null from BaseFragment's createBinding() hook.
 * RegisterFragment instead inflates its binding in onCreateView().
 */
package com.sollano.me.login;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollano.common.base.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseLogFragment extends BaseFragment {
    @NotNull
    @Override
    protected ViewDataBinding createBinding(@Nullable LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }
}

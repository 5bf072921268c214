/*
 * Fragment that inflates R.layout.fragment_login through DataBindingUtil in onCreateView(), keeps
 * the resulting FragmentLoginBinding, and returns its root view. getInstance() hands out one
 * shared instance held in a static field.
 */
package com.sollano.me.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.me.R;
import com.sollano.me.databinding.FragmentLoginBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RegisterFragment extends BaseLogFragment {
    private FragmentLoginBinding binding;
    private static RegisterFragment loginFragment = null;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return binding.getRoot();
    }

    public static RegisterFragment getInstance() {
        // The instance is created on the first call only, and every later call returns that same
        // object.
        if (loginFragment == null) {
            loginFragment = new RegisterFragment();
        }
        return loginFragment;
    }
}

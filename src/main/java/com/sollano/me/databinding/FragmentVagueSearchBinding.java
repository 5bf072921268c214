/*
 * Binds R.layout.fragment_vague_search to a single public RecyclerView field. The static inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and forward
 * to the component-taking versions, which create the binding through ViewDataBinding. A subclass
 * supplies the RecyclerView through the protected constructor.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.me.R;

public abstract class FragmentVagueSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView vagueRc;

  protected FragmentVagueSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView vagueRc) {
    // The parent constructor keeps the component and root view; the shown subclass passes a local
    // field count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.vagueRc = vagueRc;
  }

  @NonNull
  public static FragmentVagueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater, root, attachToRoot)}*/
@Deprecated
  @NonNull
  public static FragmentVagueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the base binding type, hence the cast to this class.
    return (FragmentVagueSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vague_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVagueSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater)}*/
@Deprecated
  @NonNull
  public static FragmentVagueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not attached to any
    // view group.
    return (FragmentVagueSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vague_search, null, false, component);
  }

  public static FragmentVagueSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated use {@link #bind(view)} */
@Deprecated
  public static FragmentVagueSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout; the default-component overload routes
    // here.
    return (FragmentVagueSearchBinding)bind(component, view, R.layout.fragment_vague_search);
  }
}

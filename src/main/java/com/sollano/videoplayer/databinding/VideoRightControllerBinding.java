/*
 * Typed binding for the video_right_controller layout, exposing its root LinearLayout, a
 * RadioGroup and a TextView as final fields. Inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and those without a component fetch
 * DataBindingUtil's default first. The bind overloads wrap an existing view. The concrete subclass
 * extracts the three views from its mapped array and passes them to the constructor in a fixed
 * order: root, group, title.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollano.videoplayer.R;

public abstract class VideoRightControllerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final RadioGroup rg;
    @NonNull
    public final TextView title;

    /**
     * Parameter order is layout2, group, title, so callers must pass the group before the title
     * even though the title has the lower slot.
     */
    protected VideoRightControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout2, RadioGroup group, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout2 = layout2;
        // The parameter named group is stored in rg.
        this.rg = group;
        this.title = title;
    }

    @NonNull
    public static VideoRightControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. root and attachToRoot follow LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoRightControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VideoRightControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_right_controller, root, attachToRoot, component);
    }

    @NonNull
    public static VideoRightControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoRightControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached result: no parent, not attached.
        return (VideoRightControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_right_controller, null, false, component);
    }

    public static VideoRightControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoRightControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from video_right_controller.
        return (VideoRightControllerBinding) bind(component, view, R.layout.video_right_controller);
    }
}

/*
 * Binds R.layout.activity_register_main, which includes R.layout.layout_login_title, so the work
 * is split between this binding and a contained LayoutLoginTitleBinding. mapBindings places the
 * root in slot 0, the included binding in slot 1 and six views in slots 2 to 7. State operations
 * also reach the child: invalidateAll and setLifecycleOwner pass through, hasPendingBindings asks
 * the child too, and executeBindings runs the child's bindings after clearing its own flags.
 */
package com.sollano.me.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.me.R;

public class ActivityRegisterMainBindingImpl extends ActivityRegisterMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(8) matches the 8 slots given to mapBindings; setIncludes says the view
        // in slot 0 holds the include tagged layout_login_title, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login_title"},
            new int[] {1},
            new int[] {R.layout.layout_login_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_image_iv, 2);
        sViewsWithIds.put(R.id.email_et, 3);
        sViewsWithIds.put(R.id.pwd_image_iv, 4);
        sViewsWithIds.put(R.id.pwd_et, 5);
        sViewsWithIds.put(R.id.login_eye_iv, 6);
        sViewsWithIds.put(R.id.login_bt, 7);
    }
    // views
    @Nullable
    private final LayoutLoginTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityRegisterMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots, indexes 0 to 7, and slot 1 receives the included binding rather than a
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (EditText) bindings[5]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LayoutLoginTitleBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too; otherwise its views would not rebind along with this
        // layout.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forwarding, the included binding would have no lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

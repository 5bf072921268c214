/*
 * Binds R.layout.activity_login by locating its views through mapBindings and handing them to the
 * fields of ActivityLoginBinding. A single dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. No variables
 * or observables are bound, so the remaining overrides accept input without effect.
 */
package com.sollano.me.databinding;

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

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a slot in the bindings array; slots 1 to 8 are views, and slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.right_tv, 2);
        sViewsWithIds.put(R.id.head_image_iv, 3);
        sViewsWithIds.put(R.id.email_et, 4);
        sViewsWithIds.put(R.id.pwd_image_iv, 5);
        sViewsWithIds.put(R.id.pwd_et, 6);
        sViewsWithIds.put(R.id.login_bt, 7);
        sViewsWithIds.put(R.id.login_forget_tv, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots cover indexes 0 through 8, so the count must exceed the largest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes are mapped to parameter positions here: login_bt sits in slot 7, so
        // bindings[7] is cast to TextView and becomes loginBt.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (EditText) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            );
        // In this layout the root is a LinearLayout; its tag is cleared before setRootTag attaches
        // this binding to root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag ends as 1 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false because no observable field was registered; the local field count given to
        // the base class is 0.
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

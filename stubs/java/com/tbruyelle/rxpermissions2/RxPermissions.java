/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions), which is not served here.
 * request(permissions...) emits true when Android reports every permission granted: at once when
 * they already are (or below API 23, where they are granted at install), else after asking Android
 * through a headless fragment of the activity, whose permission result gives the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when all the permissions are granted, false when any is denied.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < 23 || isGranted(permissions)) {
                return Observable.just(true);
            }
            return fragment().request(permissions);
        });
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Asks Android for the permissions and hands each answer to the request that asked.
     */
    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        Observable<Boolean> request(final String[] permissions) {
            final int requestCode = nextRequestCode++;
            PublishSubject<Boolean> subject = PublishSubject.create();
            pending.put(requestCode, subject);
            return subject.doOnSubscribe(d -> requestPermissions(permissions, requestCode));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}

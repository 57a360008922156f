/*
 * isGranted checks one permission directly against the activity. The headless fragment is looked
 * up by TAG and added only if absent, and it holds one pending subject that its result callback
 * completes.
 */
package com.renleria.base.helper;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限请求：ensure(...) 把上游的每个事件换成“所请求的权限是否全部授予”。
 * 未授予的权限通过一个无界面的 Fragment 向系统申请，结果回来后发出。
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        // flatMap starts a request for each upstream item, so each emission yields one Boolean.
        return upstream -> upstream.flatMap(o -> request(permissions));
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Boolean> request(String... permissions) {
        // defer runs the permission check at subscription time rather than when ensure is built,
        // and subscribing on the main thread keeps the fragment transaction and permission request
        // there, where Android requires them.
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            // Nothing is asked of the system when every permission is already granted; otherwise
            // only the missing ones are requested.
            if (missing.isEmpty()) return Observable.just(true);
            PermissionsFragment fragment = fragment();
            PublishSubject<Boolean> result = PublishSubject.create();
            // The subject is set on the fragment before the request, so the result callback can
            // find it.
            fragment.pending = result;
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            return result.take(1);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNowAllowingStateLoss adds the fragment synchronously, so requestPermissions
            // can be called on it right away, even after the activity's state was saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** 接收系统权限申请结果的无界面 Fragment */
    public static class PermissionsFragment extends Fragment {
        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for another request code, or arriving with no pending request, are ignored.
            if (requestCode != REQUEST_CODE || pending == null) return;
            // An empty result array counts as denied; otherwise every permission must be granted,
            // so granted plus denied gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            // pending is cleared before emitting, so a repeated callback cannot emit twice.
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}

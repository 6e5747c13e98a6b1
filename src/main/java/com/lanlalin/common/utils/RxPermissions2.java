/*
 * Wraps a permission request in an Observable. request first checks the grants through
 * PermissionUtils and, if all are held, emits true at once. Otherwise it finds or adds a
 * PermissionFragment under one tag in the given fragment manager and passes it the permissions and
 * the emitter. The fragment calls requestPermissions once it is added, and its result callback
 * emits the combined answer and completes. The fragment keeps one pending emitter, so a second
 * request made before the first is answered replaces it.
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions and gives the answer as an Observable: true once every permission
 * is granted, false if any is refused. The request goes through a fragment without a view added to
 * the given activity or fragment.
 */
public class RxPermissions2 {

    private static final String TAG = "RxPermissions2";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions2(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions2(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(String... permissions) {
        // Nothing runs until subscription, and each subscription checks and asks again.
        return Observable.create(emitter -> {
            if (PermissionUtils.isAllGranted(context, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Looking the fragment up by tag reuses one fragment across calls instead of adding
            // another each time.
            PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                // The fragment is not added yet, so ask only stores the request here, and onCreate
                // sends it once the transaction has run.
                fragment.ask(permissions, emitter);
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, where commit would throw.
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            } else {
                fragment.ask(permissions, emitter);
            }
        });
    }

    /**
     * Asks once it is created, or at once when it is already; one request at a time.
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            this.permissions = permissions;
            this.emitter = emitter;
            // A fragment that is already attached asks at once; one still being added waits for
            // onCreate.
            if (isAdded()) {
                requestPending();
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only ask sets emitter, so a fragment the system recreates from saved state has no
            // pending request and asks nothing.
            if (emitter != null) {
                requestPending();
            }
        }

        @SuppressWarnings("deprecation")
        private void requestPending() {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Other request codes belong to other requests of the host. A null emitter means this
            // answer has already been delivered.
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            // The system returns empty arrays when the request is interrupted, and that case
            // counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // Clearing the field before emitting means a repeated callback finds emitter null and
            // cannot emit to a completed request.
            ObservableEmitter<Boolean> pending = emitter;
            emitter = null;
            pending.onNext(granted);
            pending.onComplete();
        }
    }
}

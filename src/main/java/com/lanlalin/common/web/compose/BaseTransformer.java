package com.lanlalin.common.web.compose;

import android.content.Context;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseTransformer {

    /**
     * Request on an io thread, result on the main thread; when the context is a lifecycle-aware
     * activity the stream ends on its DESTROY, so no callback reaches a closed screen.
     */
    public static <T> Observable.Transformer<T, T> applySchedulersAndBindEvent(final Context context) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (context instanceof ActivityLifecycleProvider) {
                    return scheduled.compose(((ActivityLifecycleProvider) context).<T>bindUntilEvent(ActivityEvent.DESTROY));
                }
                return scheduled;
            }
        };
    }

    /**
     * Request on an io thread, result on the main thread, with no lifecycle binding.
     */
    public static <T> Observable.Transformer<T, T> applyWebSchedulers(Context context) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

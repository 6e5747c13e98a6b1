/*
 * Requests decoration data for the signed-in account: whether dress resources need updating for a
 * given resource and engine version, and which decorations another user has in use. Each call
 * reads the user id and token from AccountCenter, runs on the IO scheduler and returns to the main
 * thread. A retry calls the same method again.
 */
package com.lanlalin.blockmaneditor.web.decorate;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.decorate.DecorationResourcesResponse;
import com.lanlalin.blockmaneditor.entity.decorate.DressItem;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.login.subscriber.ListResponseSubscriber;
import com.lanlalin.login.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DecorateService {

    /**
     * Shared by both methods; getApi supplies the IDecorateApi instance for each request.
     */
    private static final ApiUtil<IDecorateApi> decorateApi = new ApiUtil<>(IDecorateApi.class);
    public static void checkDressResource2(Context context, long resVersion, long engineVersion, OnResponseListener<DecorationResourcesResponse> listener) {
        // Because the retry re-enters this method, it re-reads the user id and token, so a retry
        // after a token change sends the new token.
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> checkDressResource2(context,resVersion, engineVersion, listener));
        decorateApi.getApi().checkDressResource(resVersion, engineVersion,
                AccountCenter.newInstance().userId.get(),
                AccountCenter.newInstance().token.get(),
                CommonHelper.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, command));
    }

    public static void fetchFriendUsingList(Context context, long otherId, OnResponseListener<List<DressItem>> listener){
        long userId = AccountCenter.newInstance().userId.get();
        String token = AccountCenter.newInstance().token.get();
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> fetchFriendUsingList(context, otherId, listener));
        // The context must implement ActivityLifecycleProvider or the cast throws
        // ClassCastException. Binding until DESTROY ends the subscription when that activity is
        // destroyed, so the listener gets no result afterward.
        decorateApi.getApi().friendUsingList(CommonHelper.getLanguage(), userId, token, otherId)
                .compose(((ActivityLifecycleProvider)context).<HttpResponse<List<DressItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListResponseSubscriber<>(listener, command));
    }
}

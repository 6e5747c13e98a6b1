/*
 * Static wrappers around IUserApi calls for security questions, verify settings, passwords,
 * profile update and registration. Each method first builds a ReplyCommand that calls the same
 * method again with the same arguments. It then subscribes a ResponseSubscriber that holds that
 * command, so an HTTP 401 leads to a token re-login and a fresh call. Three methods bind to the
 * DESTROY event only when the context is an ActivityLifecycleProvider, and otherwise run unbound.
 */
package com.lanlalin.login.web.http;

import android.content.Context;
import android.util.Log;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SystemHelper;
import com.lanlalin.common.web.compose.BaseTransformer;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.UserVerifyInfo;
import com.lanlalin.greendao.entity.UserVerifySettingsInfo;
import com.lanlalin.login.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserApiClient {

    /**
     * Single ApiUtil shared by every method, built with the one-argument constructor, with no
     * flavor choice as in LoginApiClient.
     */
    private static final ApiUtil<IUserApi> userApi = new ApiUtil<IUserApi>(IUserApi.class);

    /**
     * complete goes out as the complete query parameter; the language header is read from
     * CommonHelper.getLanguage() at call time.
     */
    public static void authUserQuestion2(Context context,
                                         Long userId,
                                         SecretQuestionInfo secretQuestionInfo,
                                         int complete,
                                         final OnResponseListener<UserVerifyInfo> listener) {
        // When ResponseSubscriber executes this after a 401 re-login, it runs authUserQuestion2
        // again with identical arguments.
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> authUserQuestion2(
                                context,
                                userId,
                                secretQuestionInfo,
                                complete,
                                listener));
        // Both branches send the same request; only the lifecycle binding differs, so the unbound
        // branch is not cancelled at DESTROY.
        if (context instanceof ActivityLifecycleProvider) {
            // retry(1) resubscribes once on any error before ResponseSubscriber sees it. A first
            // 401 or timeout is re-sent silently, and only a second failure reaches onError, which
            // may then re-login and run the command.
            userApi.getApi()
                    .authUserQuestion(CommonHelper.getLanguage(), userId, complete, secretQuestionInfo)
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new ResponseSubscriber(listener, command));
        } else {
            userApi.getApi()
                    .authUserQuestion(CommonHelper.getLanguage(), userId, complete, secretQuestionInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new ResponseSubscriber(listener, command));
        }
    }

    /**
     * Here userId is a String and goes out as the userId header, unlike the Long used by the other
     * calls.
     */
    public static void getVerifySettingsInfo(Context context,
                                             String userId,
                                             final OnResponseListener<UserVerifySettingsInfo> listener) {
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> getVerifySettingsInfo(context, userId, listener));
        // Same binding choice and single silent retry as authUserQuestion2.
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi()
                    .getUserVerifySettingsInfo(userId, CommonHelper.getLanguage())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new ResponseSubscriber(listener, command));
            Log.d("dh--", "http service 1");
        } else {
            userApi.getApi()
                    .getUserVerifySettingsInfo(userId, CommonHelper.getLanguage())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new ResponseSubscriber(listener, command));
            Log.d("dh--", "http service 2");
        }
    }

    /**
     * Password reset by secret-question key: userId header, new password as newPwd and key as
     * authCode; there is no retry(1), and the raw listener leaves results untyped.
     */
    public static void resetPassword(Context context, Long userId, String password, String secretKey, final OnResponseListener listener) {
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> resetPassword(context, userId, password, secretKey, listener));
        userApi.getApi()
                .resetPasswordBySecretQuestion(userId, password, secretKey)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, command));
    }

    /**
     * Sends the form with the Android ID, the app signature and the current AccountCenter user id
     * and token, all read at call time. There is no retry(1), so failures go straight to
     * ResponseSubscriber.
     */
    public static void setPassword3(Context context, SetPasswordForm setPasswordForm, final OnResponseListener listener) {
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> setPassword3(context, setPasswordForm, listener));
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi()
                    .setPassword(setPasswordForm, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context),
                            AccountCenter.newInstance().userId.get(),
                            AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber(listener, command));
        } else {
            userApi.getApi()
                    .setPassword(setPasswordForm, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context),
                            AccountCenter.newInstance().userId.get(),
                            AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber(listener, command));
        }
    }

    /**
     * Sends only headers: the current user id, the cached SystemHelper.getAaIdCache() value as
     * adid, the token and the fixed appType android. Scheduling comes from
     * BaseTransformer.applyWebSchedulers.
     */
    public static void updateUserInfo2(Context context, final OnResponseListener<User> responseListener) {
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        responseListener,
                        () -> updateUserInfo2(context, responseListener));
        userApi.getApi()
                .updateUserInfo(AccountCenter.newInstance().userId.get(),
                        SystemHelper.getAaIdCache(),
                        AccountCenter.newInstance().token.get(), "android")
                .compose(BaseTransformer.applyWebSchedulers(context))
                .subscribe(new ResponseSubscriber(responseListener, command));
    }

    /**
     * Registers the given User with the stored user id and token; explicit subscribeOn and
     * observeOn are chained after applySchedulersAndBindEvent.
     */
    public static void registerUser(Context context, User user, final OnResponseListener<User> listener) {
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> registerUser(context, user, listener));
        userApi.getApi()
                .userRegister(user, AccountCenter.newInstance().userId.get(),
                        AccountCenter.newInstance().token.get())
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, command));
    }
}

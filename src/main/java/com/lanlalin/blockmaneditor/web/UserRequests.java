/*
 * Issues the user account requests declared in IUserApi and routes each result to an
 * OnResponseListener. Most methods follow one pattern: build a retry command whose action calls
 * the same method again with the same arguments, and read userId and token from AccountCenter.
 * They then bind the Observable to the Activity lifecycle when the context allows it, run the call
 * on the io scheduler and deliver it on the Android main thread. Last, they subscribe with a
 * ResponseSubscriber holding the listener and retry command. The exceptions are changeUserInfo2's
 * automatic retries, the unbound payment queries, getTestUserList2's BaseTransformer path and
 * resetPassword2.
 */
package com.lanlalin.blockmaneditor.web;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.PersonConfigInfo;
import com.lanlalin.blockmaneditor.entity.PersonalIncomeResponse;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.web.compose.BaseTransformer;
import com.lanlalin.greendao.entity.ChangePasswordForm;
import com.lanlalin.greendao.entity.EmailBindForm;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.VerifyEmailForm;
import com.lanlalin.login.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRequests {

    /**
     * Shared by every method here, and each request calls getApi() on it again.
     */
    private static final ApiUtil<IUserApi> userApi = new ApiUtil<>(IUserApi.class);

    public static void bindEmail2(Context context, EmailBindForm emailBindForm, OnResponseListener responseListener) {
        // Because the retry action re-enters this method, a retry reads userId and token from
        // AccountCenter again and builds a new chain instead of resubscribing the old one.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> bindEmail2(context, emailBindForm, responseListener));
        // When the context is an ActivityLifecycleProvider, the request is dropped on DESTROY, so the listener gets no
        // callback after the screen is gone. Any other context gets no lifecycle binding.
        if (context instanceof ActivityLifecycleProvider) {
            // The two branches differ only by the bindUntilEvent compose, so any change to the
            // request arguments must be made in both.
            userApi.getApi().bindEmail(emailBindForm, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().bindEmail(emailBindForm, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    /**
     * Same pattern as bindEmail2, with automatic retries that run before the manual retry command
     * is ever offered.
     */
    public static void changeUserInfo(Context context, User user, OnResponseListener<User> requestListListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(requestListListener, () -> changeUserInfo(context, user, requestListListener));
        if (context instanceof ActivityLifecycleProvider) {
            // The language header is read from CommonHelper each time this method runs.
            userApi.getApi().changeInfo(user, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), CommonHelper.getLanguage())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(2)
                    .subscribe(new ResponseSubscriber<>(requestListListener, retryCommand));
        } else {
            userApi.getApi().changeInfo(user, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), CommonHelper.getLanguage())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(2)
                    .subscribe(new ResponseSubscriber<>(requestListListener, retryCommand));
        }
    }

    /**
     * No lifecycle binding in either case; the context is only captured by the retry action, so
     * nothing here stops delivery to the listener when a screen goes away.
     */
    public static void  getPersonConfigInfo2(Context context, OnResponseListener<PersonConfigInfo> requestListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(requestListener, () -> getPersonConfigInfo2(context, requestListener));
        userApi.getApi().getPersonConfigInfo(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(requestListener, retryCommand));
    }

    /**
     * Same unbound shape as getPersonConfigInfo2, but subscribed with CheckNetworkSubscriber, the
     * only request in this class that uses it.
     */
    public static void getPersonalIncome2(Context context, OnResponseListener<PersonalIncomeResponse> requestListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(requestListener, () -> getPersonalIncome2(context, requestListener));
        userApi.getApi().getPersonalIncome(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber<>(requestListener, retryCommand));
    }

    public static void getTestUserList2(Context context, OnResponseListener<List<Long>> listener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getTestUserList2(context, listener));
        // This binds to the context through BaseTransformer rather than through the ActivityLifecycleProvider check used
        // elsewhere.
        userApi.getApi().getTestUserList()
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new ResponseSubscriber<>(listener, retryCommand));
    }

    /**
     * Same structure as bindEmail2, carrying the password change form.
     */
    public static void modifyPassword2(Context context, ChangePasswordForm changePasswordForm, OnResponseListener responseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> modifyPassword2(context, changePasswordForm, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi().modifyPassword(changePasswordForm, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().modifyPassword(changePasswordForm, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    /**
     * Precondition: context must be an ActivityLifecycleProvider, or the cast throws. This request has no retry command
     * and uses a plain HttpSubscriber.
     */
    public static void resetPassword2(Context context, String email, OnResponseListener responseListener) {
        // No userId or token is read, matching the header-less resetPassword endpoint.
        userApi.getApi().resetPassword(email)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(responseListener));
    }

    /**
     * The email goes to IUserApi.sendEmailCode as a query parameter, whereas sendEmailVerifyCode2
     * puts it in the URL path.
     */
    public static void sendEmailCode2(Context context, String email, OnResponseListener responseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> sendEmailCode2(context, email, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi().sendEmailCode(email, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().sendEmailCode(email, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    /**
     * The email fills the {email} path segment of the verify URL; otherwise identical to
     * sendEmailCode2.
     */
    public static void sendEmailVerifyCode2(Context context, String email, OnResponseListener responseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> sendEmailVerifyCode2(context, email, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi().sendEmailVerifyCode(email, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().sendEmailVerifyCode(email, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    /**
     * Also reads the Android id and the app signature from the context on every attempt, because
     * the set-password call sends them as headers.
     */
    public static void setPassword2(Context context, SetPasswordForm setPasswordForm, OnResponseListener responseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> setPassword2(context, setPasswordForm, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            userApi.getApi().setPassword(setPasswordForm, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context), AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().setPassword(setPasswordForm, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context), AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    /**
     * fileName serves as both the multipart filename and the fileName query parameter.
     */
    public static void uploadIcon2(Context context, File file, String fileName, OnResponseListener<String> responseListener) {
        // The part is named "file". OkHttp reads the file's bytes only when the request body is
        // written, so the file must still exist when the io thread sends it.
        MultipartBody.Part iconFile = MultipartBody.Part
                .createFormData("file", fileName,
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file));
        // A retry calls uploadIcon2 again, which builds a new part from the same file rather than
        // reusing this one.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> uploadIcon2(context, file, fileName, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            // The fileType query is always "jpg", whatever the file's actual type.
            userApi.getApi().uploadIcon(fileName, "jpg", iconFile, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), CommonHelper.getLanguage())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().uploadIcon(fileName, "jpg", iconFile, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), CommonHelper.getLanguage())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }

    public static void verifyEmail2(Context context, VerifyEmailForm verifyEmailForm, OnResponseListener responseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(responseListener, () -> verifyEmail2(context, verifyEmailForm, responseListener));
        if (context instanceof ActivityLifecycleProvider) {
            // Argument order follows IUserApi.verifyEmail, where the form comes after userId and
            // token.
            userApi.getApi().verifyEmail(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), verifyEmailForm)
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        } else {
            userApi.getApi().verifyEmail(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), verifyEmailForm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(responseListener, retryCommand));
        }
    }
}

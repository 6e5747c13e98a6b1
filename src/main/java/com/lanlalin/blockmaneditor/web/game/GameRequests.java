/*
 * Static helpers send the logged-in account's requests to the game backend and deliver each result
 * to an OnResponseListener on the Android main thread. Most methods follow one pattern. They build
 * a retry command that re-enters the same method, call an IGameApi endpoint with the account's
 * user id and token, the language, fixed constants, the engine version and the app version, run
 * the call on the IO scheduler, and subscribe a ResponseSubscriber or CheckNetworkSubscriber. User
 * id and token are read from AccountCenter at call time, so a retry reads them again. The two
 * mini-game dispatch methods instead send a parameter map to a dispatch host named by an earlier
 * response, bind to the activity lifecycle, retry with a delay, and copy URL, signature and
 * timestamp into the Dispatch before the listener sees it.
 */
package com.lanlalin.blockmaneditor.web.game;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.entity.AccountInfo;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.entity.AppreciateResponse;
import com.lanlalin.blockmaneditor.entity.DataResponseMap;
import com.lanlalin.blockmaneditor.entity.DeleteResponse;
import com.lanlalin.blockmaneditor.entity.ExcellentGameConfig;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.entity.FcmRequestBody;
import com.lanlalin.blockmaneditor.entity.FileUploadRequest;
import com.lanlalin.blockmaneditor.entity.FileUploadResponse;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameCreateResponse;
import com.lanlalin.blockmaneditor.entity.GameIdsBody;
import com.lanlalin.blockmaneditor.entity.GameOwnerExtraInfo;
import com.lanlalin.blockmaneditor.entity.GamePatchResponse;
import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.entity.IncomeDetailItem;
import com.lanlalin.blockmaneditor.entity.ModelSet;
import com.lanlalin.blockmaneditor.entity.SysBasicInfo;
import com.lanlalin.blockmaneditor.entity.TestGameCreateRequest;
import com.lanlalin.blockmaneditor.entity.TestGameCreateResponse;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.mail.MailPageData;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.blockmaneditor.web.CheckNetworkSubscriber;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.base.web.RetryWithDelay;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;
import com.lanlalin.login.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Has no instance state: every member is static, and the two fields are set once when the class is
 * loaded.
 */
public class GameRequests {

    /**
     * Read once from EngineEnv.v2() when the class loads, then narrowed to int by the cast. Every
     * request in this class sends this same value, so a later change in the engine's reported
     * version is not seen here.
     */
    private static final int engineVersion = (int) EngineEnv.v2().getEngineVersion();
    /**
     * Shared wrapper around the IGameApi service, which most methods reach through getApi().
     * requestFileUploadUrl and the two dispatch methods build their own service instances against
     * other base URLs.
     */
    private static final ApiUtil<IGameApi> gameApi = new ApiUtil<>(IGameApi.class);

    /**
     * 查询线上余额
     *
     * @param context
     * @param listener
     */
    public static void getAvailableAmount2(Context context, OnResponseListener<AccountInfo> listener) {
        // HttpUtils.getRetryCommand pairs the listener with a lambda that calls this method again
        // with the same context and listener. Running the command repeats the whole request,
        // including fresh reads of user id and token.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getAvailableAmount2(context, listener));
        // Retrofit binds arguments by position. The order used here (user id, token, language
        // twice, 4, engineVersion, "ZH", app version) must match the IGameApi method's parameter
        // list, and the same leading order recurs in every endpoint of this class.
        gameApi.getApi().getAvailableAmount(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    /**
     * Sends the device's Firebase Cloud Messaging token for the current user. The raw
     * OnResponseListener means the listener is not typed to any response body.
     */
    public static void uploadFirebaseToken(String firebaseToken, OnResponseListener listener) {
        // The body carries the user id beside the token, so the user id reaches the server twice:
        // in the common leading arguments and inside the JSON body.
        FcmRequestBody body = new FcmRequestBody(AccountCenter.newInstance().userId.get(), firebaseToken);
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> uploadFirebaseToken(firebaseToken, listener));
        // Unlike getAvailableAmount2, the result goes through CheckNetworkSubscriber. The retry
        // lambda re-creates the FcmRequestBody on each attempt because it re-enters the whole
        // method.
        gameApi.getApi().postFirebaseToken(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , body
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }

    /**
     * 删除游戏
     *
     * @param gameId game id
     */
    public static void deleteMyGame2(String gameId, OnResponseListener<DeleteResponse> listener) {
        // The retry command captures gameId, so a retry deletes the same game again.
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> deleteMyGame2(gameId, listener));

        // gameId is forwarded unchecked after the common arguments, so a null or empty id is sent
        // to the server as is and any error comes back through the listener.
        gameApi.getApi().deleteMyGame(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , gameId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, command));
    }

    /**
     * 游戏提交审核添加检验
     *
     * @param listener 回调
     */
    public static void getExcellentGameConfig2(OnResponseListener<ExcellentGameConfig> listener) {
        // The lambda takes only the listener, because this endpoint needs no request-specific
        // values beyond the common arguments.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getExcellentGameConfig2(listener));
        // The common arguments are the whole request here. The ExcellentGameConfig result is
        // delivered by CheckNetworkSubscriber on the main thread.
        gameApi.getApi().getExcellentGameConfig(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }

    /**
     * 游戏创建
     *
     * @param body 请求包体
     */
    public static void createGame(Context context, GameCreateRequest body, OnResponseListener<GameCreateResponse> listener) {
        // No retry command is built: ResponseSubscriber receives null in its place, so a failed
        // creation offers no automatic re-run and the caller must call createGame again.
        gameApi.getApi().postGameCreate(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, null));

    }


    /***
     * 获取精选游戏列表
     * @param context
     * @param page  页数
     * @param listener
     */
    public static void getExcellentGameList2(Context context, String desc, int page, int pageSize, int orderType, OnResponseListener<PageData<ExcellentGameItem>> listener) {
        // All five request values are captured by the retry lambda, so a retry asks for exactly
        // the same page, page size, order type and desc filter.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getExcellentGameList2(context, desc, page, pageSize, orderType, listener));
        // page, pageSize and orderType are forwarded unchanged. Whether pages start at 0 or 1, and
        // which orderType values exist, is decided by the server, not here.
        gameApi.getApi().getExcellentGameList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , desc
                , page
                , pageSize
                , orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }

    /**
     * Builds a test copy of a game on the server. gameId, the request body and the clone flag are
     * all replayed unchanged on retry.
     */
    public static void createTestGame(String gameId, boolean clone, TestGameCreateRequest request, OnResponseListener<TestGameCreateResponse> listener) {
        // The retry lambda re-sends the same TestGameCreateRequest instance, so changes made to it
        // before a retry runs are included.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> createTestGame(gameId, clone, request, listener));

        // The flag is converted before sending: clone=true sends 1 and clone=false sends 0. It is
        // the last argument, after the request body, matching the interface order.
        gameApi.getApi().postTestGameCreate(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , gameId
                , request
                , clone ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    /**
     * 获取上传文件服务器
     *
     * @param context
     * @param listener
     */
    public static void requestFileUploadUrl(Context context, FileUploadRequest request, OnResponseListener<FileUploadResponse> listener) {
        // The retry command here runs an action that only writes a log line. A retry triggered
        // through it does not repeat the upload-URL request.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, new Action0() {
            @Override
            public void call() {
                // The log text means "does nothing" and marks the retry as a deliberate no-op.
                Logger.i("call: 啥也不干");
            }
        });

        // A fresh HTTPS service is built against AppConfUtils.getBaseUrl() on each call. This
        // local variable shadows the static gameApi field, so the call below uses the new instance
        // and not the shared wrapper.
        IGameApi gameApi = RetrofitFactory.httpsCreate(AppConfUtils.getBaseUrl(), IGameApi.class);
        // The FileUploadRequest is sent after the common arguments, and the FileUploadResponse is
        // delivered through ResponseSubscriber.
        gameApi.getFileUploadUrl(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    /***
     * 转移用户持有buck 到线上用户
     * @param context
     * @param amount
     * @param listener
     */
    public static void transferGoldAmount(Context context, long amount, OnResponseListener listener) {

        // The retry lambda replays the same amount. Running it after a response that did reach the
        // server would send the transfer a second time.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> transferGoldAmount(context, amount, listener));
        // The logged-in user id is passed twice: once in the common arguments and once beside
        // amount as the transfer's own user argument. amount is forwarded unchecked, so zero or
        // negative values are left to the server to reject.
        gameApi.getApi().postTransferGoldAmount(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , AccountCenter.newInstance().userId.get(), amount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    /**
     * 游戏管理界面获取我的游戏列表
     *
     * @param context
     * @param listener
     */
    public static void getGameList2(Context context, OnResponseListener listener) {
        // Uses a raw listener, so the caller gets whatever body type IGameApi.getGameList
        // declares, without a compile-time check.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGameList2(context, listener));
        // Only the common arguments are sent; the server picks the games from the user id and
        // token.
        gameApi.getApi().getGameList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /**
     * The examGameId names the game whose author is appreciated. The same id is replayed on retry.
     */
    public static void appreciateAuthor(Context context, String examGameId, OnResponseListener<AppreciateResponse> listener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> appreciateAuthor(context, examGameId, listener));
        // Issued as an HTTP PUT according to the interface method name. The AppreciateResponse
        // goes through CheckNetworkSubscriber.
        gameApi.getApi().putAppreciateForAuthor(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , examGameId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }


    /**
     * 获取更新参数以及下载路径
     *
     * @param gameId
     * @param listener
     */
    public static void getGameResInfo2(String gameId, OnResponseListener<GamePatchResponse> listener) {
        // The retry lambda captures gameId so a retry fetches the same game's resource info.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGameResInfo2(gameId, listener));
        // Its GamePatchResponse result is the same type dispatchMiniGame takes as
        // dispatchResponse, where the dispatch URL, token, region, signature and timestamp are
        // read from it.
        gameApi.getApi().getGameResInfo(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));

    }


    /**
     * 查询自己所有游戏列表
     *
     * @param userId
     * @param listener
     */
    public static void queryGameInfoByOwnerId2(String userId, OnResponseListener<DataResponseMap<GameItem>> listener) {
        // The userId parameter is the owner being queried. It is separate from the logged-in user
        // id sent in the common arguments, so the two can differ.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> queryGameInfoByOwnerId2(userId, listener));
        // The queried userId goes after the common arguments. The DataResponseMap of GameItem is
        // delivered through ResponseSubscriber.
        gameApi.getApi().queryGameInfoByOwnerId(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /**
     * The context argument is only captured by the retry lambda; the request itself does not read
     * it.
     */
    public static void getGameSubjectList2(Context context, OnResponseListener<List<GameSubjectItem>> listener) {
        // The retry lambda re-enters this method with the same context and listener, so a retry
        // repeats the whole subject-list request.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGameSubjectList2(context, listener));
        // Returns a plain List of GameSubjectItem through CheckNetworkSubscriber, with no paging
        // arguments.
        gameApi.getApi().getGameSubjectList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }


    /**
     * 修改邮箱状态  已读 删除的状态
     *
     * @param context
     * @param mailId
     * @param status
     * @param listener
     */
    public static void updateMailStatus2(Context context, String mailId, int status, OnResponseListener<Object> listener) {
        // mailId and status are both replayed on retry, so a retry repeats the same status change
        // for the same mail.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> updateMailStatus2(context, mailId, status, listener));
        // status is an int forwarded unchanged; which values mean read or deleted is defined by
        // the server.
        gameApi.getApi().updateMailStatus(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , mailId
                , status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /**
     * 获取游戏类型 游戏模式列表
     *
     * @param listener
     */
    public static void getGameTypes2(OnResponseListener listener) {
        // Raw listener: the body type comes from IGameApi.getGameTypes and is not checked at
        // compile time.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGameTypes2(listener));
        // Sends only the common arguments; the game type and mode lists come back through
        // ResponseSubscriber.
        gameApi.getApi().getGameTypes(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 调用后台帮忙映射关系，通过当前传递过来的编辑器userId，得到精选库userId
     * @param requestBody
     * @param listener
     */
    public static void getGameUserMapping2(GameIdsBody requestBody, OnResponseListener<Map<String, Long>> listener) {
        // The same GameIdsBody instance is re-sent on retry.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGameUserMapping2(requestBody, listener));
        // The body goes after the common arguments. The result maps String keys to Long values,
        // giving the mapped user id for each key sent.
        gameApi.getApi().getGameUserMapping(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 获取buck 提现账号记录
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void getGoldTransferList2(Context context, int page, int pageSize, OnResponseListener<PageData<WithdrawRecordItem>> listener) {
        // page and pageSize are captured, so a retry asks for the same page of withdrawal records.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getGoldTransferList2(context, page, pageSize, listener));
        // The logged-in user id is sent again as the last argument, after page and pageSize, in
        // addition to the common arguments.
        gameApi.getApi().getGoldTransferList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , page
                , pageSize
                , AccountCenter.newInstance().userId.get()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }

    /***
     * 获取线上的邮箱 内容
     * @param context
     * @param page
     * @param pageSize
     * @param type
     * @param listener
     */
    public static void getMailList2(Context context, int page, int pageSize, int type, OnResponseListener<MailPageData> listener) {
        // All three of page, pageSize and type are captured, so a retry repeats the same mailbox
        // page.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getMailList2(context, page, pageSize, type, listener));
        // type picks which mail list the server returns. Its values are server-defined and
        // forwarded as is, as the third query value after page and pageSize.
        gameApi.getApi().getMailList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , page
                , pageSize
                , type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 获取邮箱未读
     * @param context
     * @param listener
     */
    public static void getMailUnread2(Context context, OnResponseListener<MailReadResponse> listener) {
        // The retry lambda repeats the unread-count request with the same listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getMailUnread2(context, listener));
        // The MailReadResponse is delivered through ResponseSubscriber on the main thread.
        gameApi.getApi().getMailUnread(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /**
     * 请求小游戏的dispatch信息，成功后补上dispUrl、签名和时间戳再回调
     *
     * @param context
     * @param gameId
     * @param version
     * @param everPlay
     * @param listener
     */
    public static void dispatchMiniGame(Context context, GamePatchResponse dispatchResponse, long gameId, int version
            , int everPlay, OnResponseListener<Dispatch> listener) {
        // dispatchResponse must be non-null, because its region id, dispatch URL, token, signature
        // and timestamp are all read. context must be an ActivityLifecycleProvider instance, since it is cast for
        // lifecycle binding. Here targetId is the game id, whereas dispatchMiniGameWithToken sends
        // the user id as targetId.
        long userId = AccountCenter.newInstance().userId.get();
        String token = AccountCenter.newInstance().token.get();
        String nickName = AccountCenter.newInstance().nickName.get();
        String packageName = context != null ? context.getPackageName() : "";
        packageName = CommonHelper.getShortPackName();
        // The dispatch request takes a free-form parameter map, so values of mixed types (int,
        // String, boolean, long) share one Map of String to Object.
        Map<String, Object> params = new HashMap<>();
        params.put("clz", 0);
        params.put("name", nickName);
        params.put("pioneer", true);
        params.put("targetId", gameId);
        params.put("resVersion", version);
        params.put("ever", everPlay);
        params.put("picUrl", AccountCenter.newInstance().picUrl.get());
        params.put("packageName", packageName);
        // appVer is sent as its String form, unlike the common arguments of the other endpoints,
        // which pass the app version directly.
        params.put("appVer", String.valueOf(BaseApplication.getApp().getMetaDataAppVersion()));
        params.put("country", CommonHelper.getCountry());
        params.put("lang", CommonHelper.getUserLanguage());
        // rid is the region id from the earlier GamePatchResponse. It is read here, so a null
        // dispatchResponse fails at this point before any request is made.
        params.put("rid", dispatchResponse.getRegionId());

        // A new service is created per call against the dispatch host from dispatchResponse, not
        // the base URL. In the chain, the first doOnNext fills the Dispatch. The second calls
        // HttpUtils.throwException with the response code, and if that throws, RxJava turns it
        // into onError. retryWhen then applies RetryWithDelay(10, 3 * 1000), so the delay value is
        // 3000 and the dispatch request is sent again before an error reaches the listener.
        RetrofitFactory.create(dispatchResponse.getDispUrl(), IGameApi.class)
                .newMiniGameDispatcherGZ(params, userId, dispatchResponse.getToken()) //注意这里要传图走的token，而非ACCESSTOKEN
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // The Dispatch is completed with dispUrl, signature and timestamp from
                    // dispatchResponse before onSuccess, so the listener receives everything in
                    // one object. The subscriber below hands it to the listener.
                    if (response.isSuccess() && response.getData() != null) {
                        // The Dispatch is changed in place, and the same object then reaches the
                        // listener. Failed or empty responses skip this step and go on unchanged
                        // to the code check.
                        Dispatch tempBody = response.getData();
                        tempBody.dispUrl = dispatchResponse.getDispUrl();
                        tempBody.signature = dispatchResponse.getSignature();
                        tempBody.timestamp = dispatchResponse.getTimestamp();
                    }
                })
                .doOnNext(response -> HttpUtils.throwException(response.getCode()))
                .retryWhen(new RetryWithDelay(10, 3 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Dispatch, HttpResponse<Dispatch>>(listener, null) {
                    // Overriding isCheckNetwork to return true turns that option on for this
                    // anonymous ResponseSubscriber. It is passed no retry command.
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });
    }

    //先获取小游戏token，再用它请求dispatch参数
    public static void dispatchMiniGameWithToken(Context context, String resUrl, long version, int everPlay, OnResponseListener<Dispatch> listener) {
        // User id is read once and reused as query value, header value and targetId. A retry of
        // the inner request therefore keeps this user id, unlike the other methods, which re-read
        // it.
        long userId = AccountCenter.newInstance().userId.get();
        // The access token is sent with the token request and re-read from AccountCenter when the
        // second request is built.
        String token = AccountCenter.newInstance().token.get();
        String nickName = AccountCenter.newInstance().nickName.get();
        // A one-element holder lets the inner doOnNext lambda reach the MiniGameToken stored in
        // onSuccess. It is filled before the dispatch request is built, so it is never read while
        // still empty.
        MiniGameToken[] innerTokenBody = new MiniGameToken[1];
        // The short package name from CommonHelper is sent as packageName.
        String packageName = CommonHelper.getShortPackName();
        // The map is built before the token request but is finished only later: rid is added in
        // onSuccess, once the region is known from the token response.
        Map<String, Object> params = new HashMap<>();
        params.put("clz", 0);
        params.put("name", nickName);
        params.put("pioneer", true);
        params.put("targetId", userId);
        // resVersion carries the long version given by the caller, while dispatchMiniGame sends an
        // int here.
        params.put("resVersion", version);
        params.put("ever", everPlay);
        params.put("picUrl", AccountCenter.newInstance().picUrl.get());
        params.put("packageName", packageName);
        params.put("appVer", String.valueOf(BaseApplication.getApp().getMetaDataAppVersion()));
        params.put("country", CommonHelper.getCountry());
        // lang uses CommonHelper.getUserLanguage, while the common arguments of other endpoints
        // use getLanguage.
        params.put("lang", CommonHelper.getUserLanguage());

        // This is a two-step flow. The shared gameApi first fetches a MiniGameToken, and a second
        // request goes to the dispUrl in that response only if the URL is non-empty. The context
        // is cast to ActivityLifecycleProvider, so any other context type throws ClassCastException and a null context
        // throws NullPointerException. Both requests are bound until the DESTROY event.
        gameApi.getApi().miniGameToken(resUrl, userId, everPlay, CommonHelper.getCountry(), userId, token)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MiniGameToken, HttpResponse<MiniGameToken>>(new OnResponseListener<MiniGameToken>() {
                    // Runs on the main thread after the token request succeeds, and starts the
                    // second request from there.
                    @Override
                    public void onSuccess(MiniGameToken body) {
                        // TextUtils.isEmpty is true for both null and "". Either value skips the
                        // dispatch request and goes to the else branch.
                        if (!TextUtils.isEmpty(body.getDispUrl())) {
                            // The token body is stored before the request is built, so every
                            // doOnNext run, including those after a retry, copies from the same
                            // token response.
                            innerTokenBody[0] = body;
                            // Adds the region to the shared map. Re-running this method builds a
                            // new map, so regions from earlier calls do not leak in.
                            params.put("rid", body.getRegion());
                            // The second service targets the dispatch host named in the token
                            // response. Besides the dispatch token, it sends the user id and the
                            // current access token as the last two arguments.
                            RetrofitFactory.create(body.getDispUrl(), IGameApi.class)
                                    .newMiniGameDispatcherZH(params, userId, body.getToken() //注意这里要传图走的token，而非ACCESSTOKEN
                                            , userId, AccountCenter.newInstance().token.get())
                                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(response -> {
                                        // Fields are copied only for a successful response with
                                        // data. A failed one reaches the code check untouched, and
                                        // if HttpUtils.throwException throws, retryWhen uses
                                        // RetryWithDelay(5, 5 * 1000), a delay value of 5000
                                        // instead of 3000.
                                        if (response.isSuccess() && response.getData() != null) {
                                            Dispatch tempBody = response.getData();
                                            tempBody.dispUrl = innerTokenBody[0].getDispUrl();
                                            tempBody.signature = innerTokenBody[0].getSignature();
                                            tempBody.timestamp = innerTokenBody[0].getTimestamp();
                                        }
                                    })
                                    .doOnNext(response -> HttpUtils.throwException(response.getCode()))
                                    .retryWhen(new RetryWithDelay(5, 5 * 1000))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpSubscriber<Dispatch, HttpResponse<Dispatch>>(listener) {
                                        // Sets isCheckNetwork to true for the dispatch step's
                                        // subscriber as well.
                                        @Override
                                        public boolean isCheckNetwork() {
                                            return true;
                                        }
                                    });
                        } else {
                            // With no dispatch URL, the listener gets onServerError with the code
                            // 429 and the message HttpUtils.getHttpErrorMsg builds for it. No
                            // dispatch request is made.
                            listener.onServerError(429, HttpUtils.getHttpErrorMsg(context, 429));
                        }
                    }

                    // Errors from the token request are forwarded unchanged, so the caller cannot
                    // tell which of the two steps failed from the code alone.
                    @Override
                    public void onError(int code, String message) {
                        // Passes code and message straight through to the caller's listener.
                        listener.onError(code, message);
                    }

                    // Server errors from the token step are forwarded in the same way as plain
                    // errors.
                    @Override
                    public void onServerError(int code, String message) {
                        listener.onServerError(code, message);
                    }
                }) {
                    // The token step's HttpSubscriber also overrides isCheckNetwork to return
                    // true.
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });
    }


    /**
     * 获取模型列表
     *
     * @param context
     * @param listener
     */
    public static void getModelList(Context context, OnResponseListener<ModelSet> listener) {
        // The retry lambda re-enters this method with the same context and listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getModelList(context, listener));
        // Calls the interface method getModelList2 with a trailing constant 1 after the common
        // arguments. The ModelSet result goes through ResponseSubscriber.
        gameApi.getApi().getModelList2(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 获取新发布
     * @param context
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void getNewReleaseList2(Context context, int page, int pageSize, OnResponseListener<PageData<AnnounceItem>> listener) {
        // No retry command is built: CheckNetworkSubscriber receives null, so a failed page load
        // must be requested again by the caller.
        gameApi.getApi().getNewReleaseList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , page
                , pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, null));
    }


    /**
     * 获取发布到线上的在测游戏列表
     *
     * @param listener
     */
    public static void getOnlineTestGameList2(OnResponseListener<DataResponseMap<GameItem>> listener) {
        // The lambda captures only the listener; the request needs no other values.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getOnlineTestGameList2( listener));
        // Returns the published test games as a DataResponseMap of GameItem, the same result type
        // queryGameInfoByOwnerId2 delivers.
        gameApi.getApi().getOnlineTestGameList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    /**
     * 获取作者的额外信息
     *
     * @param context
     * @param listener
     */
    public static void getOwnerExtraInfo2(Context context, String authorIds, OnResponseListener<GameOwnerExtraInfo> listener) {
        // authorIds is a single String forwarded unchanged and replayed on retry.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getOwnerExtraInfo2(context, authorIds, listener));
        // The author info comes back as one GameOwnerExtraInfo through CheckNetworkSubscriber.
        gameApi.getApi().getOwnerExtraInfo(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , authorIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }


    /**
     * 发布到线上后，快速进入外网游戏
     *
     * @param listener
     */
    public static void getQuickEnterInfo2(OnResponseListener<GameItem> listener) {
        // The retry lambda takes only the listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getQuickEnterInfo2(listener));
        // Only the common arguments are sent. The server picks the game to enter and returns it as
        // a GameItem.
        gameApi.getApi().getQuickEnterInfo(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 获取线上 模板列表 推荐 数据
     * @param context
     * @param desc
     * @param listener
     */
    public static void getStarList2(Context context, int desc, OnResponseListener<List<ActorItem>> listener) {
        // desc here is an int, while getExcellentGameList2 takes a String desc. Each is forwarded
        // as is.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getStarList2(context, desc, listener));
        // desc is the only argument after the common set. The List of ActorItem goes through
        // CheckNetworkSubscriber.
        gameApi.getApi().getStarList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, retryCommand));
    }


    /**
     * 获取系统基础信息
     *
     * @param listener
     */
    public static void getSystemBasicInfo2(OnResponseListener<SysBasicInfo> listener) {
        // The retry lambda takes only the listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getSystemBasicInfo2(listener));
        // SysBasicInfo is fetched with the common arguments only and delivered through
        // ResponseSubscriber.
        gameApi.getApi().getSystemBasicInfo(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /**
     * 获取顶部推荐的模板数据
     *
     * @param context
     * @param listener
     */
    public static void getTopStar2(Context context, OnResponseListener<HashMap<Integer, ActorItem>> listener) {
        // The retry lambda re-enters this method with the same context and listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getTopStar2(context, listener));
        // The result is a HashMap keyed by Integer, with one ActorItem per key, delivered through
        // ResponseSubscriber.
        gameApi.getApi().getTopStar(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }


    /***
     * 获取buck 收益流水
     * @param context
     * @param type
     * @param startDate
     * @param endDate
     * @param listener
     */
    public static void getGlIncomeList(Context context, int type, String startDate, String endDate, OnResponseListener<List<IncomeDetailItem>> listener) {
        // No retry command is built (null is passed to CheckNetworkSubscriber). The date strings
        // are sent unparsed, so their format and their order (startDate, endDate, then type) must
        // match what the server and the interface expect.
        gameApi.getApi().getglIncomeList(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion()
                , startDate
                , endDate
                , type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber(listener, null));
    }

    /**
     * Raw listener: the body type comes from IGameApi.joinGroupChat and is not checked at compile
     * time.
     */
    public static void joinGroupChat2(Context context, OnResponseListener listener) {
        // A retry calls this method again and sends the join request a second time.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> joinGroupChat2(context, listener));
        // Sends only the common arguments; the server identifies the user from the user id and
        // token.
        gameApi.getApi().joinGroupChat(AccountCenter.newInstance().userId.get()
                , AccountCenter.newInstance().token.get()
                , CommonHelper.getLanguage()
                , CommonHelper.getLanguage()
                , 4
                , engineVersion
                , "ZH"
                , BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

}

/*
 * Turns a GamePatchResponse into a game entry by asking GameDispatcher for a server assignment and
 * routing the outcome to an EnterGameCallback. refreshTokenAndEnter first refreshes the dispatch
 * credentials when a game id is known. It writes any new values back into the same
 * GamePatchResponse, then follows the enterGame path. buildRealmsResult and fillRealmsResult copy
 * a received Dispatch and the signed-in user into an EnterRealmsResult.
 */
package com.lanlalin.editor;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.editor.entity.DispatchTokenResponse;
import com.lanlalin.editor.entity.GamePatchResponse;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.Game;

public class GameEnterHelper {


    public static void enterGame(Context context,
                                 GamePatchResponse gamePatchResponse,
                                 long targetId,
                                 int editorMapId,
                                 int showHomePage,
                                 EnterGameCallback callback) {
        GameDispatcher.requestDispatch(context,
                gamePatchResponse,
                targetId,
                editorMapId,
                showHomePage,
                new OnResponseListener<Dispatch>() {
                    // One flag per enterGame call. After the first success it is set, and every
                    // later success or error from a resubscribed dispatch request is dropped. The
                    // callback therefore sees at most one onSuccess and no errors after it.
                    boolean entered = false;

                    @Override
                    public void onServerError(int code, String message) {
                        if (entered){
                            return ;
                        }
                        Logger.e("onServerError: " + message);
                        // Server-side failures get a fixed message instead of the server text; the
                        // text is only logged.
                        callback.tipCommonErrorMsg("房间分配失败");
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (entered){
                            return ;
                        }
                        Logger.e("onError: "+HttpUtils.getHttpErrorMsg(context,code));
                        // Codes 2, 7, 1004, 2009 and 2014 go to onSpecialError with the code
                        // unchanged, so the caller can react per code. Any other code is shown as
                        // the message HttpUtils maps it to.
                        switch (code) {
                            case 2:
                            case 7:
                            case 1004:
                                callback.onSpecialError(code, message);
                                break;
                            // There is no break here: code 2009 logs this line, then falls into
                            // the 2014 branch, logging again and calling onSpecialError(2009,
                            // message).
                            case 2009:
                                Logger.e("onError: 2009请求分配服失败");
                                // 继续按 2014 处理
                            case 2014:
                                callback.onSpecialError(code, message);
                                Logger.e("onError: 房间已满，重新请求分配服");
                                break;
                            default:
                                callback.tipCommonErrorMsg(HttpUtils.getHttpErrorMsg(context,code));
                        }
                    }

                    @Override
                    public void onSuccess(Dispatch dispatch) {
                        // Logged before the entered check, so ignored repeat successes still show
                        // up in the log.
                        Logger.i("onSuccess: 连接服务器的接口-->" + dispatch.gAddr);

                        if (entered) {
                            return;
                        }
                        entered = true;
                        Logger.i("onSuccess: 进入游戏");
                        callback.onSuccess(dispatch);

                    }
                });
    }

    /**
     * With a null or empty gameId the refresh is skipped, and the credentials already in
     * gamePatchResponse are used unchanged.
     */
    public static void refreshTokenAndEnter(
            Context context,
            String gameId,
            GamePatchResponse gamePatchResponse,
            long targetId,
            int editorMapId,
            int showHomePage,
            EnterGameCallback callback) {
        if (TextUtils.isEmpty(gameId)) {
            Logger.e("refreshDispatchToken: 游戏id为空");
            enterGame(context, gamePatchResponse, targetId, editorMapId, showHomePage, callback);
            return;
        }
        Logger.i("refreshDispatchToken: 刷新token");
        GameDispatcher.requestDispatchToken( gameId,new OnResponseListener<DispatchTokenResponse>() {
            @Override
            public void onSuccess(DispatchTokenResponse dispatchTokenResponse) {
                // A null body counts as failure, and enterGame is not called.
                if (dispatchTokenResponse == null) {
                    callback.tipCommonErrorMsg("重拿 分配服token 失败");
                    Logger.e("onError: 重拿 分配服token 失败,token 信息为空");
                    return;
                }
                Logger.i("refreshDispatchToken: 刷新token成功");
                Logger.i("onSuccess: token 信息-->" + dispatchTokenResponse.getTimestamp());

                Logger.i("editorResetGame: 刷新前重连信息-->" + gamePatchResponse.getTimestamp());
                // Fresh values are written into the caller's GamePatchResponse, so they persist
                // for later calls. Token and signature are replaced only when non-empty; otherwise
                // the old value stays.
                if (!TextUtils.isEmpty(dispatchTokenResponse.getToken())) {
                    gamePatchResponse.setToken(dispatchTokenResponse.getToken());
                }
                if (!TextUtils.isEmpty(dispatchTokenResponse.getSignature())) {
                    gamePatchResponse.setSignature(dispatchTokenResponse.getSignature());
                }
                // The timestamp is replaced only when the new one is positive and different. For
                // example, an old 100 with a new 0 stays 100, but with a new 200 it becomes 200.
                if (dispatchTokenResponse.getTimestamp()>0 && dispatchTokenResponse.getTimestamp() != gamePatchResponse.getTimestamp()) {
                    gamePatchResponse.setTimestamp(dispatchTokenResponse.getTimestamp());
                }
                Logger.i("editorResetGame: 刷新后重连信息-->" + gamePatchResponse.getTimestamp());

                enterGame(context, gamePatchResponse, targetId, editorMapId, showHomePage, callback);


            }

            @Override
            public void onError(int code, String message) {
                callback.tipCommonErrorMsg("重拿 分配服token 失败");
                Logger.e("onError: 重拿 分配服token 失败" + message);
            }

            @Override
            public void onServerError(int code, String message) {
                callback.tipCommonErrorMsg("重拿 分配服token 失败");
                Logger.e("onServerError: 重拿 分配服token 失败-->" + message);
            }


        });

    }


    /**
     * Receives the outcome of enterGame: onSuccess at most once per call, onSpecialError for codes
     * the caller handles itself, and tipCommonErrorMsg with a ready-made message text.
     */
    public interface EnterGameCallback {
         void onSuccess(Dispatch dispatch);

         void onSpecialError(int code, String message);

         void tipCommonErrorMsg(String message);
    }

    /**
     * Fills only dispatch-derived fields. The Dispatch's signature becomes the user token, and a
     * null mapId is stored as an empty string.
     */
    public static void fillRealmsResult(Dispatch dataDispatch, EnterRealmsResult realmsResult){
        realmsResult.setGameAddr(dataDispatch.gAddr);
        realmsResult.setUserToken(dataDispatch.signature);
        realmsResult.setTimestamp(dataDispatch.timestamp);
        realmsResult.setChatRoomId(dataDispatch.chatRoomId);
        realmsResult.setMapName(dataDispatch.mapName);
        realmsResult.setMapUrl(dataDispatch.mapUrl);
        realmsResult.setMapId(dataDispatch.mapId == null ? "" : dataDispatch.mapId);
    }

    /**
     * game must not be null, since its game mode is read. User name and id come from AccountCenter
     * at the time of the call.
     */
    public static EnterRealmsResult buildRealmsResult(Dispatch dataDispatch, Game game) {

        EnterRealmsResult realmsResult = new EnterRealmsResult();
        realmsResult.setUserName(AccountCenter.newInstance().nickName.get());
        realmsResult.setUserId(AccountCenter.newInstance().userId.get());

        fillRealmsResult(dataDispatch,realmsResult);
        realmsResult.setGame(game);
        realmsResult.setGameMode(game.getGameMode());

        return  realmsResult;
    }
}

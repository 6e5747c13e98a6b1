package com.lanlalin.blockmaneditor;

import android.content.Context;
import android.content.Intent;

import com.example.googlepay.GooglePayActivity;
import com.example.googlepay.PayResultEvent;
import com.lanlalin.blockmango.config.GameBroadcastType;
import com.lanlalin.blockmango.config.GameConstant;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

import standin.ads.AdNetwork;

/**
 * The main process's side of what the game screen asks over Messager: a recharge is bought through
 * GooglePayActivity, a reward ad is asked of the ad network, and each result goes back on the
 * topic the game screen waits on.
 */
public class GameRequestHandler {

    private static final String APP = "com.lanlalin.editor.blockmaneditor";
    private static final String BED_WAR_PRODUCT = "game.bedwar.super.player";

    private static GameRequestHandler instance;

    private Context context;

    public static synchronized GameRequestHandler getInstance() {
        if (instance == null) {
            instance = new GameRequestHandler();
        }
        return instance;
    }

    /**
     * Only the main process answers. The callbacks are keyed by this instance's hashCode(), so a
     * second init replaces them.
     */
    public void init(Context context) {
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }
        this.context = context;
        Messager.getInstance().unregisterByType(hashCode());
        Messager.getInstance().registerDataCallback(hashCode(), APP + ".game.recharge", data -> recharge(data.getString("ProductId")));
        Messager.getInstance().registerDataCallback(hashCode(), GameBroadcastType.BROADCAST_VIEW_ENGINE1_ADS, this::watchEngine1Ad);
        Messager.getInstance().registerDataCallback(hashCode(), GameBroadcastType.BROADCAST_VIEW_ENGINE2_ADS, this::watchEngine2Ad);
        Messager.getInstance().registerVoidCallback(hashCode(), GameBroadcastType.BROADCAST_IS_SHOW_ADS_TIMER, () -> {
            if (AdNetwork.isAdReady()) {
                Messager.getInstance().sendVoidEvent(GameBroadcastType.BROADCAST_SHOW_ADS);
            } else {
                Messager.getInstance().sendDataEvent(GameBroadcastType.BROADCAST_HIDE_ADS, new MessageData());
            }
        });
    }

    /**
     * The bed war offer and the shop listen on different topics. Only the first result of a
     * purchase is answered.
     */
    private void recharge(String productId) {
        String token = "token.game.recharge." + productId;
        Messenger.getDefault().register(this, token, PayResultEvent.class, event -> {
            Messenger.getDefault().unregister(this, token);
            boolean paid = event.code == PayResultEvent.CODE_SUCCESS;
            if (BED_WAR_PRODUCT.equals(productId)) {
                Messager.getInstance().sendVoidEvent(context.getPackageName() + (paid ? ".game.bed.war.recharge.success" : ".game.bed.war.recharge.failed"));
            } else {
                Messager.getInstance().sendVoidEvent(paid ? APP + ".game.recharge.success" : context.getPackageName() + ".game.recharge.failed");
            }
        });
        context.startActivity(new Intent(context, GooglePayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("google.pay.good.id", productId)
                .putExtra("google.pay.token", token)
                .putExtra("google.pay.extras", ""));
    }

    /**
     * The game takes an ad id in the answer as double gold granted, so it goes back only with a
     * watched ad.
     */
    private void watchEngine1Ad(MessageData request) {
        boolean watched = AdNetwork.showRewardedVideo();
        MessageData result = new MessageData();
        result.getBundle().putBoolean(GameConstant.GAME_ADS_IS_SUCCESS, watched);
        result.putInt(GameConstant.GAME_ADS_TYPE, request.getInt(GameConstant.GAME_ADS_TYPE));
        result.putString(GameConstant.GAME_ADS_PARAMS, request.getString(GameConstant.GAME_ADS_PARAMS));
        if (watched) {
            result.putString(GameConstant.GAME_ADS_ID, request.getString(GameConstant.GAME_ADS_ID));
        }
        Messager.getInstance().sendDataEvent(GameBroadcastType.BROADCAST_SHOW_ENGINE1_ADS_RESULT, result);
    }

    /**
     * Result 1 is a watched ad, 3 one closed without a reward.
     */
    private void watchEngine2Ad(MessageData request) {
        MessageData result = new MessageData();
        result.putInt(GameConstant.GAME_ADS_TYPE, request.getInt(GameConstant.GAME_ADS_TYPE));
        result.putInt(GameConstant.GAME_ADS_RESULT, AdNetwork.showRewardedVideo() ? 1 : 3);
        Messager.getInstance().sendDataEvent(GameBroadcastType.BROADCAST_SHOW_ENGINE2_ADS_RESULT, result);
    }
}

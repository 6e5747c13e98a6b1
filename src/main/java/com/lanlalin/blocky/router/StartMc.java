package com.lanlalin.blocky.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanlalin.blockmango.BlockManEchoesActivity;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.center.helper.StartParamStore;

/**
 * Starts the game engine screen. The game info and the patch go through StartParamStore, because
 * the game screen runs in its own process and reads them from there.
 */
public class StartMc {

    public static StartMc newInstance() {
        return new StartMc();
    }

    /**
     * A null patch clears the one stored by an earlier start.
     */
    public void startGame(Context context, EnterRealmsResult result, String flavor, String baseUrl, String patch) {
        StartParamStore.getInstance().saveGameInfo(new Gson().toJson(result));
        StartParamStore.getInstance().saveDispatchParam(patch);

        Intent intent = new Intent(context, BlockManEchoesActivity.class);
        intent.putExtra("controllerType", ControllerType.BLOCK_MAN);
        intent.putExtra("flavor", flavor);
        intent.putExtra("baseUrl", baseUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

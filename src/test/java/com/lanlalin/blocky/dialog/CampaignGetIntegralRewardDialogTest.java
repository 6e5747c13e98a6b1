package com.lanlalin.blocky.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.blockmango.EngineScreens;
import com.lanlalin.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;
import standin.StartApp;

/**
 * The campaign reward dialog (nothing opens it): the rewards under a spinning image, confirm
 * tells the caller and closes.
 */
@RunWith(AppTestRunner.class)
public class CampaignGetIntegralRewardDialogTest {

    @Test
    public void showsTheRewardsAndConfirms() {
        List<String> confirmed = new ArrayList<>();
        CampaignGetIntegralRewardDialog dialog = new CampaignGetIntegralRewardDialog(EngineScreens.appScreen())
                .setStringDataList(2, List.of("http://127.0.0.1:9/gold.png", "http://127.0.0.1:9/gem.png"), List.of("100 gold", "5 gems"))
                .setOnViewClick(() -> confirmed.add("confirmed"));
        dialog.show();
        EngineScreens.idle(300);

        assertEquals(2, ((ViewGroup) dialog.findViewById(R.id.llRewards)).getChildCount());
        assertTrue(StartApp.visibleTexts(dialog.getWindow().getDecorView()).containsAll(List.of("100 gold", "5 gems")));
        assertNotNull(dialog.findViewById(R.id.ivRotate).getAnimation());
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, dialog.getContext().getString(R.string.game_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals(List.of("confirmed"), confirmed);
        assertFalse(dialog.isShowing());
    }
}

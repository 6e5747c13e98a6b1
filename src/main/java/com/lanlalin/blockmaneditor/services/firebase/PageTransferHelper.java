/*
 * Opens the screen inside HomeActivity that matches a page key sent with a push message.
 * solvePageTransfer handles the announcement key by showing the default announcement, but only
 * when the current fragment is exactly HomeFragment. transferToFragment maps any other key to a
 * fragment class and routes to it through PageRouter from the current fragment. After any
 * non-empty key, the pending page stored in FirebaseTokenManager is reset to empty, so the same
 * key is not acted on twice.
 */
package com.lanlalin.blockmaneditor.services.firebase;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelFragment;
import com.lanlalin.blockmaneditor.view.fragment.home.HomeFragment;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailFragment;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoFragment;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialFragment;
import com.lanlalin.common.log.Logger;

public class PageTransferHelper {

    // 页面选择
    public static void solvePageTransfer(HomeActivity activity, String page){
        // A null or empty page does nothing and leaves the pending value unchanged.
        if(!TextUtils.isEmpty(page)){
            // 当前页面
            Fragment topFragment;

            // 是否打开公告
            if ("page.annonance".equals(page)) {
                topFragment = activity.getCurrentFragment();
                // The class comparison is exact, so a subclass of HomeFragment does not count as
                // the home page.
                if (topFragment != null && topFragment.getClass() == HomeFragment.class) {
                    ((HomeFragment) topFragment).showDefaultAnnounce();
                } else {
                    Logger.e("solvePageTransfer: 不在首页");
                }
                FirebaseTokenManager.getInstance().setPageTransfer("");
                return;
            }

            try {
                topFragment = null;
                if(activity.getSupportFragmentManager() != null){
                    topFragment = activity.getCurrentFragment();
                }
                if(topFragment == null){
                    Logger.e("solvePageTransfer: 获取当前页面的 fragment 失败");
                }
                // This call is made even when the current fragment is null. In that case nothing
                // is routed, and the finally block still clears the pending page.
                transferToFragment(topFragment, page);
            }catch (Exception e){
                e.printStackTrace();
                Logger.e("initMessager: 跳转失败 "+page);
            }finally {
                // Clearing in finally also covers routing that throws, which is caught and logged
                // above.
                FirebaseTokenManager.getInstance().setPageTransfer("");
            }
        }
    }

    public static void transferToFragment(Fragment topFragment, String page) {
        Class<? extends Fragment> targetFragment = null;
        // A key not listed here falls to default and leaves targetFragment null, so nothing is
        // routed.
        switch (page) {
            // 精品游戏
            case "page.excellent.game":
                targetFragment = ExcellentGameFragment.class;
                break;
            // 新建游戏
            case "page.creat.game":
                targetFragment = GameModelFragment.class;
                break;
            // 我的游戏
            case "page.game.list":
                targetFragment = GameListFragment.class;
                break;
            // 在线调试
            case "page.online.test":
                targetFragment = OnLineTestFragment.class;
                break;
            // 用户信息
            case "page.user.info":
                targetFragment = PersonInfoFragment.class;
                break;
            // 我的邮件
            case "page.mail":
                targetFragment = MailFragment.class;
                break;
            // 新手指引界面
            case "page.tutorial":
                targetFragment = TutorialFragment.class;
                break;
            // 其余
            default:
                break;
        }

        // Routing is skipped when the target page is already on top. For example, page.mail while
        // MailFragment is current does nothing.
        if (targetFragment != null && topFragment != null && topFragment.getClass() != targetFragment) {
            PageRouter.getInstance().transferFragment(topFragment, targetFragment, null);
        }
    }
}

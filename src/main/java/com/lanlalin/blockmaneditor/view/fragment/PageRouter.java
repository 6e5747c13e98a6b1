/*
 * Routes between fragments hosted by HomeActivity. transferFragment finds a target fragment by
 * class: first from a weak-reference cache, then from the fragment manager by its class-name tag,
 * and otherwise by creating one through reflection. It then swaps the target into the source
 * fragment's container. backFragment pops the back stack after a short delay, and
 * clearUpFragmentCache empties the cache and the stack together. One shared instance holds the
 * cache, so every caller sees the same fragments.
 */
package com.lanlalin.blockmaneditor.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlalin.blockmaneditor.dialog.SwitchListener;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailFragment;
import com.lanlalin.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class PageRouter {

    /**
     * Created lazily by getInstance on its first call and never reset.
     */
    private static PageRouter instance;

    /**
     * Keyed by fragment class, one entry per class. Weak values let a fragment be collected; after
     * that get() yields null and the lookup falls through to the fragment manager.
     */
    private ConcurrentHashMap<Class, WeakReference<Fragment>> fragmentMap = new ConcurrentHashMap<>();

    private PageRouter() {

    }

    public static PageRouter getInstance() {

        if (instance == null) {
            instance = new PageRouter();

        }

        return instance;

    }

    /**
     * Needs a target class with an accessible no-argument constructor and a source fragment whose
     * activity is a HomeActivity, or the cast fails. The new instance replaces any earlier cache
     * entry for its class.
     */
    private Fragment generateNewFragment(Fragment fragment, Class cls) throws IllegalAccessException, InstantiationException {
        Fragment newFragment = (Fragment) cls.newInstance();
        HomeActivity activity = (HomeActivity) fragment.getActivity();
        activity.addFragment(newFragment);
        fragmentMap.put(cls, new WeakReference<>(newFragment));
        return newFragment;
    }

    /**
     * A fragment counts as usable only when it exists and already has a created view.
     */
    private boolean validateFragment(Fragment fragment) {

        if (fragment == null) {
           return false;
        }
        View view = fragment.getView();
        if (view == null) {
            return false;
        }
        return true;

    }

    /**
     * The fragment's view is required because the pop is posted on it.
     */
    public void backFragment(Fragment fragment) {
        if (fragment == null) {
            Logger.e("backFragment: fragment == null");
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            Logger.e("backFragment: fragment view == null");
            return;
        }
        // The pop runs 200 ms later on the view's thread, so the manager is fetched and checked
        // for destruction inside the callback rather than before it.
        view.postDelayed(() -> {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if(fragmentManager != null && !fragmentManager.isDestroyed() && FragmentStackUtils.popBackStackImmediate(fragmentManager)) {
                Logger.e("backFragment: fragment返回成功");
                HomeActivity activity = (HomeActivity) fragment.getContext();
                if (activity != null) {
                    Fragment currentFragment = activity.getCurrentFragment();
                    // If the page now on top has the same class as the one just left, it is popped
                    // and removed as well, so backing out does not land on a copy of the same
                    // page.
                    if (currentFragment != null && currentFragment.getClass() == fragment.getClass()){
                        Logger.e("当前页面重复，原因待查： "+currentFragment.getClass());
                        FragmentStackUtils.popBackStackImmediate(fragmentManager);
                        FragmentStackUtils.removeFragment(currentFragment);
                    }
                }
            }
        },200);
    }

    /**
     * Uses the first cache entry that still holds a live fragment to reach a fragment manager,
     * clears the whole map, and removes every fragment from that manager. If every reference has
     * already been collected, nothing is removed and the map keeps its stale entries.
     */
    public synchronized void clearUpFragmentCache() {
        if(fragmentMap != null && fragmentMap.size() > 0 ){
            for (WeakReference<Fragment> weakReference : fragmentMap.values()) {
                if(weakReference !=null && weakReference.get() !=null){

                    Fragment fragment = weakReference.get();
                    fragmentMap.clear();

                    if(fragment != null && fragment.getFragmentManager() != null){
                        FragmentStackUtils.removeAllFragments2(fragment.getFragmentManager());
                    }

                    return;
                }
            }
        }
    }

    
    /**
     * param goes to MailFragment targets and to SwitchListener callbacks. For a MailFragment
     * target it must be a MailReadResponse or null, or the cast throws.
     */
    public void transferFragment(Fragment fragment, Class targetClass, Object param) {

        if (!validateFragment(fragment)) {
            return;
        }

        Fragment targetFragment = null;
        try {

            // A map entry can exist while its fragment is gone, so a null from get() is treated
            // the same as a missing entry.
            if (fragmentMap.get(targetClass) != null) {

                targetFragment = fragmentMap.get(targetClass).get();
            }
            //fragmentmap 中未找到相应的fragment
            if (null == targetFragment && fragment.getFragmentManager() != null) {
                //尝试从fragmentManager中取
                targetFragment = fragment.getFragmentManager().findFragmentByTag(targetClass.getName());

            }

            // A found fragment whose activity, attachment or view is gone cannot be shown again.
            // It is dropped from the cache and the manager, and a fresh instance takes its place.
            if (null == targetFragment) {
                //生成全新的Fragment
                targetFragment = generateNewFragment(fragment, targetClass);

            } else {
                //相应的Fragment存在，但其内容可能已被清空
                if (targetFragment.getActivity() == null || targetFragment.isDetached() || !targetFragment.isAdded() || targetFragment.getView() == null) {
                    Logger.e("transferFragment: fragment 的内容被清空" + targetFragment.getClass().getName());
                    fragmentMap.remove(targetClass);
                    FragmentStackUtils.removeFragment(targetFragment);
                    targetFragment = generateNewFragment(fragment, targetClass);

                } else {

                    Logger.d("transferFragment: 复用" + targetFragment.getClass().getName());
                }
            }

            if (targetFragment instanceof MailFragment) {
                ((MailFragment) targetFragment).setMailReadResponse((MailReadResponse) param);
            }

            // onSwitchBegin runs before the replace and onSwitchEnd after it, so a listener can
            // prepare with param before the transaction and react once it is done.
            if (targetFragment instanceof SwitchListener) {
                ((SwitchListener) targetFragment).onSwitchBegin(param);
            }
            FragmentStackUtils.replaceFragmentInContainerOf(fragment, targetFragment, true);
            Logger.d("transferFragment-----: fragmentManager栈的高度->" + targetFragment.getFragmentManager().getBackStackEntryCount());
            Logger.d("transferFragment: " + FragmentStackUtils.getFragmentTree(targetFragment.getFragmentManager()).toString());
            if (targetFragment instanceof SwitchListener) {

                ((SwitchListener) targetFragment).onSwitchEnd(param);
            }
        } catch (IllegalAccessException e) {
            // Reflection failures are only printed, and the navigation is abandoned with nothing
            // shown.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }


}

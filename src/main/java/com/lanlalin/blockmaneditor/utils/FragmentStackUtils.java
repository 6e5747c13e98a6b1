/*
 * Drives every fragment change through one synchronized performTransaction. It reads the container
 * id and the hidden and back-stack flags that the public helpers first write into the fragment's
 * arguments bundle with setFragmentArgs. Add and replace callers record their options before the
 * transaction runs. Hide, show and switch update the stored hidden flag and then commit. Each
 * transaction is committed with commitAllowingStateLoss. Read helpers list a manager's fragments
 * from last to first, optionally walking child managers into a FragmentNode tree.
 * removeAllFragments2 uses that order to remove child fragments before their parents.
 */
package com.lanlalin.blockmaneditor.utils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlalin.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds, replaces, shows, hides and removes fragments, recording in each fragment's arguments:
 * <ul>
 *     <li>args_id: id of the container view</li>
 *     <li>args_is_hide: {@code true} if the fragment is hidden, {@code false} otherwise</li>
 *     <li>args_is_add_stack: {@code true} if the transaction is added to the back stack, {@code false} otherwise</li>
 * </ul>
 * <p>Hide, show and switch actions change the state of a fragment after it's added in other transactions,
 * so the fragment arguments are also changed for record. But the back stack entry won't get changed.</p>
 */
public class FragmentStackUtils {

    /**
     * A stored ARG_ID of 0 is read by getFragmentArgs and replaceFragmentInContainerOf as "no
     * recorded container".
     */
    private static final String ARG_ID = "args_id";

    private static final String ARG_IS_HIDE = "args_is_hide";

    private static final String ARG_IS_ADD_TO_STACK = "args_is_add_stack";

    // Transaction types handled by performTransaction
    private static final int TYPE_ADD = 1;

    /**
     * Values are single bits, but performTransaction matches exactly one of them in a switch. A
     * combined value hits no case and commits an empty transaction.
     */
    private static final int TYPE_REMOVE = 2;

    // removes the fragments added after the target one
    private static final int TYPE_REMOVE_TO = 4;

    private static final int TYPE_REPLACE = 8;

    // adds without hiding, after checking the saved state
    private static final int TYPE_ADD_CHECKED = 16;

    private static final int TYPE_HIDE = 32;

    private static final int TYPE_SHOW = 64;

    // hides one fragment and shows another
    private static final int TYPE_SWITCH = 128;

    public static Fragment addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        return addFragmentHiding(fragmentManager, fragment, containerViewId, false);
    }

    /**
     * addFragment and addFragmentHiding both end here with addToStack false.
     */
    public static Fragment addFragmentHiding(FragmentManager fragmentManager, Fragment currentFragment, int containerViewId, boolean hide) {
        return addFragmentWithOptions(fragmentManager, currentFragment, containerViewId, hide, false);
    }

    /**
     * Records the options in the arguments first, because performTransaction reads them back from
     * the bundle. The back-stack entry is named after the fragment's class name, which popFragment
     * matches.
     */
    public static Fragment addFragmentWithOptions(FragmentManager fragmentManager, Fragment currentFragment, int containerViewId, boolean hide, boolean addToStack) {
        setFragmentArgs(currentFragment, new FragmentArgs(containerViewId, hide, addToStack));
        return performTransaction(fragmentManager, null, currentFragment, TYPE_ADD);
    }

    /**
     * Walks managers depth first, starting from the last fragment in each list and skipping null
     * entries. With isStackRoot, only fragments flagged for the back stack are kept, and their
     * children are filtered the same way. An empty manager returns the immutable empty list
     * instead of the list passed in.
     */
    private static List<FragmentNode> collectFragmentTree(FragmentManager fragmentManager, List<FragmentNode> fragmentTree, boolean isStackRoot) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return Collections.emptyList();
        }
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null) {
                if (isStackRoot) {
                    if (fragment.getArguments() == null || !fragment.getArguments().getBoolean(ARG_IS_ADD_TO_STACK)) {
                        continue;
                    }
                    fragmentTree.add(new FragmentNode(fragment, collectFragmentTree(fragment.getChildFragmentManager(), new ArrayList<FragmentNode>(), true)));
                } else {
                    fragmentTree.add(new FragmentNode(fragment, collectFragmentTree(fragment.getChildFragmentManager(), new ArrayList<FragmentNode>(), false)));
                }
            }
        }

        return fragmentTree;
    }

    /**
     * get the fragment tree which has a fragment and its children.
     */
    public static List<FragmentNode> getFragmentTree(FragmentManager fragmentManager) {
        // Passes isStackRoot false, so every non-null fragment at every level is included.
        return collectFragmentTree(fragmentManager, new ArrayList<FragmentNode>(), false);
    }

    private static FragmentArgs getFragmentArgs(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        // A missing bundle or an id of 0 means the fragment was not placed through these helpers.
        // Hide, show and switch then skip the flag update but still run the transaction.
        if (arguments == null || arguments.getInt(ARG_ID) == 0) {
            return null;
        }
        return new FragmentArgs(arguments.getInt(ARG_ID), arguments.getBoolean(ARG_IS_HIDE), arguments.getBoolean(ARG_IS_ADD_TO_STACK));
    }

    /**
     * get all fragments from the fragment manager
     */
    public static List<Fragment> getFragments(FragmentManager fragmentManager) {
        return getFilteredFragments(fragmentManager, false);
    }

    /**
     * Flat version of the collectFragmentTree filter, returning a new list in reverse manager
     * order: a manager list [A, B, C] gives [C, B, A].
     */
    private static List<Fragment> getFilteredFragments(FragmentManager fragmentManager, boolean isStackRoot) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return Collections.emptyList();
        }

        List<Fragment> fragments = new ArrayList<>();
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null) {
                if (isStackRoot) {
                    if (fragment.getArguments() == null || !fragment.getArguments().getBoolean(ARG_IS_ADD_TO_STACK)) {
                        continue;
                    }
                    fragments.add(fragment);
                } else {
                    fragments.add(fragment);
                }
            }
        }

        return fragments;
    }

    /**
     * Updates the recorded hidden flag before committing, so the arguments stay in step with the
     * visible state. Returns null without a transaction when the fragment has no manager, although
     * the flag has already been written.
     */
    public static Fragment hideFragment(Fragment fragment) {
        FragmentArgs fragmentArgs = getFragmentArgs(fragment);
        if (fragmentArgs != null) {
            setFragmentArgs(fragment, new FragmentArgs(fragmentArgs.id, true, fragmentArgs.addStack));
        }
        if (fragment.getFragmentManager() == null) {
            return null;
        }
        return performTransaction(fragment.getFragmentManager(), null, fragment, TYPE_HIDE);
    }

    /**
     * Sets hideFragment's flag to hidden and showFragment's to shown. Both changes then go into
     * one transaction opened on showFragment's manager. Passing the same fragment twice sets the
     * flags and then gets null from performTransaction.
     */
    public static Fragment switchFragment(Fragment hideFragment, Fragment showFragment) {
        FragmentArgs fragmentArgs = getFragmentArgs(hideFragment);
        if (fragmentArgs != null) {
            setFragmentArgs(hideFragment, new FragmentArgs(fragmentArgs.id, true, fragmentArgs.addStack));
        }

        fragmentArgs = getFragmentArgs(showFragment);
        if (fragmentArgs != null) {
            setFragmentArgs(showFragment, new FragmentArgs(fragmentArgs.id, false, fragmentArgs.addStack));
        }

        if (showFragment.getFragmentManager() == null) {
            return null;
        }

        return performTransaction(showFragment.getFragmentManager(), hideFragment, showFragment, TYPE_SWITCH);
    }

    /**
     * Pairs a view with its transition name for addSharedElement. The public helpers here pass
     * none, so the default open transition is used.
     */
    public static class SharedElement {
        View view;

        String transitionName;

    }

    /**
     * Synchronized on the class, so only one transaction is built at a time. Returns null without
     * committing when both fragments are the same object or fragmentA is being removed. Otherwise
     * returns fragmentB even when the chosen branch changed nothing, for example TYPE_ADD with no
     * arguments.
     */
    private static synchronized Fragment performTransaction(FragmentManager fragmentManager, Fragment fragmentA, Fragment fragmentB, int transactionOp, SharedElement... elements) {
        if (fragmentA == fragmentB) {
            return null;
        }
        if (fragmentA != null && fragmentA.isRemoving()) {
            return null;
        }
        // The full class name serves as both tag and back-stack name, so two instances of one
        // class share a name.
        String simpleName = fragmentB.getClass().getName();
        Bundle arguments = fragmentB.getArguments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Shared elements and the standard open transition exclude each other: any element means
        // setTransition is not called.
        if (elements != null && elements.length != 0) {
            for (SharedElement element : elements) {
                transaction.addSharedElement(element.view, element.transitionName);
            }
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        switch (transactionOp) {
            case TYPE_ADD:
                if (arguments != null) {
                    transaction.add(arguments.getInt(ARG_ID), fragmentB, simpleName);
                    if (arguments.getBoolean(ARG_IS_HIDE)) {
                        transaction.hide(fragmentB);
                    }

                    if (arguments.getBoolean(ARG_IS_ADD_TO_STACK)) {
                        transaction.addToBackStack(simpleName);
                    }
                }
                break;
            case TYPE_SWITCH:
                // A null fragmentA commits an empty transaction.
                if (fragmentA != null) {
                    transaction.hide(fragmentA);
                    transaction.show(fragmentB);
                }
                break;
            case TYPE_REMOVE:
                transaction.remove(fragmentB);
                break;
            case TYPE_REPLACE:
                if (arguments != null) {
                    transaction.replace(arguments.getInt(ARG_ID), fragmentB, simpleName);
                    if (arguments.getBoolean(ARG_IS_ADD_TO_STACK)) {
                        transaction.addToBackStack(simpleName);
                    }
                }
                break;
            case TYPE_HIDE:
                transaction.hide(fragmentB);
                break;
            case TYPE_SHOW:
                transaction.show(fragmentB);
                break;
            case TYPE_ADD_CHECKED:
                // Pops the top back-stack entry immediately, before this transaction commits.
                // fragmentB is then added without any hide step.
                popBackStackImmediate(fragmentManager);
                if (arguments != null) {
                    transaction.add(arguments.getInt(ARG_ID), fragmentB, simpleName);
                    if (arguments.getBoolean(ARG_IS_ADD_TO_STACK)) {
                        transaction.addToBackStack(simpleName);
                    }
                }
                break;
            case TYPE_REMOVE_TO:
                // getFragments reverses the manager list, so walking it backwards visits fragments
                // in manager order. For [A, B, C] with target B, A is removed, then the loop stops
                // at B. B itself is removed only when fragmentA is non-null.
                List<Fragment> fragments = getFragments(fragmentManager);
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment == fragmentB) {
                        if (fragmentA != null) {
                            transaction.remove(fragment);
                        }
                        break;
                    }
                    transaction.remove(fragment);
                }
                break;
        }

        // Allows committing after the activity saved its state, at the risk that the change is
        // lost on restore. The commit is scheduled rather than run at once, so fragmentB is not
        // yet attached when returned.
        transaction.commitAllowingStateLoss();
        return fragmentB;
    }


    /**
     * Shares the class lock with performTransaction, so a pop cannot run while another thread
     * builds a transaction. Returns true when an entry was popped.
     */
    public static synchronized boolean popBackStackImmediate(FragmentManager fragmentManager) {
        return fragmentManager.popBackStackImmediate();
    }


    public static boolean popFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragmentClass, boolean all) {
        String className = fragmentClass.getName();
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With all true, the entry named after
        // the class is popped along with everything above it; with all false, only the entries
        // above it are popped. Nothing is popped, and false returned, if no entry has that name.
        return fragmentManager.popBackStackImmediate(className, all ? 1 : 0);
    }

    /**
     * Writes into the existing bundle in place when there is one, so later hide and show updates
     * never call setArguments on an added fragment.
     */
    private static void setFragmentArgs(Fragment fragment, FragmentArgs args) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.putInt(ARG_ID, args.id);
        arguments.putBoolean(ARG_IS_HIDE, args.hide);
        arguments.putBoolean(ARG_IS_ADD_TO_STACK, args.addStack);
    }


    /**
     * Removes depth first: each fragment's children go before the fragment itself. A failure in
     * the child manager, for example from getChildFragmentManager on a detached fragment, is
     * logged so the parent is still removed. Each removal is its own committed transaction.
     */
    public static void removeAllFragments2(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = getFragments(fragmentManager);
        if (fragmentList.isEmpty()) {
            return;
        }
        // Walking the reversed list backwards visits fragments in manager order.
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null) {
                try {
                    removeAllFragments2(fragment.getChildFragmentManager());
                } catch (Exception e) {
                    Logger.e("removeAllFragments(fragment.getChildFragmentManager()): 调用失败 ");
                }
                removeFragment(fragment);
            }
        }
    }

    /**
     * remove a fragment
     */
    public static void removeFragment(Fragment fragment) {
        // A fragment with no manager is skipped silently.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            performTransaction(fragmentManager, null, fragment, TYPE_REMOVE);
        }
    }

    /**
     * Reuses the container id recorded when the first fragment was placed. Returns null without a
     * transaction when there are no arguments, the id is 0 or there is no manager. The new
     * fragment is recorded as visible.
     */
    public static Fragment replaceFragmentInContainerOf(Fragment fragmentInContainer, Fragment fragmentReplacing, boolean addToStack) {
        if (fragmentInContainer.getArguments() == null) {
            return null;
        }

        int containerViewId = fragmentInContainer.getArguments().getInt(ARG_ID);
        if (containerViewId == 0) {
            return null;
        }

        if (fragmentInContainer.getFragmentManager() == null) {
            return null;
        }

        return replaceFragment(fragmentInContainer.getFragmentManager(), containerViewId, fragmentReplacing, addToStack);
    }

    /**
     * replace removes every fragment currently added to that container, not only one.
     */
    public static Fragment replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, boolean addToStack) {
        setFragmentArgs(fragment, new FragmentArgs(containerViewId, false, addToStack));
        return performTransaction(fragmentManager, null, fragment, TYPE_REPLACE);
    }

    /**
     * Mirror of hideFragment: records the fragment as shown, then commits, returning null when
     * there is no manager.
     */
    public static Fragment showFragment(Fragment fragment) {
        FragmentArgs fragmentArgs = getFragmentArgs(fragment);
        if (fragmentArgs != null) {
            setFragmentArgs(fragment, new FragmentArgs(fragmentArgs.id, false, fragmentArgs.addStack));
        }

        if (fragment.getFragmentManager() == null) {
            return null;
        }
        return performTransaction(fragment.getFragmentManager(), null, fragment, TYPE_SHOW);
    }

    /**
     * Holds values only briefly while copying them into or out of the bundle; the bundle itself is
     * the stored record.
     */
    static class FragmentArgs {
        int id;

        boolean hide;

        boolean addStack;

        FragmentArgs(int id, boolean hide, boolean addStack) {
            this.id = id;
            this.hide = hide;
            this.addStack = addStack;
        }

    }

    /**
     * toString nests children, so a fragment A with one childless child B prints "A->[B->no
     * child]".
     */
    static class FragmentNode {

        Fragment fragment;

        List<FragmentNode> children;

        public FragmentNode(Fragment fragment, List<FragmentNode> children) {
            this.fragment = fragment;
            this.children = children;
        }

        @Override
        public String toString() {
            return fragment.getClass().getSimpleName() + "->" + ((children == null || children.isEmpty()) ? "no child" : children.toString());
        }
    }
}

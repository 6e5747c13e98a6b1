/*
 * Shows the game template page: the factory stores whether the page was opened from the online
 * test in the arguments bundle, and onCreate reads that flag back. getViewModel then passes the
 * flag to the view model, which the base class binds to the layout. Each resume records a template
 * page-view event.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import android.os.Bundle;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameModelFragmentBinding;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;
import com.lanlalin.editor.analytics.EventRouter;

public class GameModelFragment extends CommonBgFragment<GameModelViewModel, GameModelFragmentBinding> {
    private static final String TAG_FROM_ONLINE_TEST = "tag_from_online_test";
    private boolean isFromOnlineTest = false;

    /**
     * Use this factory instead of the constructor, so the flag travels in the arguments bundle
     * that Android restores when it re-creates the fragment.
     */
    public static GameModelFragment getInstance(boolean isFromOnlineTest) {
        GameModelFragment fragment = new GameModelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(GameModelFragment.TAG_FROM_ONLINE_TEST,isFromOnlineTest);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays false when there are no arguments or the key is absent.
        if (getArguments() !=null){
            isFromOnlineTest = getArguments().getBoolean(TAG_FROM_ONLINE_TEST,false);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game_model;
    }
    @Override
    public void onResume() {
        super.onResume();
        EventRouter.onEventPrimary(context,"pageview_gametemplate");
    }
    @Override
    protected void bindViewModel(GameModelFragmentBinding binding, GameModelViewModel viewModel) {
        binding.setGameModelViewModel(viewModel);
    }

    @Override
    protected GameModelViewModel getViewModel() {
        // The view model gets whatever onCreate has set; if this runs before onCreate, the flag is
        // still false.
        return new GameModelViewModel(getActivity(), binding,this,isFromOnlineTest);
    }
}

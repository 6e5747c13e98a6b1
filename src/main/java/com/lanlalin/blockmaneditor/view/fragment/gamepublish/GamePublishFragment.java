/*
 * A publish screen that passes its GameInfo through fragment arguments and hands all behaviour to
 * a GamePublishViewModel. newInstance stores the game, and onCreateView restores it before calling
 * the base view creation. getViewModel then builds the model from the activity, this fragment, the
 * binding and that game. Activity results and back presses are forwarded to the model.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GamePublishBinding;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.common.log.Logger;

public class GamePublishFragment extends CommonBgFragment<GamePublishViewModel, GamePublishBinding> {

    public static final String FLAG_GAME_INFO = "FLAG_GAME_INFO";

    private GameInfo gameInfo;

    /**
     * GameInfo travels as a Serializable in the arguments bundle, so the fragment can be recreated
     * by the system and still find its game.
     */
    public static GamePublishFragment newInstance(GameInfo gameInfo) {

        Bundle args = new Bundle();
        args.putSerializable(FLAG_GAME_INFO, gameInfo);

        GamePublishFragment fragment = new GamePublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before a view model exists are dropped; onBackPressed calls the model
        // without this check.
        if (viewModel != null) {
            viewModel.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed: 调用了返回键");
        viewModel.comeBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments gameInfo stays null and is passed as null to the view model.
            this.gameInfo = (GameInfo) arguments.getSerializable(FLAG_GAME_INFO);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        // The publish-button guide is requested on every resume, which relies on binding already
        // being set.
        super.onResume();
        // 显示引导信息
        GuideUtil.getInstance().show(binding.publishButton);
    }

    @Override
    protected void bindViewModel(GamePublishBinding binding, GamePublishViewModel viewModel) {
        binding.setGamePublishViewModel(viewModel);
    }

    @Override
    protected GamePublishViewModel getViewModel() {

        return new GamePublishViewModel(getActivity(), this, binding, gameInfo);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game_publish;
    }

}

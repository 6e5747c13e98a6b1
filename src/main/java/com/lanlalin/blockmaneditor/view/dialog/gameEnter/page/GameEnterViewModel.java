/*
 * Data-binding model for the game loading layout. The layout reads mProgress, progressText and
 * isShowProgress, and the setters update those observable fields so the bound views refresh. init
 * or initGame must run first to inflate the layout and bind this model; initGame also hides the
 * loading row and the item progress bar.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameEnterBinding;

public class GameEnterViewModel {
    private GameEnterBinding binding;

    // 进度
    public ObservableField<Integer> mProgress = new ObservableField<>(0);
    public ObservableField<String> progressText = new ObservableField<>("");

    /**
     * Starts true, so the progress view shows until hideProgressView is called.
     */
    public ObservableField<Boolean> isShowProgress = new ObservableField<>(true);

    /**
     * Throws if neither init nor initGame has run, since binding is set only there.
     */
    public View getRoot(){
        return binding.getRoot();
    }

    public void hideProgressView(){
        isShowProgress.set(false);
    }

    public void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.game_loading_enter,
                null,
                false);
        binding.setViewModel(this);
    }

    public void initGame(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.game_loading_enter,
                null,
                false);
        binding.setViewModel(this);
        binding.getRoot().findViewById(R.id.llLoading).setVisibility(View.GONE);
        binding.getRoot().findViewById(R.id.itemProgressBar).setVisibility(View.GONE);
    }

    public void setProgressRatio(int ratio) {
        mProgress.set(ratio);
    }

    public void setProgressTip(String tip) {
        progressText.set(tip);
    }


    public void showProgressView(){
        isShowProgress.set(true);
    }

}

/*
 * Builds the detail screen for one featured game. getInstance packs the game item and a shared
 * star-count field into the argument bundle, and onCreate unpacks them into fields. getViewModel
 * then hands both, with the binding, to a new ExcellentDetailViewModel. The shared field lets that
 * view model push a new like count back to whoever passed it in. The base fragment gets its
 * background and layout from getBgResId and getLayoutId.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent.detail;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ExcellentDetailBinding;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;

public class ExcellentDetailFragment extends CommonBgFragment<ExcellentDetailViewModel, ExcellentDetailBinding> {

    private static final String TAG_ARG_EXCELLENT_GAME_TITEM = "TAG_ARG_EXCELLENT_GAME_TITEM";
    private static final String TAG_ARG_EXCELLENT_GAME_TITEM_VIEW = "TAG_ARG_EXCELLENT_GAME_TITEM_VIEW";
    private ExcellentGameItem excellentGameItem;
    //ExcellentDetailViewModel中设置点赞按钮文字, starNum
    private ObservableField<String> currentStarNum;

    /**
     * Both values go into the bundle as Serializable. Either may be null: the view model then
     * skips filling game fields or syncing the count.
     */
    public static ExcellentDetailFragment getInstance(final ExcellentGameItem item, final ObservableField<String> currentStarNum) {
        ExcellentDetailFragment fragment = new ExcellentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ARG_EXCELLENT_GAME_TITEM, item);
        bundle.putSerializable(TAG_ARG_EXCELLENT_GAME_TITEM_VIEW, currentStarNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            excellentGameItem = (ExcellentGameItem) arguments.getSerializable(TAG_ARG_EXCELLENT_GAME_TITEM);
            // Unchecked cast, which holds because getInstance is the only writer of this key and
            // stores an ObservableField<String>.
            currentStarNum = (ObservableField<String>) arguments.getSerializable(TAG_ARG_EXCELLENT_GAME_TITEM_VIEW);
        }
    }

    @Override
    protected int getBgResId() {
        return R.mipmap.app_bg_excellent_game_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_excellent_detail;
    }

    @Override
    protected void bindViewModel(ExcellentDetailBinding binding, ExcellentDetailViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected ExcellentDetailViewModel getViewModel() {
        // The view model writes to binding views inside its constructor, so binding must already
        // be inflated when this runs.
        return new ExcellentDetailViewModel(this, excellentGameItem, binding, currentStarNum);
    }

}

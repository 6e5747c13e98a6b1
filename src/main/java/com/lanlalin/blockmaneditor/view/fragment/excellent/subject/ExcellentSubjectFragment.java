/*
 * Builds the screen for one featured-game subject. getInstance stores the subject item in the
 * argument bundle, and onCreate reads it back. getViewModel passes the item with the binding to
 * ExcellentSubjectViewModel, which fills the title, description and game list. The background and
 * layout resources reach the base fragment through getBgResId and getLayoutId.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent.subject;

import android.os.Bundle;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseExcellentSubjectBinding;
import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;

public class ExcellentSubjectFragment extends CommonBgFragment<ExcellentSubjectViewModel, BaseExcellentSubjectBinding> {

    private static final String TAG_ARG_GAMESUBJECTITEM = "TAG_ARG_GAMESUBJECTITEM";
    private GameSubjectItem subjectItem;

    /**
     * The item is stored as Serializable. A null item leaves the view model without a title,
     * description or list.
     */
    public static ExcellentSubjectFragment getInstance(final GameSubjectItem excellentSubjectItem) {
        ExcellentSubjectFragment fragment = new ExcellentSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ARG_GAMESUBJECTITEM, excellentSubjectItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            subjectItem = (GameSubjectItem) arguments.getSerializable(TAG_ARG_GAMESUBJECTITEM);
        }
    }

    @Override
    protected int getBgResId() {
        return R.mipmap.app_bg_excellent_game;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_excellent_subject;
    }

    @Override
    protected void bindViewModel(BaseExcellentSubjectBinding binding, ExcellentSubjectViewModel viewModel) {
        binding.setExcellentSubjectViewModel(viewModel);
    }

    @Override
    protected ExcellentSubjectViewModel getViewModel() {
        // When the item is present, the view model touches binding.subjectList during
        // construction, so the binding must exist by now.
        return new ExcellentSubjectViewModel(this, subjectItem, binding);
    }

}

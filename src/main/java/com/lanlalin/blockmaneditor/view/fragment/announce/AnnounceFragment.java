/*
 * Dialog fragment for the announcement page. It takes an already loaded first page of
 * announcements and a flag, and passes both to an AnnounceViewModel bound to a freshly inflated
 * layout. onBack asks the view model to update the announcement cache.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.AnnounceBinding;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.pagerv.PageData;

/**
 * 公告主页面
 */

public class AnnounceFragment extends CommonDialogFragment {

    private PageData<AnnounceItem> pageDataFirst = null;
    private boolean isShowReleaseNew = false;

    public AnnounceFragment(PageData<AnnounceItem> pageData, boolean isShowReleaseNew) {
        this.pageDataFirst = pageData;
        this.isShowReleaseNew = isShowReleaseNew;
    }

    /**
     * Relies on the inherited viewModel field holding an AnnounceViewModel; any other type makes
     * the cast throw.
     */
    public void onBack() {
        Logger.d("onBackPressed: 公告界面返回");
        ((AnnounceViewModel)viewModel).updateAnncounceCache();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent and not attached, so the returned root is attached by whoever
        // receives it. A new view model is built on every call.
        AnnounceBinding announceBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.app_fragment_announce, null, false);
        announceBinding.setViewModel(new AnnounceViewModel(this, announceBinding,pageDataFirst,isShowReleaseNew));
        return announceBinding.getRoot();
    }

}

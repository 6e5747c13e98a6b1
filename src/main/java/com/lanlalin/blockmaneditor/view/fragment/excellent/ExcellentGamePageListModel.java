/*
 * Pages game items from GameRequests.getExcellentGameList2 for one of two screens. The subject
 * constructor keeps a subject id and passes every error straight on to the paging listener. The
 * main-list constructor uses category 2 with an empty subject id and handles errors itself with
 * toasts and a page-number rollback, never calling the listener's error methods. Each loaded item
 * becomes an ExcellentGameItemViewModel bound to whichever fragment was given, and all rows share
 * one layout.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectFragment;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.lanlalin.lang.LangHelper;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 游戏列表 - ListModel
 */
public class ExcellentGamePageListModel extends PageListModel<ExcellentGameItem> {
    private ExcellentSubjectFragment subjectFragment;
    private ExcellentGameFragment gameFragment;

    private String gameSubjectId = "";
    /**
     * Stays 0 for subject lists and is set to 2 by the main-list constructor; both values go into
     * the request unchanged.
     */
    private int category = 0;

    /** 是否为专题游戏列表 */
    private boolean isSubjectGame = false;

    /**
     * Cleared after the first 400004 error, so that toast shows only once for the life of this
     * model.
     */
    private boolean showError = true;

    public ExcellentGamePageListModel(Context context, ExcellentSubjectFragment fragment, String gameSubjectId, int errorStringRes) {
        super(context, errorStringRes);
        subjectFragment = fragment;
        this.gameSubjectId = gameSubjectId;
        isSubjectGame = true;
    }

    public ExcellentGamePageListModel(Context context, ExcellentGameFragment fragment, int errorStringRes) {
        super(context, errorStringRes);
        gameFragment = fragment;
        category = 2;
        isSubjectGame = false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<ExcellentGameItem> listItemViewModel) {
        // Every row uses one layout, and 6 is the binding variable slot that receives each row's
        // item.
        itemBinding.set(6, R.layout.app_item_excellent_game);
    }

    @Override
    public void onLoad(final int currentPage, int pageSize, final OnResponseListener<PageData<ExcellentGameItem>> listener) {

        GameRequests.getExcellentGameList2(context, gameSubjectId, category, currentPage, pageSize, new OnResponseListener<PageData<ExcellentGameItem>>() {
            @Override
            public void onError(int code, String msg) {
                if (isSubjectGame) {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                } else {
                    // On the main list, code 400004 only shows the one-time toast; it neither
                    // rolls back the page number nor tells the listener.
                    if (code == 400004) {
                        if (showError) {
                            showError = false;
                            UiHelper.showToast(context,
                                    LangHelper.getString(R.string.app_excellent_game_tip_data_game_list_miss));
                        }
                    } else {
                        // 页数回滚1
                        ((PageListViewModel) getViewModel()).resetPageNumWhileError();
                        // A toast is shown only when handleRelogin returns false, with the "list
                        // missing" string as the default text.
                        if (!ErrorMessages.handleRelogin(context, code)) {
                            UiHelper.showToast(context, ErrorMessages.getErrorTipWithDefault(context, code,
                                    LangHelper.getString(R.string.app_excellent_game_tip_data_game_list_miss)));
                        }
                    }
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                if (isSubjectGame) {
                    if (listener != null) {
                        listener.onServerError(code, msg);
                    }
                } else {
                    // 页数回滚1
                    ((PageListViewModel) getViewModel()).resetPageNumWhileError();
                    Logger.e("onServerError: msg->" + msg);
                    // The toast text is derived from the HTTP code, while msg is only logged.
                    UiHelper.showToast(context, HttpUtils.getHttpErrorMsg(context, code));
                }
            }

            @Override
            public void onSuccess(PageData<ExcellentGameItem> result) {
                // A null result is dropped without any listener call, so the pager gets no reply
                // for that page.
                if (listener != null && result != null) {
                    // The page number is overwritten with the requested one: asking for page 3
                    // yields data tagged 3 whatever the server returned.
                    result.setPageNo(currentPage);
                    listener.onSuccess(result);
                }
            }
        });
    }

    @Override
    public ListItemViewModel<ExcellentGameItem> getItemViewModel(ExcellentGameItem excellentGameItem) {
        return new ExcellentGameItemViewModel(context, getCurrentFragment(), excellentGameItem, isSubjectGame);
    }

    private Fragment getCurrentFragment() {
        // Each constructor sets only one of the two fragment fields, so this returns the one that
        // was given.
        return gameFragment != null ? gameFragment : subjectFragment;
    }
}

package com.lanlalin.common.widget.rv.pagerv;

import androidx.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of a paged list. A refresh loads page 0 and replaces the rows; loading more appends
 * the next page. A page shorter than the page size is taken as the last one.
 */
public class PageListViewModel<T> extends ListViewModel<T> {

    private static final int DEFAULT_PAGE_SIZE = 20;

    public final ReplyCommand<Integer> onLoadMoreCommand = new ReplyCommand<>(this::onLoadMore);

    /**
     * Whether the footer, with its load-more and its "all loaded" tip, is on: only while the list
     * has rows.
     */
    public final ObservableField<Boolean> showFooterTipWhenEmpty = new ObservableField<>(false);

    private final PageListModel<T> pageListModel;
    private final int pageSize;
    private int pageNo;
    private boolean loading;

    public PageListViewModel(PageListModel<T> listModel, int pageSize) {
        super(listModel, new ListViewStyle(LangHelper.getString(listModel.getEmptyTextRes())));
        this.pageListModel = listModel;
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        viewStyle.setRefreshing(true);
        load(0);
    }

    /**
     * Ignored while a page is loading or after the last page.
     */
    private void onLoadMore(Integer itemCount) {
        if (loading || !viewStyle.isLoadingMore()) {
            return;
        }
        pageNo++;
        load(pageNo);
    }

    private void load(int page) {
        loading = true;
        pageListModel.onLoad(page, pageSize, new OnResponseListener<PageData<T>>() {
            @Override
            public void onSuccess(PageData<T> data) {
                List<T> items = data == null || data.getData() == null ? new ArrayList<>() : data.getData();
                if (page == 0) {
                    replaceData(items);
                } else {
                    addItems(items, 0, InsertMsg.INSERT_MODE.END);
                }
                loading = false;
                viewStyle.setLoadingMore(items.size() >= pageSize);
                viewStyle.setRefreshing(false);
                showFooterTipWhenEmpty.set(!getItemViewModel().isEmpty());
            }

            @Override
            public void onError(int code, String message) {
                resetPageNumWhileError();
                PageListViewModel.this.onError(message);
            }

            @Override
            public void onServerError(int code, String message) {
                resetPageNumWhileError();
                PageListViewModel.this.onError(message);
            }
        });
    }

    /**
     * Ends a failed load and steps the page number back, so the next load asks for that page again.
     */
    public void resetPageNumWhileError() {
        loading = false;
        viewStyle.setRefreshing(false);
        if (pageNo > 0) {
            pageNo--;
        }
    }

    /**
     * Ends the loading; the rows already shown stay, and an empty list shows its empty tip.
     */
    @Override
    public void onError(String message) {
        if (message != null) {
            Logger.e("page list load error: " + message);
        }
        loading = false;
        viewStyle.setRefreshing(false);
    }
}

package com.lanlalin.common.widget.rv;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lanlalin.common.BR;

/**
 * State of a list page shown around the rows: the tip for an empty list, whether the whole list is
 * loading, and whether more pages can still be loaded.
 */
public class ListViewStyle extends BaseObservable {

    private String emptyText;
    private boolean refreshing;
    private boolean loadingMore;

    public ListViewStyle(String emptyText) {
        this.emptyText = emptyText;
    }

    @Bindable
    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        notifyPropertyChanged(BR.emptyText);
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    /**
     * True while a next page may still come; the refresh layouts show "all loaded" once it is false.
     */
    @Bindable
    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyPropertyChanged(BR.loadingMore);
    }
}

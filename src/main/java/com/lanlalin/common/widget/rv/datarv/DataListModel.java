package com.lanlalin.common.widget.rv.datarv;

import android.content.Context;

import com.lanlalin.common.base.model.DefaultListModel;
import com.lanlalin.common.base.web.OnResponseListener;

import java.util.List;

/**
 * Model of a list loaded whole in one go.
 */
public abstract class DataListModel<T> extends DefaultListModel<T> {

    private final int emptyTextRes;

    /**
     * emptyTextRes is the string shown while the list is empty, 0 for none.
     */
    public DataListModel(Context context, int emptyTextRes) {
        super(context);
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * Loads the whole list; each onSuccess replaces the rows shown.
     */
    public abstract void onLoad(OnResponseListener<List<T>> listener);

    /**
     * An item sent on this token is taken out of the list.
     */
    public String getRemoveToken() {
        return getClass().getName() + ".remove";
    }

    public int getEmptyTextRes() {
        return emptyTextRes;
    }
}

/*
 * Item view model for one announcement row, with a static reference item used to decide whether an
 * announcement is newer than a remembered one.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.utils.DateUtils2;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;

public class AnnounceItemViewModel extends ListItemViewModel<AnnounceItem> {

    /**
     * Shared by all rows, so whatever sets it decides what counts as new for every row.
     */
    public static AnnounceItem cacheAnnounceItem = null;
    /**
     * Starts true for each row.
     */
    public ObservableField<Boolean> isShowNewTag = new ObservableField<>(true);

    public AnnounceItemViewModel(Context context, AnnounceItem item) {
        super(context, item);
        initData();
    }

    public static String getTime(long created) {
        return DateUtils2.formatTimestamp(created);
    }

    /**
     * True only when both the item and the static reference exist and the item's created time is
     * strictly later. For example, 200 against 150 is new, while equal times are not.
     */
    public static boolean isNewReleaseMsg(AnnounceItem item) {

        if(item != null && cacheAnnounceItem != null  ){
            if(item.created > cacheAnnounceItem.created){
                return  true;
            }
        }

        return  false;
    }


    private void initData() {

    }

}

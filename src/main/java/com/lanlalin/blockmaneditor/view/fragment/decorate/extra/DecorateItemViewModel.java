/*
 * Item view model for one ActorItem in a decorate list, carrying the ActorType of its page so the
 * border image can be chosen per type.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.extra;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorType;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;

public class DecorateItemViewModel extends ListItemViewModel<ActorItem> {

    public ActorType actorType;

    public DecorateItemViewModel(Context context, ActorItem itemViewModel, ActorType actorType) {
        super(context, itemViewModel);
        this.actorType = actorType;
    }



    /**
     * Maps a type to its border image, for example EDIT gives app_icon_border_editingstar. A type
     * with no case keeps the CREAT border set before the switch, and a null type throws when the
     * switch runs.
     */
    public static int getBackgroundByActorType(ActorType actorType){
        int color = R.mipmap.app_icon_border_creatingstar;
        switch (actorType){
            case CREAT:// 创造演员
                color = R.mipmap.app_icon_border_creatingstar;
                break;
            case EDIT:// 编辑演员
                color = R.mipmap.app_icon_border_editingstar;
                break;
            case MULTIPLAYER:// 联机演员
                color = R.mipmap.app_icon_border_multiplayerstar;
                break;
            case INCOME:// Gcube 演员
                color = R.mipmap.app_icon_border_gcubestar;
                break;
        }
        return color;
    }

}

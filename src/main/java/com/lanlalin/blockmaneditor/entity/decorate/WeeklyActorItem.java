/*
 * Defines the four weekly actor-ranking entries as shared static instances. Each pairs a title
 * string resource, an icon resource and an ActorType, and has public fields for the actor's name,
 * picture, user id and sex.
 */
package com.lanlalin.blockmaneditor.entity.decorate;

import com.lanlalin.blockmaneditor.R;

import java.util.ArrayList;
import java.util.List;

public class WeeklyActorItem {

    //创作之星
    public static WeeklyActorItem CREAT_STAR = new WeeklyActorItem(R.string.app_decorate_title_create_star,
            R.mipmap.app_actor_icon_creating_star, ActorType.CREAT);

    //编辑之星
    public static WeeklyActorItem EDIT_STAR = new WeeklyActorItem(R.string.app_decorate_title_edit_star,
            R.mipmap.app_actor_icon_editing_star, ActorType.EDIT);

    //玩家之星
    public static WeeklyActorItem MULTIPLAYER_STAR = new WeeklyActorItem(R.string.app_decorate_title_multiplayer_star,
            R.mipmap.app_actor_icon_multiplayer_star, ActorType.MULTIPLAYER);

    //获得GCUBE之星
    public static WeeklyActorItem GCUBE_STAR = new WeeklyActorItem(R.string.app_decorate_title_gcube_star,
            R.mipmap.app_actor_icon_gcube_star, ActorType.INCOME);

    public ActorType actorType;
    public String actorName = "";
    public String actorPicUrl = "";
    public long actorUserId;
    public int sex;
    public int titleName;
    public int titleRes;

    //演员榜资源图和名字
    public WeeklyActorItem(int name, int res, ActorType type) {
        this.actorType = type;
        this.titleName = name;
        this.titleRes = res;
    }

    /**
     * Returns a new list on each call but with the same four objects in fixed order, so writing
     * actor data into an item changes it for the static field and for every list returned before
     * or after.
     */
    public static List<WeeklyActorItem> generateActorShowList() {
        List<WeeklyActorItem> ace = new ArrayList<>();
        ace.add(CREAT_STAR);
        ace.add(EDIT_STAR);
        ace.add(MULTIPLAYER_STAR);
        ace.add(GCUBE_STAR);
        return ace;
    }
}

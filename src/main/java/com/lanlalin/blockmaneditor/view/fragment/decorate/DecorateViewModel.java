/*
 * Drives the decorate dialog: it builds one row per weekly actor, highlights the tapped row and
 * dresses a GL preview in that actor's worn items. The constructor lays out rows from a generated
 * list and schedules a tap on the first. onResume fetches top-star data, which mergeData copies
 * into the list before the rows are refreshed and tapped again. Each selection puts a map of type
 * id to resource id into resourceIds, taken from the per-type cache, the server or the defaults.
 * useClothes applies that map, and onDecorationInitFinish applies it if it was chosen before the
 * GL engine posted its init-finish message.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DecorateFragmentBinding;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorType;
import com.lanlalin.blockmaneditor.entity.decorate.DressItem;
import com.lanlalin.blockmaneditor.entity.decorate.ViewModelUtils;
import com.lanlalin.blockmaneditor.entity.decorate.WeeklyActorItem;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateExtraFragment;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateExtraViewModel;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.decorate.DecorateService;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.clothes.EchoesRenderer;
import com.lanlalin.clothes.GlDecorationHandler;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

/**
 * View model for the decorate dialog: builds the weekly actor list, fetches the selected actor's
 * worn items and applies them to the GL preview. The context must be the hosting activity, because
 * it is cast to Activity, FragmentActivity and ActivityLifecycleProvider.
 */
public class DecorateViewModel extends ViewModel implements View.OnClickListener {

    /**
     * Background picked by the selected row's child index; background 0 is also set when the
     * engine finishes init.
     */
    private static final String[] DECORAT_BGS = new String[]{"decorate_star_bg1.jpg",
            "decorate_star_bg2.jpg",
            "decorate_star_bg3.jpg",
            "decorate_star_bg4.jpg"};
    private static final int SEX_BOY = 1;
    private static final int SEX_GIRL = 2;
    /**
     * Server top-star data keyed by actor type value; stays null until a non-empty fetch succeeds,
     * so each onResume fetches again until then.
     */
    private HashMap<Integer, ActorItem> topStarMap;
    /**
     * Created on the first initTopstarList call; row i of contentLayout shows item i, so a view
     * index is also a list index.
     */
    private List<WeeklyActorItem> weeklyActorItems;
    private Context context;
    /**
     * Dress maps already resolved, one per actor type, so returning to a row reuses its map
     * instead of querying the server again.
     */
    private HashMap<ActorType, ObservableMap<Long, String>> actorResCache = new HashMap<>();
    public EchoesGLSurfaceView mGLSurfaceView;

    private ViewGroup layoutCurrent;
    /**
     * Type id to resource id map that the next delayed apply sends to the preview; replaced on
     * each selection.
     */
    private ObservableMap<Long, String> resourceIds;
    private DecorateFragment decorateFragment;
    public ReplyCommand onCloseClick;
    public ReplyCommand onShowMoreStart;

    private DecorateFragmentBinding binding;
    //item宽度
    private int ITEM_WIDTH_INIT;
    //左右margin
    private int margin;

    /**
     * Default outfit with Long keys, copied from ResLib.defaultResId; fetched outfits start from a
     * copy of it, so slots the server leaves out keep their default.
     */
    private ObservableMap<Long, String> DEFAULT_RESOURCEIDS = new ObservableArrayMap<>();

    public ObservableField<Boolean> isShowLoadingView = new ObservableField<>(false);
    /**
     * Turns true only 500 ms after the engine init message, unlike isSurfaceViewInited, which is
     * set at once and decides whether a freshly fetched outfit is applied straight away.
     */
    public ObservableField<Boolean> isSurfaceInited = new ObservableField<>(false);

    /**
     * User id whose outfit is loaded or loading; 0 means none, so the next selection of any actor
     * fetches again.
     */
    private long actorId = 0;

    private AtomicBoolean isSurfaceViewInited = new AtomicBoolean(false);
    /**
     * 0 until a sex is chosen; onDecorationInitFinish falls back to SEX_BOY.
     */
    private int mSexType = 0;

    /**
     * Order matters: the defaults must exist before any default decorate, and margin and
     * ITEM_WIDTH_INIT must be set before initTopstarList sizes the rows with them.
     */
    public DecorateViewModel(DecorateFragment decorateFragment, DecorateFragmentBinding binding) {
        onCloseClick = new ReplyCommand(this::closeClick);
        onShowMoreStart = new ReplyCommand(() -> showMoreStar());
        this.decorateFragment = decorateFragment;
        this.binding = binding;
        context = decorateFragment.getContext();
        this.binding.tipText.setText(LangHelper.getString(R.string.app_decorate_more));

        initDefaultRes();
        initSurfaceView();
        // The init-finish message calls onDecorationInitFinish, which applies any outfit chosen
        // while the engine loaded.
        initMessenger();

        margin = (int) SizeUtil.dp2px(context, 18f);
        ITEM_WIDTH_INIT = (int) SizeUtil.dp2px(context, 43f);

        showLoading();

        // On this first call weeklyActorItems is null, so rows are built from the generated list
        // and the first row is tapped 500 ms later.
        initTopstarList();
    }

    /**
     * Maps the tapped row to its weekly item and loads that actor's outfit; a view that is not a
     * child of contentLayout gives index -1 and is ignored.
     */
    private void changeActStyle(View view) {
        int index = binding.contentLayout.indexOfChild(view);
        if (index < 0 || index >= weeklyActorItems.size()) {
            return;
        }
        // Before the engine is ready the background is skipped; onDecorationInitFinish sets
        // background 0 later.
        if (isSurfaceViewInited.get() && mGLSurfaceView != null) {
            mGLSurfaceView.changeBackgroundImage(DECORAT_BGS[index]);
        }

        WeeklyActorItem weeklyActorItem = weeklyActorItems.get(index);

        //明星为0时不需要请求对应的装饰内容
        if (weeklyActorItem.actorUserId != 0) {
            //判断id是否改变，未改变时不用重新请求装饰内容
            if (actorId == weeklyActorItem.actorUserId) {
                return;
            }
            actorId = weeklyActorItem.actorUserId;
            Logger.d("onClick: 用户id ->" + actorId);
            // Sex defaults to boy and is replaced only by a non-zero sex on the item; for example
            // sex 2 gives SEX_GIRL.
            mSexType = SEX_BOY;
            if (weeklyActorItem.sex != 0) {
                mSexType = weeklyActorItem.sex;
            }
            changeActorSex();
            getUsingList(actorId, index);
        } else {
            //把id 置为0，下次相同id 需要重新加载
            actorId = 0;
            showDefaultDecorate();
        }
    }

    private void changeActorSex() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.changeSex(mSexType);
        }
    }


    private void closeClick() {
        decorateFragment.dismiss();
    }

    /**
     * 延迟去掉遮罩
     */
    private void delayHideShadeBg() {
        // Sets the surface flag and starts the spinner hide 500 ms after engine init, so the bound
        // layout changes after a short wait.
        binding.container.postDelayed(() -> markSurfaceInited(), 500);
    }

    private void destroySurfaceView() {
        if (mGLSurfaceView != null) {
            Logger.d("destroySurfaceView: 销毁装饰内容");
            // The field is nulled so onResume builds a new view.
            mGLSurfaceView.onDestroy();
            mGLSurfaceView = null;
        }
    }

    private void markSurfaceInited() {
        isSurfaceInited.set(true);
        hideLoading();
    }


    /**
     * 放大选中项的动画
     */
    private void enlargeAnimation(ViewGroup layout) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // The selected row grows from ITEM_WIDTH_INIT (43 dp) to 56 dp and drops its side margins;
        // reduceAnimation restores both.
        layoutParams.height = (int) SizeUtil.dp2px(context, 56f);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundResource(R.drawable.app_bg_purple_selected);
    }

    private void hideLoadingView() {
        isShowLoadingView.set(false);
    }


    private void getTopStar() {
        GameRequests.getTopStar2(context, new OnResponseListener<HashMap<Integer, ActorItem>>() {
            @Override
            public void onError(int code, String message) {
                hideLoading();
                // Code 400004 gets its own top-user-not-found toast; other codes use the generic
                // error tip.
                if (code == 400004) {
                    TipToast.showNegativeToast(context, R.string.app_decorate_star_top_user_not_found);
                } else {
                    ErrorMessages.showErrorTip(context, code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                hideLoading();
                ErrorMessages.showHttpErrorTip(context, code);
            }

            @Override
            public void onSuccess(HashMap<Integer, ActorItem> result) {
                if (result != null && result.size() > 0) {
                    Logger.d("onSuccess: 数据->" + new Gson().toJson(result));
                    topStarMap = result;
                    //合并接口数据和本地数据
                    mergeData();
                    // Second pass of initTopstarList: the rows already exist, so only pictures and
                    // names are filled, then the first row is tapped again.
                    initTopstarList();
                }
                hideLoading();
            }
        });
    }

    /**
     * Resolves the outfit for a row: the cache entry for ActorType.getType(index + 1) (row 0 uses
     * 1) is used if present, otherwise the server list for userId is fetched and cached under that
     * type.
     */
    private void getUsingList(long userId, final int index) {
        if (actorResCache.get(ActorType.getType(index + 1)) != null) {
            resourceIds = actorResCache.get(ActorType.getType(index + 1));
            useClothes();
            return;
        }
        showLoading();
        Logger.d("getUsingList: 向服务端查询装饰内容");
        DecorateService.fetchFriendUsingList(context, userId, new OnResponseListener<List<DressItem>>() {

            @Override
            public void onError(int code, String message) {
                ErrorMessages.showErrorTip(context, code);
                // Clears actorId only if no other actor was chosen since the request, so a later
                // tap on this row retries while a newer selection keeps its id.
                if (actorId == userId) {
                    actorId = 0;
                }
                showDefaultDecorate();
                hideLoading();
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(context, code);
                if (actorId == userId) {
                    actorId = 0;
                }
                showDefaultDecorate();
                hideLoading();
            }

            @Override
            public void onSuccess(List<DressItem> result) {
                // Example: an item with status 1 and typeId 8 replaces the default clothes_tops.1
                // under key 8; items with another status, or typeId 7 (the background type in
                // ResLib), are skipped and those slots keep their defaults.
                ObservableMap<Long, String> dresslist = new ObservableArrayMap<>();
                Logger.d("onSuccess: 重置成默认装饰");
                dresslist.putAll(DEFAULT_RESOURCEIDS);
                if (result != null && result.size() > 0) {
                    Logger.d("onSuccess: 装饰，返还的内容->" + new Gson().toJson(result));
                    for (DressItem dressItem : result) {
                        if (dressItem.getStatus() == 1) {
                            if (dressItem.getTypeId() != 7) {
                                dresslist.put(dressItem.getTypeId(), dressItem.getResourceId());
                            }
                        }
                    }
                }
                // Cached even when the result is empty, so that row then shows the defaults
                // without refetching.
                actorResCache.put(ActorType.getType(index + 1), dresslist);
                resourceIds = dresslist;
                // Before engine init nothing is applied here; onDecorationInitFinish applies
                // resourceIds when the message arrives.
                if (isSurfaceViewInited.get()) {
                    useClothes();
                }
                hideLoading();
            }
        });
    }

    private void hideLoading() {
        binding.container.postDelayed(() -> hideLoadingView(), 500);
    }

    /**
     * 初始化原滚默认的模型内容
     */
    private void initDefaultRes() {
        // Keys are widened to Long to match the type ids used in fetched dress maps.
        for (Map.Entry<Integer, String> entry : ResLib.defaultResId.entrySet()) {
            DEFAULT_RESOURCEIDS.put(Long.valueOf(entry.getKey()), entry.getValue());
        }
    }

    private void initMessenger() {
        Messenger.getDefault().register(this, "token.decoration.init.finish", () -> onDecorationInitFinish());
    }


    /**
     * 初始化界面显示窗口
     */
    private void initSurfaceView() {
        // Builds only when absent, so the constructor and onResume can both call this.
        if (mGLSurfaceView == null) {
            Logger.d("initSurfaceView: 初始化装饰容器");
            mGLSurfaceView = new EchoesGLSurfaceView(context);
            mGLSurfaceView.setEchoesRenderer(new EchoesRenderer(context));
            mGLSurfaceView.setMainHandler(new GlDecorationHandler(context,
                    mGLSurfaceView,
                    EngineEnv.v2().getResRootPath(),
                    AppConfUtils.getResUploadUrl(),
                    1));
        }
    }

    private void initTopstarList() {
        // The first call generates the list and builds the views; later calls return early unless
        // top-star data has arrived.
        if (weeklyActorItems == null) {
            weeklyActorItems = WeeklyActorItem.generateActorShowList();
        } else if (topStarMap == null || topStarMap.size() == 0) {
            return;
        }

        for (int i = 0; i < weeklyActorItems.size(); i++) {
            WeeklyActorItem weeklyActorItem = weeklyActorItems.get(i);
            View itemView = binding.contentLayout.getChildAt(i);
            // No child at i yet: inflate the row with its title and alias icon; an existing row
            // instead gets the actor picture and name merged from the server.
            if (itemView == null) {
                itemView = LayoutInflater.from(context).inflate(R.layout.app_item_decorate_weekly, null);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_WIDTH_INIT);
                //左右边距
                if (i != 0) {
                    // Rows after the first get a 6 dp top gap; every row gets 18 dp side margins
                    // and ITEM_WIDTH_INIT as its height.
                    layoutParams.topMargin = (int) SizeUtil.dp2px(context, 6f);
                }
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = layoutParams.leftMargin;
                itemView.setLayoutParams(layoutParams);
                binding.contentLayout.addView(itemView);
                itemView.setOnClickListener(this);
                //明星
                LangViews.setTextViewText(itemView.findViewById(R.id.txTitleActor), weeklyActorItem.titleName);
                itemView.findViewById(R.id.imgActorAlias).setBackgroundResource(weeklyActorItem.titleRes);
            } else {
                if (!TextUtils.isEmpty(weeklyActorItems.get(i).actorPicUrl)) {
                    ImageView imgActor = itemView.findViewById(R.id.imgActor);
                    // The cast to Activity needs the hosting activity as context, as the class
                    // comment requires.
                    GlideUtils.loadUrl((Activity) context, weeklyActorItems.get(i).actorPicUrl, R.mipmap.app_img_model_updating, imgActor);
                }
                if (!TextUtils.isEmpty(weeklyActorItems.get(i).actorName)) {
                    TextView txActor = itemView.findViewById(R.id.txActorName);
                    txActor.setText(weeklyActorItems.get(i).actorName);
                }
            }
        }
        // Delayed so the rows are in place before the first one is tapped, which highlights and
        // dresses actor 0.
        binding.contentLayout.postDelayed(() -> selectFirstActor(), 500);
    }

    /**
     * Sets the ready flag first so later fetches apply clothes directly, then replays the
     * background, position, sex and any outfit chosen while the engine loaded.
     */
    private void onDecorationInitFinish() {
        Logger.d("initMessenger: 装饰控件初始化完成");
        isSurfaceViewInited.set(true);
        if (mSexType == 0) {
            mSexType = SEX_BOY;
        }
        if (mGLSurfaceView != null) {
            mGLSurfaceView.changeBackgroundImage(DECORAT_BGS[0]);
            mGLSurfaceView.changePosition(-1.6f, 0.25f, -0.7f);
            changeActorSex();
            if (resourceIds != null) {
                useClothes();
            }
        }
        delayHideShadeBg();
    }

    private void selectFirstActor() {
        // Goes through onClick so the highlight and the outfit load stay in step.
        onClick(binding.contentLayout.getChildAt(0));
    }

    /**
     * For each top-star entry, copies name, picture, user id and sex into the first row whose
     * actor type value equals the entry key; entries with no matching row are dropped, and the
     * first row's sex also becomes mSexType.
     */
    private void mergeData() {
        for (Map.Entry<Integer, ActorItem> entry : topStarMap.entrySet()) {
            for (int i = 0; i < weeklyActorItems.size(); i++) {
                if (weeklyActorItems.get(i).actorType.getType() == entry.getKey()) {
                    if (i == 0) {
                        //第一人的性别显示
                        mSexType = entry.getValue().getSex();
                    }
                    ActorItem actorItem = entry.getValue();
                    weeklyActorItems.get(i).actorName = actorItem.getName();
                    weeklyActorItems.get(i).actorPicUrl = actorItem.getPicUrl();
                    weeklyActorItems.get(i).actorUserId = actorItem.getUserId();
                    weeklyActorItems.get(i).sex = actorItem.getSex();
                    break;
                }
            }
        }
    }

    private void applyClothType(String resource) {
        ViewModelUtils.clothTypes(mGLSurfaceView, resource);
    }

    /**
     * Reads the resourceIds field when the delay fires, not when useClothes was called, so the
     * latest selection's map is applied; the Boolean argument is not used.
     */
    private void applyResources(Boolean aBoolean) {
        Observable.from(resourceIds.values()).subscribe(s -> applyClothType(s));
    }

    /**
     * 恢复原始动画
     */
    private void reduceAnimation(ViewGroup layout) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        layoutParams.height = ITEM_WIDTH_INIT;
        layoutParams.rightMargin = layoutParams.leftMargin = margin;
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundResource(R.drawable.app_bg_purple_nor);
    }

    /**
     * Points resourceIds at DEFAULT_RESOURCEIDS itself, not at a copy.
     */
    private void showDefaultDecorate() {
        Logger.d("showDefaultDecorate: 显示默认的着装");
        resourceIds = DEFAULT_RESOURCEIDS;
        useClothes();
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        isShowLoadingView.set(true);
    }

    /**
     * 显示更多的明星列表
     */
    private void showMoreStar() {
        // Opens the extended star list, then dismisses this dialog 500 ms later.
        new DecorateExtraFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "DecorateExtraFragment");
        binding.container.postDelayed(() -> closeClick(), 500);
    }

    /**
     * 使用作品中的装饰内容
     */
    private void useClothes() {
        // Waits 750 ms before applying; binding to the activity's DESTROY event drops a pending
        // apply once the activity is destroyed.
        if (mGLSurfaceView != null) {
            Observable.just(true)
                    .delay(750, TimeUnit.MILLISECONDS)
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(aBoolean -> applyResources(aBoolean), Throwable::printStackTrace);
        }
    }

    @Override
    public void onClick(View v) {
        // First tap enlarges the row, a different row shrinks the old one and enlarges the new
        // one, and the same row is left as is; the outfit step runs in every case.
        if (layoutCurrent == null) {
            layoutCurrent = (ViewGroup) v;
            enlargeAnimation(layoutCurrent);

        } else if (layoutCurrent != v) {
            reduceAnimation(layoutCurrent);
            layoutCurrent = (ViewGroup) v;
            enlargeAnimation(layoutCurrent);

        }
        changeActStyle(v);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no init-finish message reaches this model after the preview is torn
        // down.
        Messenger.getDefault().unregister(this);
        destroySurfaceView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Logger.d("onResume: ");
        //topStar尚未获取到时重新请求一次
        if (topStarMap == null) {
            showLoading();
            getTopStar();
        }
        DecorateExtraViewModel.clearCache();
        try {
            if (mGLSurfaceView != null) {
                Logger.d("onResume: mGLSurfaceView.onResume");
                mGLSurfaceView.onResume();
            } else {
                // Rebuilds a preview released by onDestroy before resuming it; any exception here
                // is only logged.
                initSurfaceView();
                mGLSurfaceView.onResume();
            }
        } catch (Exception e) {
            Logger.e("onResume: mGLSurfaceView.onResume");
        }
    }
}

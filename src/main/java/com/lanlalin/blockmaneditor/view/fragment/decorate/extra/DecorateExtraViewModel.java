/*
 * Drives the decorate extra dialog. It builds four paged lists, one per ActorType, and wires them
 * to a ViewPager with a dot indicator and a tip line that follows the selected page. It also
 * handles the close, back and join-group commands. Each page's list model reads and fills the
 * static dataCaches map, so a list loaded once is reused by later dialog instances until
 * clearCache runs.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DecorateExtraBindingBase;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorType;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.fragment.decorate.DecorateFragment;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.relex.circleindicator.CircleIndicator;

public class DecorateExtraViewModel extends ViewModel {

    /**
     * Exposed for the layout's click bindings; each command only forwards to the private method it
     * names.
     */
    public ReplyCommand onCloseClick = new ReplyCommand(this::closeClick);

    public ReplyCommand onBackLastPage = new ReplyCommand(this::backLastPage);// 返回上一页

    public ReplyCommand onJoinGroup = new ReplyCommand(this::joinGroup);// 加入群聊

    private DecorateExtraBindingBase binding;
    private DialogFragment dialogFragment;
    private ViewPager vpMore;
    private CircleIndicator circleIndicator;
    private final Context context;
    private List<View> pages;// 控件列表
    private ActorType currentActorType = ActorType.CREAT;// 当前所选的演员类型
    /**
     * Index i of types, titleRes and the pages built in getPages all refer to the same tab, and
     * the indicator is created with 4 dots to match, so adding a type means growing all of them
     * together.
     */
    private ActorType[] types = new ActorType[]{ActorType.CREAT,ActorType.EDIT,ActorType.MULTIPLAYER,ActorType.INCOME};// 演员等级的数组
    private int[] titleRes = new int[]{
            R.string.app_decorate_star_desc_create,
            R.string.app_decorate_star_desc_edit,
            R.string.app_decorate_star_desc_multiplayer,
            R.string.app_decorate_star_desc_gcube};// 上部提示文案的资源 id
    /**
     * Static, so it outlives this dialog: a reopened dialog creates a new view model whose pages
     * find their lists here instead of requesting them again.
     */
    private static ConcurrentHashMap<ActorType,List<ActorItem>> dataCaches = new ConcurrentHashMap<>();// 程序运行期间的缓存，life cycle 随着应用的生命周期

    public DecorateExtraViewModel(DialogFragment dialogFragment, DecorateExtraBindingBase binding){
        this.dialogFragment = dialogFragment;
        this.binding = binding;
        this.context = dialogFragment.getContext();
        initView();
    }

    /** 返回上一页 */
    private void backLastPage(){
        // The context is cast to FragmentActivity here and in showJoinGroupTip, so the dialog must
        // be hosted by one.
        new DecorateFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "DecorateFragment");
        // Posting on the container delays the dismissal by 500 ms, so DecorateFragment is shown
        // first and this dialog closes afterwards.
        binding.container.postDelayed(this::closeClick,500);
    }

    /**
     * Empties the shared cache so each type's list is requested again on its next load.
     */
    public static void clearCache(){
        if(dataCaches != null && dataCaches.size() > 0) {
            dataCaches.clear();
        }
    }

    /** 关闭弹窗 */
    private void closeClick(){
        dialogFragment.dismiss();
    }

    /**
     * Each page is a DataRecyclerView with its own DecorateListModel for types[i]; all models get
     * the same dataCaches map, so a page requests its list only when its type has no cached entry.
     */
    private List<View> getPages(){
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            DataRecyclerView dataRecyclerView = new DataRecyclerView(context);
            DecorateListModel model = new DecorateListModel(context, R.string.app_decorate_btn_tip_no_more_star,types[i], dataCaches);
            IListLayout listLayout = new IListLayout() {
                @Override
                public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
                    return androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_game, parent, attachToParent);
                }
            };
            DataRecyclerViewBindingAdapters.setDataRecyclerView(dataRecyclerView, listLayout, model, 4, false, null, false,0);
            pages.add(dataRecyclerView);
        }
        return pages;
    }

    private void initView() {
        circleIndicator = binding.indicator;
        vpMore = binding.viewPager;
        // Four dots with dot 0 selected, matching the first page (CREAT) and the tip text set
        // below.
        circleIndicator.createIndicators(4, 0);
        circleIndicator.animatePageSelected(0);
        initViewPager();
        binding.tipText.setText(LangHelper.getString(R.string.app_decorate_star_desc_create));// 初始化文案
    }



    private void initViewPager() {
        pages = getPages();
        DecoratePageAdapter pageAdapter = new DecoratePageAdapter(pages);
        vpMore.setAdapter(pageAdapter);
        vpMore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes both arrays directly: swiping to page 2 shows the
                // multiplayer description and sets currentActorType to MULTIPLAYER.
                LangViews.setTextViewText(binding.tipText,titleRes[position]);// 更新文案
                currentActorType = types[position];
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        //这行代码 用于绑定ViewPager
        circleIndicator.setViewPager(vpMore);
    }

    /** 加入群聊 */
    private void joinGroup(){
        // Success and three listed error codes close this dialog and show a tip that can reopen
        // it; any other error code or a server error only shows a generic tip and leaves the
        // dialog open.
        GameRequests.joinGroupChat2(context, new OnResponseListener() {
            @Override
            public void onError(int code, String s) {
                if(code == 8100){// 加入数量达上限
                    showJoinGroupTip(R.string.app_decorate_btn_tip_join_in_full);
                }else if(code == 8113){
                    showJoinGroupTip(R.string.app_decorate_btn_tip_join_in_blocked);
                }else if(code == 400401){// 重复加入群聊
                    showJoinGroupTip(R.string.app_decorate_btn_tip_join_in_repeatedly);
                }else{
                    ErrorMessages.showErrorTip(context, code);
                }
            }

            @Override
            public void onServerError(int i, String s) {
                ErrorMessages.showHttpErrorTip(context, i);
            }

            @Override
            public void onSuccess(Object o) {
                showJoinGroupTip(R.string.app_decorate_btn_tip_join_in_success);
            }
        });
    }

    /**
     * Dismisses this dialog before showing the tip. The tip's callback opens a fresh
     * DecorateExtraFragment, whose new view model rebuilds the pages but reuses any lists already
     * held in dataCaches.
     */
    private void showJoinGroupTip(int stringRes){
        closeClick();
        UiHelper.showJoinGroupTip(context, LangHelper.getString(stringRes), new Runnable() {
            @Override
            public void run() {
                // 重新打开当前弹窗
                new DecorateExtraFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "DecorateExtraFragment");
            }
        });
    }

}

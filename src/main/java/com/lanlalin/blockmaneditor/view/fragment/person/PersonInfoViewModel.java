/*
 * Drives the personal-info screen: it builds a vertical radio-button menu from two parallel
 * arrays, and when an item is checked it shows the matching child page while restyling the newly
 * checked and previously checked buttons. A check arrives through onCheckIdClick, and onCheck
 * picks a page class. generateFragment then finds or creates that page under its class-name tag,
 * and replaceFragment makes it the one visible child held in currentFragment. The static
 * isNeedPickFirstItem flag links onResume and comeBack. onResume selects the first item only while
 * the flag is set, and only comeBack sets it again; comeBack also disables the view and clears the
 * child pages 200 ms later.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.PersonInfoBinding;
import com.lanlalin.blockmaneditor.entity.ConfigManager;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.income.IncomeRedPointManager;
import com.lanlalin.blockmaneditor.utils.game.income.IncomeRedPointRecord;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomingFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.passward.ModifyPasswordFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.WithdrawFragment;
import com.lanlalin.blockmaneditor.view.widget.RedPointRadioButton;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TitleViewModel, supplying the title text, the back handling in comeBack and the fragment
 * returned by getFragment.
 */
public class PersonInfoViewModel extends TitleViewModel {

    /**
     * Static, so it is shared by every instance: it starts true, onResume clears it after
     * selecting the first item, and only comeBack sets it again.
     */
    public static boolean isNeedPickFirstItem = true;// 是否需要默认选中第一项

    /**
     * fragment的标题资源ID
     */
    private int[] tipResStringList = {
            R.string.app_personal_info_title,
            AppConfUtils.isGarena() ? R.string.app_bind_third_party : R.string.app_email_setting_email_bind,
            R.string.app_account_safe_modify_password
    };
    /**
     * 切换的子界面的ID
     */
    private int[] tipResIdList = {
            R.id.personalInfo,
            AppConfUtils.isGarena() ? R.id.bindThirdParty : R.id.modifyMail,
            R.id.modifyPassword
    };

    /**
     * 单选按钮的选中事件
     */
    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckIdClick = new ReplyCommand<>(this::handleCheckedId);
    /**
     * 切换账号
     */
    public ReplyCommand onSwithAccount = new ReplyCommand(this::changeAccount);
    public ReplyCommand onShowAppVersion = new ReplyCommand(this::showAppVersion);

    private PersonInfoFragment personInfoFragment;
    private PersonInfoBinding binding;
    private Context mContext;
    private int mItemHeight;
    private Drawable mDrawableDivider;
    /**
     * The binding's tabGroup; initData adds every menu button and divider line to it.
     */
    private RadioGroup mItemContainer;
    /**
     * RadioBtn 选中时（非第一项）的背景
     */
    private Drawable drawableItem;
    /**
     * RadioBtn 第一项选中时的背景
     */
    private Drawable drawableTop;
    private List<RadioItem> radioItems = new ArrayList<>();// 所有选项array
    /**
     * Button currently styled as checked; changeCheckedStyle uses it to restore the previous
     * button, and onCheck uses it to ignore repeat clicks.
     */
    private AppCompatRadioButton mButtonSelected = null;
    /**
     * Page shown by replaceFragment; it is null when nothing is shown and after
     * clearChildFragment.
     */
    private Fragment currentFragment;// 当前显示中的fragment

    public PersonInfoViewModel(PersonInfoFragment personInfoFragment, PersonInfoBinding binding) {
        this.personInfoFragment = personInfoFragment;
        this.binding = binding;
        mContext = personInfoFragment.getContext();
        titleName.set(LangHelper.getString(R.string.app_person_info_title));

        this.mItemContainer = binding.tabGroup;
        // Must run before initData, which creates one button per entry in radioItems.
        initRadioItems();
        initData();
        //加载用户配置信息
        if (ConfigManager.getInstance().isLoadedPersonConfig() == false) {
            // The person config is requested only when ConfigManager reports it as not yet loaded,
            // so building this view model again does not fetch it again.
            Logger.d("onResume: 加载用户配置信息");
            ConfigManager.getInstance().updatePersonConfigInfo(mContext, null);
        }
    }

    /**
     * 选中第一项
     */
    private void selectFirstItem() {
        Logger.d("initData: 个人主页选中第一个 ");
        // Child 0 is the first radio button because initData adds each button before its divider
        // line.
        this.mItemContainer.getChildAt(0).setBackground(this.drawableTop);
        RadioButton radioButton = (RadioButton) this.mItemContainer.getChildAt(0);
        radioButton.setChecked(true);
    }

    /**
     * 切换账号的点击事件
     */
    private void changeAccount() {
        EventRouter.onEventPrimary(mContext, "click_setting_change_account");
        // Starts the host activity with the argument 1, then finishes the editor activity only
        // when the context is an Activity that is not already finishing.
        HostNavigator.startHostActivity(mContext, 1);

        // 直接关闭掉当前编辑器的页面
        if ((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            ((Activity) mContext).finish();
        }

        // 增加缓存数据的清理
        UiHelper.delayAction(mContext, 1L, s -> {
            // The cache is cleared in a 1 ms delayed action, so it runs after finish() has been
            // called instead of inside this click.
            PageRouter.getInstance().clearUpFragmentCache();
        });
    }

    /**
     * 修改单选的样式
     *
     * @param checkId
     */
    private void changeCheckedStyle(int checkId) {
        AppCompatRadioButton radioButtonByCheckId = getRadioButtonByCheckId(checkId);
        // Returns null for any id outside tipResIdList, and then no style changes.
        if (radioButtonByCheckId == null) {
            Logger.e("onCheck: 无法获取点击项的控件信息");
            return;
        }
        //修改点击项样式
        if (radioButtonByCheckId == this.mItemContainer.getChildAt(0)) {
            // 个人信息的背景
            radioButtonByCheckId.setBackground(this.drawableTop);
        } else {
            radioButtonByCheckId.setBackground(this.drawableItem);
        }
        // Checked text is white; the previous button is put back to the transparent background and
        // green text that initData and generateRadioButton first gave it.
        radioButtonByCheckId.setTextColor(AppCompatResources.getColorStateList(this.mContext, R.color.white));
        // 修改先前选中样式
        if (this.mButtonSelected != null && this.mButtonSelected != radioButtonByCheckId) {
            this.mButtonSelected.setBackground(new ColorDrawable(Color.TRANSPARENT));
            this.mButtonSelected.setTextColor(AppCompatResources.getColorStateList(this.mContext, R.color.app_tx_green_nor));
        }
        // Remembered so the next check can restore this button and onCheck can ignore a repeat
        // click on it.
        this.mButtonSelected = radioButtonByCheckId;
    }

    /**
     * Rpv收益页面的红点处理
     */
    private void dealWithIncomRedpoint() {
        // A cached record is marked read at once; without one, the record is loaded first and
        // marked read in the callback.
        IncomeRedPointRecord incomeRecord = IncomeRedPointManager.getInstance().getCachedRecord();
        if (incomeRecord != null) {
            IncomeRedPointManager.getInstance().markRead(incomeRecord);
        } else {
            IncomeRedPointManager.getInstance().loadIncomeRecord(incomeRedPointRecord -> IncomeRedPointManager.getInstance().markRead(incomeRedPointRecord));
        }
    }

    /**
     * 初始化获取所有选项
     */
    private void initRadioItems() {
        // The two arrays are parallel: index i pairs a title string with a button id, e.g. index 2
        // pairs the modify-password title with R.id.modifyPassword.
        for (int i = 0; i < tipResStringList.length; i++) {
            RadioItem radioItem = new RadioItem();
            radioItem.tipResString = tipResStringList[i];
            radioItem.tipResId = tipResIdList[i];
            radioItem.destFragment = null;
            this.radioItems.add(radioItem);
        }
    }

    /**
     * 处理选中某项的点击事件
     *
     * @param checkedDataWrapper
     */
    private void handleCheckedId(RadioGroupBindingAdapters.CheckedDataWrapper checkedDataWrapper) {
        onCheck(checkedDataWrapper.getCheckedId());
    }

    /**
     * 更换状态
     *
     * @param checkId
     */
    private void onCheck(int checkId) {
        // A repeat click on the selected item is ignored, except for personalInfo, which is always
        // handled so that checkFirstItem re-shows its page even while it is still checked.
        if (checkId != R.id.personalInfo && this.mButtonSelected != null && checkId == this.mButtonSelected.getId()) {
            Logger.d("onCheck: 复选不处理");
            return;
        }
        // Each branch obtains its page through generateFragment, which can return null;
        // replaceFragment treats null as a request to hide the current page.
        switch (checkId) {
            case R.id.personalInfo:
                // 个人信息
                replaceFragment(generateFragment(PersonDetailFragment.class));
                break;
            case R.id.withDraw:
                // 提现
                replaceFragment(generateFragment(WithdrawFragment.class));
                EventRouter.onEventSecondary(mContext, "click_withdrawgcubes");
                break;
            case R.id.modifyPassword:
                // 修改密码
                replaceFragment(generateFragment(ModifyPasswordFragment.class));
                EventRouter.onEventPrimary(mContext, "click_change_passage");
                break;
            case R.id.modifyMail:
                // 邮箱设置
                replaceFragment(generateFragment(EmailSettingFragment.class));
                EventRouter.onEventPrimary(mContext, "click_mail_setting");
                break;
            case R.id.bindThirdParty:
                // 绑定第三方
                replaceFragment(generateFragment(BindThirdPartFragment.class));
                EventRouter.onEventPrimary(mContext, "click_bind_third_party");
                break;
            case R.id.incomingDetail:
                // 收益总览
                ((RedPointRadioButton) getRadioButtonByCheckId(checkId)).hidRedPoint();
                dealWithIncomRedpoint();// 收益点击红点处理
                replaceFragment(generateFragment(IncomingFragment.class));
                break;
            // Unknown ids hide whatever page is showing and show a toast.
            default:
                // 其他事件
                replaceFragment(null);
                TipToast.showPositiveText(mContext, "大哥正在努力赶工中……");
                Logger.d("onCheck: 当前项的点击事件还没处理");
                break;
        }
        // Styling runs after every handled case, the default one included.
        changeCheckedStyle(checkId);
    }

    /**
     * 切换Fragment
     *
     * @param mFragment
     */
    private void replaceFragment(Fragment mFragment) {
        // A null page, from the default case or a failed generateFragment, hides the current page
        // and leaves nothing shown.
        if (mFragment == null) {
            // 当界面需要退出当前界面的时候来进行操作
            if (this.currentFragment != null) {
                FragmentStackUtils.hideFragment(currentFragment);
                currentFragment = null;
            }
            return;
        }

        // With a page already showing it is switched out; on the first selection nothing needs
        // hiding, so the new page is only shown.
        if (this.currentFragment != null)
            FragmentStackUtils.switchFragment(this.currentFragment, mFragment);
        else
            FragmentStackUtils.showFragment(mFragment);

        this.currentFragment = mFragment;
    }

    /**
     * 显示版本信息
     */
    private void showAppVersion() {
        new AboutUsDialog(mContext).show();
    }

    private View generateLineView() {
        View view = new View(this.mContext);
        // Each divider is full width and 2 px high.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                2
        ));
        view.setBackground(this.mDrawableDivider);
        return view;
    }

    /**
     * 生成一个radioButton
     *
     * @return
     */
    private AppCompatRadioButton generateRadioButton() {
        RedPointRadioButton view = new RedPointRadioButton(this.mContext);

        // Every button is full width with a fixed 40 dp height converted to pixels by
        // SizeUtil.dp2px.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                (int) SizeUtil.dp2px(mContext, 40.0F)
        );
        view.setLayoutParams(layoutParams);
        // 隐藏掉原先按钮的样式
        view.setButtonDrawable(null);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(AppCompatResources.getColorStateList(this.mContext, R.color.app_tx_green_nor));
        // The dimension is already in pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.textSize12Sp));
        view.getPaint().setFakeBoldText(true);
        return view;
    }

    /**
     * 在onResume的时候选中第一项
     */
    public void checkFirstItem() {
        if (this.radioItems.size() > 0) {
            // Posted to the container's message queue, so the selection runs after the work
            // already queued there instead of during onResume itself.
            this.mItemContainer.post(() -> selectFirstItem());
        }
    }

    /**
     * 得到合适的fragment管理者
     *
     * @return
     */
    private FragmentManager getAppropriateFragmentManager() {

        FragmentManager manager = this.personInfoFragment.getChildFragmentManager();
        // The fallback casts the context, so it relies on that context being an AppCompatActivity.
        if (manager == null) {
            manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        }
        return manager;
    }

    /**
     * 通过checkID得到相应的RadioButton
     *
     * @param checkedId
     * @return 为null则不存在
     */
    private AppCompatRadioButton getRadioButtonByCheckId(int checkedId) {
        for (int index = 0; index < this.radioItems.size(); index++) {
            int buttonId = this.radioItems.get(index).tipResId;
            if (checkedId == buttonId) {
                // The container is searched only for ids that belong to radioItems.
                return (AppCompatRadioButton) this.mItemContainer.findViewById(checkedId);
            }
        }
        return null;
    }

    /**
     * 根据类名获取Fragment，如果其不存在则，尝试创建并添加操作，操作失败则返回null
     *
     * @param fragmentClass 要创建的Fragment
     * @return 可能为null，使用者需注意
     */
    private Fragment generateFragment(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();
        // Pages are tagged by class name, so a page added earlier is found again and reused.
        Fragment targetFragment = getAppropriateFragmentManager().findFragmentByTag(tag);

        // A found page is reused only if it is attached and still has a view; otherwise a new
        // instance is created and added into R.id.flEnter.
        if ((targetFragment == null || targetFragment.isDetached() || targetFragment.getView() == null)) {
            try {
                targetFragment = fragmentClass.newInstance();
                FragmentStackUtils.addFragment(getAppropriateFragmentManager(), targetFragment, R.id.flEnter);

            } catch (Exception e) {
                // On failure the method returns what the lookup found, which is either null or the
                // fragment that failed the check above.
                Logger.e("generateFragment: 个人主页创建子界面失败" + tag);
                e.printStackTrace();
            }
        }
        return targetFragment;
    }

    private void initData() {
        // 初始化数据
        this.drawableTop = AppCompatResources.getDrawable(mContext, R.mipmap.app_mail_icon_tip_chose_top);
        this.drawableItem = AppCompatResources.getDrawable(mContext, R.mipmap.app_mail_icon_tip_chose);

        // Height-to-width ratio of the top background, e.g. a 400x100 image gives 0.25.
        float ratio = (float) this.drawableTop.getIntrinsicHeight() / this.drawableTop.getIntrinsicWidth();
        // Passing 0 for both specs measures without constraints, so the width is the container's
        // preferred width and not its final laid-out width.
        this.mItemContainer.measure(0, 0);
        Logger.d("initData: 比例，宽度->" + ratio + ", " + this.mItemContainer.getMeasuredWidth());
        this.mItemHeight = (int) (this.mItemContainer.getMeasuredWidth() * ratio);
        this.mDrawableDivider = AppCompatResources.getDrawable(mContext, R.drawable.app_divider_line_item);
        this.mDrawableDivider.setBounds(0, 0, 200, 2);
        // 根据item 添加radiobutton和线
        for (int index = 0; index < this.radioItems.size(); index++) {
            RadioButton button = generateRadioButton();
            LangViews.setRadioButtonText(button, this.radioItems.get(index).tipResString);
            // onCheck and getRadioButtonByCheckId match against this id from tipResIdList.
            button.setId(this.radioItems.get(index).tipResId);
            // Every button starts with a transparent background; changeCheckedStyle gives the
            // checked one its image.
            button.setBackground(new ColorDrawable(Color.TRANSPARENT));

            this.mItemContainer.addView(button);

            // Dividers go only between buttons, so three items give five children: button, line,
            // button, line, button.
            if (index != this.radioItems.size() - 1) {
                mItemContainer.addView(generateLineView());
            }
        }
        // 获取是否有红点显示
        IncomeRedPointManager.getInstance().loadIncomeRecord(new OnDataListener<IncomeRedPointRecord>() {
            @Override
            public void onSuccess(IncomeRedPointRecord record) {
                // The red point is shown only when the record asks for it and the income button
                // exists in the container.
                if (record.needsRedPoint()) {
                    AppCompatRadioButton incomeButton = getRadioButtonByCheckId(R.id.incomingDetail);
                    if (incomeButton != null) {
                        ((RedPointRadioButton) incomeButton).showRedPoint();
                    }
                }
            }
        });
    }

    /**
     * 返回
     */
    @Override
    protected void comeBack() {
        // Reset before the early return, so the next visit selects the first item again even when
        // the view is already gone.
        isNeedPickFirstItem = true;
        // 清空数据之前（包括子类数据），先拦截掉事件，等待子fragment处理完事件之后，再次返回之前的缓存界面
        if (getFragment() == null || getFragment().getView() == null) {
            return;
        }
        // 取消原view的所有视图响应
        getFragment().getView().setFocusable(false);
        // Disabling the view blocks further input during the 200 ms wait before the child pages
        // are cleared.
        getFragment().getView().setEnabled(false);
        getFragment().getView().postDelayed(() -> {
            clearChildFragment(); // 清空子界面
        }, 200);
    }

    /**
     * 清理掉子Fragment
     */
    private void clearChildFragment() {
        // Checked again because the fragment or its view may be gone by the time the delayed
        // action runs.
        if (getFragment() == null || getFragment().getView() == null) {
            return;
        }
        // 在子Fragment处理完事件之后，清空子fragment缓存数据
        if (currentFragment != null && currentFragment.getView() != null) {
            // Views and child fragments are removed only when a page is actually showing.
            try {
                binding.contentContainer.removeAllViews();
                FragmentStackUtils.removeAllFragments2(getFragment().getChildFragmentManager());
                currentFragment = null;
            } catch (Exception e) {
                Logger.e("comeBack: 个人主页，清子 fragment 失败");
                e.printStackTrace();
            }
        }

        // 清理之后，按压回退，个人主页重重新进入时候，需要重新选中第一个
        FragmentStackUtils.popFragment(getFragment().getFragmentManager(), getFragment().getClass(), true);
    }

    @Override
    protected Fragment getFragment() {
        return this.personInfoFragment;
    }

    @Override
    public void onResume() {
        Logger.d("个人主页 : onResume");

        // 判断是否需要默认选中第一项
        if (isNeedPickFirstItem) {
            // 默认选中第一项
            checkFirstItem();
            // Cleared after the selection is posted, so later resumes, such as returning from
            // another screen, keep the current page until comeBack sets the flag again.
            isNeedPickFirstItem = false;
        } else {
            Logger.d("onResume: 不允许选中第一个");
        }

    }

}

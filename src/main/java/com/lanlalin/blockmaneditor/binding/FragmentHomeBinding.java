/*
 * Binds the home screen to a HomeViewModel and to account data read from
 * AccountCenter.newInstance(). Nine observable slots feed nine onChange handlers, and each handler
 * ORs one bit into mDirtyFlags (slot n sets bit 1<<n); setViewModel sets 0x80 and invalidateAll
 * sets 0x200. executeBindings snapshots the bits, re-reads and re-registers only the observables
 * whose masks match, then updates click commands, visibilities, texts and the avatar image. Each
 * mask combines the source's own bit with 0x200, plus 0x80 for values read through the model.
 * Replacing the model or invalidating therefore refreshes everything tied to it, while a single
 * ObservableField change touches only its own views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.BR;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.AccountTextHelper;
import com.lanlalin.blockmaneditor.view.fragment.home.HomeViewModel;
import com.lanlalin.blockmaneditor.view.widget.AutoRepeatView;
import com.lanlalin.blockmaneditor.view.widget.VerticalTextview;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

/**
 * Unchecked warnings come from the ObservableField casts in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class FragmentHomeBinding extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the pending-change bits. It starts as -1 (every bit set) and is replaced by 0x200 when
     * the constructor calls invalidateAll. All updates to it take the lock on this.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        // Views that are looked up only by resource id. Each id maps to a fixed slot from 26 to 39
        // of the bindings array, and the constructor casts those slots by number, so a slot here
        // must match the type expected there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoRepeatView, 26);
        sViewsWithIds.put(R.id.imgHome, 27);
        sViewsWithIds.put(R.id.imageView12, 28);
        sViewsWithIds.put(R.id.view7, 29);
        sViewsWithIds.put(R.id.stvCreateGame, 30);
        sViewsWithIds.put(R.id.svGameBoy, 31);
        sViewsWithIds.put(R.id.stvMyGame, 32);
        sViewsWithIds.put(R.id.stvOnlineTest, 33);
        sViewsWithIds.put(R.id.stvExcellentGame, 34);
        sViewsWithIds.put(R.id.clBottomBackground, 35);
        sViewsWithIds.put(R.id.txCustomerService, 36);
        sViewsWithIds.put(R.id.imgTrumpet, 37);
        sViewsWithIds.put(R.id.txTutorialEntrance, 38);
        sViewsWithIds.put(R.id.txDecorateEntrance, 39);
    }
    // views
    @NonNull
    private final AppCompatImageView avatarImage2;
    @NonNull
    private final ImageView incomeIcon;
    @NonNull
    private final AppCompatTextView userIdText;
    @NonNull
    private final FrameLayout releaseNewsLayout;
    @NonNull
    private final LinearLayout decorateLayout;
    @NonNull
    private final ImageView mailRedPoint;
    @NonNull
    private final ImageView announceRedPoint;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 40 slots: 0 is the root, 1–25 are the other mapped views, and 26–39 are
        // the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the observable slot count and matches cases 0–8 of onFieldChange. Each cast must
        // match the view actually in that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 9
            , (AutoRepeatView) bindings[26]
            , (View) bindings[35]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[17]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[28]
            , (View) bindings[11]
            , (AppCompatImageView) bindings[27]
            , (ImageView) bindings[21]
            , (ImageView) bindings[37]
            , (ImageView) bindings[7]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[9]
            , (StrokeTextView) bindings[13]
            , (StrokeTextView) bindings[30]
            , (StrokeTextView) bindings[34]
            , (StrokeTextView) bindings[32]
            , (StrokeTextView) bindings[33]
            , (SVGAImageView) bindings[31]
            , (TextView) bindings[1]
            , (TextView) bindings[36]
            , (TextView) bindings[39]
            , (TextView) bindings[23]
            , (TextView) bindings[38]
            , (View) bindings[29]
            , (VerticalTextview) bindings[22]
            );
        // Tags are reset to null once the views have been mapped.
        this.topLayout.setTag(null);
        this.guideEntryView.setTag(null);
        this.bottomLayout.setTag(null);
        this.guideStepFiveView.setTag(null);
        this.leftLayout.setTag(null);
        this.backButton.setTag(null);
        this.settingButton.setTag(null);
        this.shareButton.setTag(null);
        this.divider.setTag(null);
        this.bannerImage.setTag(null);
        this.arrowImage.setTag(null);
        this.logoImage.setTag(null);
        this.tabLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Views used only by this class are kept in private fields; the rest are superclass fields
        // filled by the super call.
        this.avatarImage2 = (AppCompatImageView) bindings[10];
        this.avatarImage2.setTag(null);
        this.incomeIcon = (ImageView) bindings[12];
        this.incomeIcon.setTag(null);
        this.userIdText = (AppCompatTextView) bindings[14];
        this.userIdText.setTag(null);
        this.releaseNewsLayout = (FrameLayout) bindings[20];
        this.releaseNewsLayout.setTag(null);
        this.decorateLayout = (LinearLayout) bindings[25];
        this.decorateLayout.setTag(null);
        this.mailRedPoint = (ImageView) bindings[5];
        this.mailRedPoint.setTag(null);
        this.announceRedPoint = (ImageView) bindings[6];
        this.announceRedPoint.setTag(null);
        this.headerLayout.setTag(null);
        this.gemText.setTag(null);
        this.nickText.setTag(null);
        this.coinText.setTag(null);
        this.noticeText.setTag(null);
        setRootTag(root);
        // Runs an initial full pass, so every view is set even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask tested in executeBindings includes 0x200, so this one bit forces every
                // section to run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id returns false. A wrong value type throws
        // ClassCastException in the cast.
        if (59 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Moves the slot 7 listener to the new model (null drops it), so whole-model notifications
        // arrive through onChangeModel.
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 reruns every model-derived section (commands, mail tip, announce, income,
            // money, red points) but not userId (0x210) or picUrl (0x300), which come from
            // AccountCenter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the updateRegistration calls in executeBindings and
        // setViewModel: 1–3, 5 and 6 are model fields, 4 and 8 are AccountCenter fields, 7 is the
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountCenter((AccountCenter) object, fieldId);
            case 1 :
                return onChangeShowAnnounce((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeIncomeLastDay((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeMoneyCount((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeUserId((ObservableField<Long>) object, fieldId);
            case 5 :
                return onChangeMailRedPoint((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeAnnounceRedPoint((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeModel((HomeViewModel) object, fieldId);
            case 8 :
                return onChangePicUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern: only fieldId equal to BR._all sets its bit and
     * returns true, and any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeAccountCenter(AccountCenter AccountCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowAnnounce(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomeLastDay(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoneyCount(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserId(ObservableField<Long> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailRedPoint(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnnounceRedPoint(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(HomeViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePicUrl(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive while views are being
        // updated mark bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one model even if setViewModel runs
        // meanwhile; that call sets 0x80 again for the next pass.
        HomeViewModel model = viewModel;
        int dividerVisibility = 0;
        int headerVisibility = 0;
        String displayName = null;
        String displayId = null;
        int noticeVisibility = 0;
        int mailTipVisibility = 0;
        int incomeVisibility = 0;
        int mailRedPointVisibility = 0;
        int announceRedPointVisibility = 0;
        String moneyCountText = null;
        String picUrlText = null;
        ReplyCommand onUserInfo = null;
        ReplyCommand onCreateGame = null;
        ReplyCommand onExcellentGame = null;
        ReplyCommand onMyGame = null;
        ReplyCommand onMultiplayer = null;
        ReplyCommand onAnnounceShow = null;
        ReplyCommand onMailShow = null;
        ReplyCommand onSettingShow = null;
        ReplyCommand onMySetting = null;
        ReplyCommand onShareGame = null;
        ReplyCommand onShowTutorial = null;
        ReplyCommand onShowReleaseNewsAnnounce = null;
        ReplyCommand onDecoreateShow = null;

        // 0x210 is the userId bit 0x10 plus invalidation 0x200. The model bit is absent because
        // the value comes from AccountCenter.newInstance(), not from the model.
        if ((dirtyFlags & 0x210L) != 0) {
                // read AccountCenter.newInstance().userId
                ObservableField<Long> userId = AccountCenter.newInstance().userId;
                // Re-registers slot 4 on each run, so the listener follows whatever field
                // AccountCenter.newInstance() returns now.
                updateRegistration(4, userId);

                Long userIdValue = null;
                if (userId != null) {
                    // read AccountCenter.newInstance().userId.get()
                    userIdValue = userId.get();
                }
                // safeUnbox turns a null id into 0L, so a missing id counts as no user: divider
                // shown, header hidden. Example: an id of 12345 gives noUserId false, so divider
                // is GONE and headerLayout is VISIBLE.
                long userIdUnboxed = ViewDataBinding.safeUnbox(userIdValue);
                // getDisplayName gets the boxed value, which may be null, while getDisplayId gets
                // the unboxed long.
                displayName = AccountTextHelper.getDisplayName(userIdValue);
                displayId = AccountTextHelper.getDisplayId(userIdUnboxed);
                boolean noUserId = userIdUnboxed == 0L;
            if((dirtyFlags & 0x210L) != 0) {
                if(noUserId) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
            }
                dividerVisibility = noUserId ? View.VISIBLE : View.GONE;
                headerVisibility = noUserId ? View.GONE : View.VISIBLE;
        }
        // 0x2ee is the union of the six masks below (0x282, 0x280, 0x284, 0x288, 0x2a0, 0x2c0), so
        // the block is skipped when none of their bits is set.
        if ((dirtyFlags & 0x2eeL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<Boolean> isShowAnnounce = null;
                if (model != null) {
                    // read model.isShowAnnounce
                    isShowAnnounce = model.isShowAnnounce;
                }
                // With a null model, isShowAnnounce stays null and registering null drops the slot
                // 1 listener; safeUnbox then gives false, so the notice is hidden.
                updateRegistration(1, isShowAnnounce);

                boolean showAnnounce = ViewDataBinding.safeUnbox(isShowAnnounce != null ? isShowAnnounce.get() : null);
                if((dirtyFlags & 0x282L) != 0) {
                    if(showAnnounce) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                noticeVisibility = showAnnounce ? View.VISIBLE : View.GONE;
            }
            // 0x280 covers only model replacement or invalidation. The commands and
            // isShowMailTip() are plain reads with no observable, so changes to them appear only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x280L) != 0) {
                boolean showMailTip = false;
                if (model != null) {
                    onMailShow = model.onMailShow;
                    onMultiplayer = model.onMultiplayer;
                    onDecoreateShow = model.onDecoreateShow;
                    onExcellentGame = model.onExcellentGame;
                    onShowTutorial = model.onShowTutorial;
                    onUserInfo = model.onUserInfo;
                    onMySetting = model.onMySetting;
                    onAnnounceShow = model.onAnnounceShow;
                    onCreateGame = model.onCreateGame;
                    onSettingShow = model.onSettingShow;
                    onShareGame = model.onShareGame;
                    onMyGame = model.onMyGame;
                    // read model.isShowMailTip()
                    showMailTip = model.isShowMailTip();
                    onShowReleaseNewsAnnounce = model.onShowReleaseNewsAnnounce;
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(showMailTip) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // A null model leaves showMailTip false, so bannerImage and coinText are hidden.
                mailTipVisibility = showMailTip ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableField<Boolean> incomeLastDay = null;
                if (model != null) {
                    // read model.isIncomeLastDay
                    incomeLastDay = model.isIncomeLastDay;
                }
                // Slot 2 follows the model's current isIncomeLastDay field; a null field clears
                // the slot and unboxes to false, hiding incomeIcon.
                updateRegistration(2, incomeLastDay);

                boolean isIncomeLastDay = ViewDataBinding.safeUnbox(incomeLastDay != null ? incomeLastDay.get() : null);
                if((dirtyFlags & 0x284L) != 0) {
                    if(isIncomeLastDay) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                incomeVisibility = isIncomeLastDay ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> moneyCount = null;
                if (model != null) {
                    // read model.moneyCount
                    moneyCount = model.moneyCount;
                }
                // Slot 3 follows moneyCount, so a change to it alone sets bit 0x8 and reruns only
                // this read and the nickText update.
                updateRegistration(3, moneyCount);

                // When the field is null, moneyCountText stays null and nickText is then set to
                // null.
                if (moneyCount != null) {
                    // read model.moneyCount.get()
                    moneyCountText = moneyCount.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<Boolean> mailRedPoint = null;
                if (model != null) {
                    // read model.isMailRedPointVisible
                    mailRedPoint = model.isMailRedPointVisible;
                }
                // Slot 5 follows isMailRedPointVisible; a null model or a null value leaves the
                // mail red point GONE.
                updateRegistration(5, mailRedPoint);

                boolean isMailRedPointVisible = ViewDataBinding.safeUnbox(mailRedPoint != null ? mailRedPoint.get() : null);
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(isMailRedPointVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                mailRedPointVisibility = isMailRedPointVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<Boolean> announceRedPoint = null;
                if (model != null) {
                    // read model.isAnnounceRedPointVisible
                    announceRedPoint = model.isAnnounceRedPointVisible;
                }
                // Slot 6 follows isAnnounceRedPointVisible, the same way as slot 5 for the mail
                // point.
                updateRegistration(6, announceRedPoint);

                boolean isAnnounceRedPointVisible = ViewDataBinding.safeUnbox(announceRedPoint != null ? announceRedPoint.get() : null);
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(isAnnounceRedPointVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                announceRedPointVisibility = isAnnounceRedPointVisible ? View.VISIBLE : View.GONE;
            }
        }
        // 0x300 is the picUrl bit 0x100 plus invalidation. Like userId, it comes from
        // AccountCenter and ignores model replacement.
        if ((dirtyFlags & 0x300L) != 0) {
                // read AccountCenter.newInstance().picUrl
                ObservableField<String> picUrl = AccountCenter.newInstance().picUrl;
                // Re-registers slot 8 on each run, so avatar changes arrive through
                // onChangePicUrl.
                updateRegistration(8, picUrl);

                if (picUrl != null) {
                    // read AccountCenter.newInstance().picUrl.get()
                    picUrlText = picUrl.get();
                }
        }

        // All commands are rebound together because they are read together under 0x280. A null
        // model passes null commands to every clickCommand call.
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.clickCommand(this.topLayout, onUserInfo, true);
            ViewBindingAdapters.clickCommand(this.guideEntryView, onCreateGame, true);
            ViewBindingAdapters.clickCommand(this.bottomLayout, onExcellentGame, true);
            ViewBindingAdapters.clickCommand(this.guideStepFiveView, onMyGame, true);
            ViewBindingAdapters.clickCommand(this.leftLayout, onMultiplayer, true);
            ViewBindingAdapters.clickCommand(this.backButton, onAnnounceShow, true);
            ViewBindingAdapters.clickCommand(this.settingButton, onMailShow, true);
            ViewBindingAdapters.clickCommand(this.shareButton, onSettingShow, true);
            // mailTipVisibility drives both bannerImage and coinText.
            this.bannerImage.setVisibility(mailTipVisibility);
            ViewBindingAdapters.clickCommand(this.arrowImage, onMySetting, false);
            ViewBindingAdapters.clickCommand(this.logoImage, onShareGame, false);
            ViewBindingAdapters.clickCommand(this.tabLayout, onShowTutorial, false);
            ViewBindingAdapters.clickCommand(this.releaseNewsLayout, onShowReleaseNewsAnnounce, true);
            ViewBindingAdapters.clickCommand(this.decorateLayout, onDecoreateShow, false);
            this.coinText.setVisibility(mailTipVisibility);
        }
        // dividerVisibility and headerVisibility are always opposite, so exactly one of divider
        // and headerLayout is visible. userIdText gets displayId and gemText gets displayName.
        if ((dirtyFlags & 0x210L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.userIdText, displayId);
            this.headerLayout.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.gemText, displayName);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // A null picUrlText still calls loadImage; the two mipmap resources are passed as the
            // third and fourth arguments.
            ImageViewBindingAdapters.loadImage(this.avatarImage2, picUrlText, R.mipmap.app_icon_head_palceholder, R.mipmap.app_head_default, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Refreshes on bit 0x4, 0x80 or 0x200, using the value computed under the same mask
            // above.
            this.incomeIcon.setVisibility(incomeVisibility);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.mailRedPoint.setVisibility(mailRedPointVisibility);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.announceRedPoint.setVisibility(announceRedPointVisibility);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // nickText shows moneyCountText, not a name; it refreshes on bit 0x8, 0x80 or 0x200.
            TextViewBindingAdapter.setText(this.nickText, moneyCountText);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // noticeText follows isShowAnnounce and refreshes on bit 0x2, 0x80 or 0x200.
            this.noticeText.setVisibility(noticeVisibility);
        }
    }

}

/*
 * Fills one shop product row from a ProductItemViewModel: the icon, diamond and gift texts, the
 * price texts, and a buy button wired to the item's top-up command. It also controls a bonus area
 * whose visibility depends on the product's gift and on the account's VIP level. setItem and the
 * listener callbacks OR bits into mDirtyFlags. executeBindings then reads the view model, its
 * ProductEntity and the shared AccountCenter vip field, and updates each group of views only when
 * that group's mask is hit. Listeners live under local ids 1 to 4 for the view model, the vip
 * field, the VIP send text and the gcube text, while id 0 is dispatched to onAccountChanged.
 */
package com.lanlalin.game.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.recharge.ui.shop.ProductItemViewModel;
import app.util.resource.ResourceUtils;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.game.BR;

public class ProductItemBinding extends AbstractProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is reached through a binding tag, so mapBindings
     * needs no id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView diamondsView;
    @NonNull
    private final TextView giftView;
    @NonNull
    private final TextView originalPriceView;
    @NonNull
    private final TextView diamondsCountView;
    @NonNull
    private final TextView addGiftView;
    @NonNull
    private final TextView bonusTextView;
    @NonNull
    private final Button buyButton;

    /**
     * Input bits: 0x1 account, 0x2 whole view model, 0x4 VIP level, 0x8 VIP send text, 0x10 gcube
     * text, 0x20 the view model's item property, 0x40 full invalidation. executeBindings derives
     * bits 0x80 to 0x1000 in its local copy to record which branch a condition took.
     */
    @NonNull
    private long mDirtyFlags = -1L;

    public ProductItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at 0 and ten tagged views at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches local ids 0 to 4 dispatched in onFieldChange.
        super(bindingComponent, root, 5
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.bonusLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.diamondsView = (TextView) bindings[10];
        this.diamondsView.setTag(null);
        this.giftView = (TextView) bindings[3];
        this.giftView.setTag(null);
        this.originalPriceView = (TextView) bindings[4];
        this.originalPriceView.setTag(null);
        this.diamondsCountView = (TextView) bindings[6];
        this.diamondsCountView.setTag(null);
        this.addGiftView = (TextView) bindings[7];
        this.addGiftView.setTag(null);
        this.bonusTextView = (TextView) bindings[8];
        this.bonusTextView.setTag(null);
        this.buyButton = (Button) bindings[9];
        this.buyButton.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask that executeBindings tests against the flags it reads, so the
            // next pass refreshes every view.
            mDirtyFlags = 0x40L;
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
        if (BR.item == variableId) {
            setItem((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ProductItemViewModel productItem) {
        // Registers the view model under id 1 before storing it, so its later notifications arrive
        // in onItemChanged; a null model removes the listener.
        updateRegistration(1, productItem);
        this.productItem = productItem;
        synchronized(this) {
            // Bit 0x2 falls in every input mask, so a new model refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((AccountCenter) object, fieldId);
            case 1 :
                return onItemChanged((ProductItemViewModel) object, fieldId);
            case 2 :
                return onVipChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onBonusChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onPriceChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(AccountCenter accountCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ProductItemViewModel productItem, int fieldId) {
        // BR._all refreshes everything tied to the view model (0x2). BR.item refreshes only
        // item-derived views (0x20) and leaves the command and both observable strings alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.item) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A VIP level change sets 0x4, which only mask 0x66 contains, so it recomputes the gift and
     * the bonus visibility without touching the texts or the icon.
     */
    private boolean onVipChanged(ObservableField<Integer> accountCenterVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which refreshes only priceView through mask 0x4a.
     */
    private boolean onBonusChanged(ObservableField<String> productItemVipSendText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which refreshes the two gcube-text views through mask 0x52.
     */
    private boolean onPriceChanged(ObservableField<String> productItemGcubeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a notification arriving mid-pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ProductItemViewModel productItem = this.productItem;
        // productItem.item.resourcePic
        java.lang.String itemGetResourcePic = null;
        int itemGetResourcePicMipmapId = 0;
        // productItem.vipSendText.get()
        java.lang.String productItemVipSendTextGet = null;
        // productItem.vipSendText
        androidx.databinding.ObservableField<java.lang.String> productItemVipSendText = null;
        // productItem.item.stringPrice
        java.lang.String itemGetStringPrice = null;
        java.lang.String itemGetStringPriceString = null;
        // productItem.item.depreciateString
        java.lang.String itemDepreciateString = null;
        int itemDepreciateStringVisibility = 0;
        // accountCenter.vip
        androidx.databinding.ObservableField<java.lang.Integer> accountCenterVip = null;
        // productItem.item.diamonds
        int itemDiamonds = 0;
        // productItem.gcubeText.get()
        java.lang.String productItemGcubeTextGet = null;
        // productItem.item
        ProductEntity item = null;
        ReplyCommand productItemTopUpCommand = null;
        // productItem.gcubeText
        androidx.databinding.ObservableField<java.lang.String> productItemGcubeText = null;
        // accountCenter.vip.get() == 0
        boolean accountCenterVipGetInt0 = false;
        // productItem.item.gift == 0
        boolean itemGiftInt0 = false;
        // productItem.item.addGift
        java.lang.String itemAddGift = null;
        java.lang.String itemDiamondsString = null;
        java.lang.String itemGiftString = null;
        int accountCenterVipVisibility = 0;
        int productItemBonusLayoutVisibility = 0;
        // productItem.item.gift
        int itemGift = 0;

        // 0x7e is every input bit except 0x1, so the view model is read only when one of those
        // bits is set.
        if ((dirtyFlags & 0x7eL) != 0) {

            // 0x66 adds the VIP bit 0x4 to the item bits, because the bonus visibility needs the
            // gift count even when only the VIP level changed.
            if ((dirtyFlags & 0x66L) != 0) {

                if (productItem != null) {
                    // read productItem.item
                    item = productItem.getItem();
                }

                // 0x62 covers a new model, a new item or an invalidation; a VIP change alone skips
                // re-reading the item texts and the icon.
                if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read productItem.item.diamonds
                        itemDiamonds = item.getDiamonds();
                        // read productItem.item.addGift
                        itemAddGift = item.getAddGift();
                        // read productItem.item.depreciateString
                        itemDepreciateString = item.getDepreciateString();
                        // read productItem.item.resourcePic
                        itemGetResourcePic = item.getResourcePic();
                        // read productItem.item.stringPrice
                        itemGetStringPrice = item.getStringPrice();
                    }
                    // read String.valueOf(productItem.item.diamonds)
                    itemDiamondsString = java.lang.String.valueOf(itemDiamonds);
                    // read TextUtils.isEmpty(productItem.item.depreciateString)
                    boolean itemDepreciateStringIsEmpty = TextUtils.isEmpty(itemDepreciateString);
                    // Resolves the entity's resourcePic name to an id for loadImage; with a null
                    // item the name passed is null.
                    itemGetResourcePicMipmapId = ResourceUtils.getMipmapId(itemGetResourcePic);
                    // read String.valueOf(productItem.item.stringPrice)
                    itemGetStringPriceString = java.lang.String.valueOf(itemGetStringPrice);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(itemDepreciateStringIsEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // An empty or null depreciateString hides diamondsView, and a non-empty one
                    // shows it.
                    itemDepreciateStringVisibility = ((itemDepreciateStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // The gift is read outside the 0x62 block so that VIP-only passes also have it for
                // the visibility rule.
                if (item != null) {
                    // read productItem.item.gift
                    itemGift = item.getGift();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    // read String.valueOf(productItem.item.gift)
                    itemGiftString = java.lang.String.valueOf(itemGift);
                }
                // read productItem.item.gift == 0
                itemGiftInt0 = itemGift == 0;
                // Sets 0x80 when the item has a gift, which is the only way into the VIP read
                // below; 0x100 records a zero gift.
                if((dirtyFlags & 0x66L) != 0) {
                    if(itemGiftInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // The command is re-read only for a new model or an invalidation, since no listener
            // covers it.
            if ((dirtyFlags & 0x42L) != 0) {

                if (productItem != null) {
                    // read productItem.topUpCommand
                    productItemTopUpCommand = productItem.topUpCommand;
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                if (productItem != null) {
                    // read productItem.vipSendText
                    productItemVipSendText = productItem.vipSendText;
                }
                // Keeps listener id 3 on the current model's vipSendText, and drops it for a null
                // model.
                updateRegistration(3, productItemVipSendText);


                if (productItemVipSendText != null) {
                    // read productItem.vipSendText.get()
                    productItemVipSendTextGet = productItemVipSendText.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (productItem != null) {
                    // read productItem.gcubeText
                    productItemGcubeText = productItem.gcubeText;
                }
                // Keeps listener id 4 on the current model's gcubeText in the same way.
                updateRegistration(4, productItemGcubeText);


                if (productItemGcubeText != null) {
                    // read productItem.gcubeText.get()
                    productItemGcubeTextGet = productItemGcubeText.get();
                }
            }
        }
        // the VIP state is only read when the item has a gift
        if ((dirtyFlags & 0x80L) != 0) {

                // read AccountCenter.newInstance().vip
                accountCenterVip = AccountCenter.newInstance().vip;
                // Re-registers id 2 on the shared AccountCenter vip field each time this block
                // runs, so a later VIP change sets 0x4 and re-enters the 0x66 path.
                updateRegistration(2, accountCenterVip);


                java.lang.Integer accountCenterVipGet = null;
                if (accountCenterVip != null) {
                    // read accountCenter.vip.get()
                    accountCenterVipGet = accountCenterVip.get();
                }
                // read accountCenter.vip.get() == 0
                accountCenterVipGetInt0 = ViewDataBinding.safeUnbox(accountCenterVipGet) == 0;
            if((dirtyFlags & 0x80L) != 0) {
                if(accountCenterVipGetInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read accountCenter.vip.get() == 0 ? View.GONE : View.VISIBLE
                accountCenterVipVisibility = ((accountCenterVipGetInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x66L) != 0) {

                // read productItem.item.gift == 0 ? View.GONE : (accountCenter.vip.get() == 0 ? View.GONE : View.VISIBLE)
                productItemBonusLayoutVisibility = ((itemGiftInt0) ? (android.view.View.GONE) : (accountCenterVipVisibility));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The icon is chosen only by the mipmap id; every other loadImage argument is fixed.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.iconView, null, itemGetResourcePicMipmapId, 0, false, false, false, false, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondsView, itemDepreciateString);
            this.diamondsView.setVisibility(itemDepreciateStringVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftView, itemGiftString);
            // With a null item the diamond count stays 0, so this view shows "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondsCountView, itemDiamondsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addGiftView, itemAddGift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, itemGetStringPriceString);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            // bonusLayout and addGiftView share one visibility, so the extra-gift text is hidden
            // together with the bonus area.
            this.bonusLayout.setVisibility(productItemBonusLayoutVisibility);
            this.addGiftView.setVisibility(productItemBonusLayoutVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // originalPriceView and bonusTextView both show the same gcubeText value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceView, productItemGcubeTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusTextView, productItemGcubeTextGet);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // A null model passes a null command to the buy button.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.buyButton, productItemTopUpCommand, false);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // priceView shows the VIP send text and is refreshed only through bit 0x8, 0x2 or
            // 0x40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productItemVipSendTextGet);
        }
    }
}

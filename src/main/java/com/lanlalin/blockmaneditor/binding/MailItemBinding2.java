/*
 * Binds one mail list row to a mail item view model: the icon comes from an observable resource
 * id, the title text colour comes from an observable colour state list, the title and formatted
 * creation time come from the model's item, and tapping the row runs the model's detail command.
 * Dirty bits are 0x1 descColor, 0x2 the model, 0x4 iconId, 0x8 the model's field id 30 and 0x10 a
 * full refresh. Callbacks and the setter only set bits and request a rebind. executeBindings
 * consumes the bits, re-registers the observables and applies each view update under its own mask.
 */
package com.lanlalin.blockmaneditor.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class MailItemBinding2 extends MailItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView timeText;
    /**
     * Pending-change bits, always read and written under synchronized (this).
     */
    private long dirtyFlags;
    
    public MailItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // 4 array slots: root, icon, title and time text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, MailItemBinding2.includes, MailItemBinding2.viewsWithIds));
    }
    
    /**
     * Field id 0 sets the model bit 0x2, which affects colour, icon, click and text. Field id 30
     * sets only 0x8, which feeds nothing but the title and time texts. Other ids return false.
     */
    private boolean onModelChanged(@NonNull final MailItemViewModel mailItemViewModel, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        if (localFieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onDescColorChanged(@NonNull final ObservableField<ColorStateList> descColor, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onIconIdChanged(@NonNull final ObservableField<Integer> iconId, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    public void setMailItemViewModel(@Nullable final MailItemViewModel mailItemViewModel) {
        // Slot 1 observes the model itself, so its field changes reach onModelChanged through
        // onFieldChange case 1.
        this.updateRegistration(1, mailItemViewModel);
        this.viewModel = mailItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear together, so a change that arrives mid-pass sets bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MailItemViewModel viewModel = this.viewModel;
        ReplyCommand onShowMailDetail;
        String createdTimeText;
        int iconResId;
        ColorStateList descColorValue;
        String title;
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // 0x13 is 0x1 | 0x2 | 0x10: colour changed, model replaced or full refresh.
            if ((dirtyFlags & 0x13L) != 0x0L) {
                ObservableField<ColorStateList> descColor;
                if (viewModel != null) {
                    descColor = viewModel.descColor;
                }
                else {
                    descColor = null;
                }
                this.updateRegistration(0, descColor);
                if (descColor != null) {
                    descColorValue = descColor.get();
                }
                else {
                    descColorValue = null;
                }
            }
            else {
                descColorValue = null;
            }
            // 0x16 is 0x2 | 0x4 | 0x10. safeUnbox maps a missing or null id to 0, which is then
            // handed to loadImage as the resource id.
            if ((dirtyFlags & 0x16L) != 0x0L) {
                ObservableField<Integer> iconId;
                if (viewModel != null) {
                    iconId = viewModel.iconId;
                }
                else {
                    iconId = null;
                }
                this.updateRegistration(2, iconId);
                iconResId = ViewDataBinding.safeUnbox((iconId != null) ? iconId.get() : null);
            }
            else {
                iconResId = 0;
            }
            // 0x12 is only model or full refresh, because onShowMailDetail is a plain field that
            // is not observed.
            if ((dirtyFlags & 0x12L) != 0x0L && viewModel != null) {
                onShowMailDetail = viewModel.onShowMailDetail;
            }
            else {
                onShowMailDetail = null;
            }
            // 0x1A is 0x2 | 0x8 | 0x10, so a field-30 change re-reads getItem() without touching
            // the icon or colour.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                MailInfo mailInfo;
                if (viewModel != null) {
                    mailInfo = viewModel.getItem();
                }
                else {
                    mailInfo = null;
                }
                long createdTime;
                if (mailInfo != null) {
                    title = mailInfo.getTitle();
                    createdTime = mailInfo.getCreatedTime();
                }
                else {
                    // Without an item the created time is 0, and that 0 is still passed through
                    // formatDate, so the time text gets whatever formatDate returns for 0 rather
                    // than null.
                    createdTime = 0L;
                    title = null;
                }
                createdTimeText = GameFileHelper.formatDate(createdTime);
            }
            else {
                createdTimeText = null;
                title = null;
            }
        }
        else {
            createdTimeText = null;
            title = null;
            descColorValue = null;
            onShowMailDetail = null;
            iconResId = 0;
        }
        if ((dirtyFlags & 0x16L) != 0x0L) {
            ImageViewBindingAdapters.loadImage(this.iconImage, null, iconResId, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.rootLayout, onShowMailDetail, false);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.timeText, createdTimeText);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The title's text colour comes from descColor, so it is refreshed under the colour mask
        // and not the text mask.
        if ((dirtyFlags & 0x13L) != 0x0L) {
            this.titleText.setTextColor(descColorValue);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which belongs to every mask used in executeBindings, so the next
            // pass rewrites all views.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // Slot numbers match the registrations: 0 descColor, 1 model, 2 iconId.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onIconIdChanged((ObservableField<Integer>)o, n2);
            }
            case 1: {
                return this.onModelChanged((MailItemViewModel)o, n2);
            }
            case 0: {
                return this.onDescColorChanged((ObservableField<ColorStateList>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (6 == n) {
            this.setMailItemViewModel((MailItemViewModel)o);
            return true;
        }
        return false;
    }
    
    private MailItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // 3 observable slots. The array indices 1 and 2 give the icon and title views held by the
        // parent class.
        super(bindingComponent, view, 3, (AppCompatImageView)array[1], (TextView)array[2]);
        // Every bit stays pending until invalidateAll narrows it to 0x10.
        this.dirtyFlags = -1L;
        this.iconImage.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        (this.timeText = (TextView)array[3]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        viewsWithIds = null;
    }
}

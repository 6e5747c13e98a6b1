/*
 * Binds a MailViewModel to a mail screen with an included title bar, a radio group of tabs and two
 * paged lists, the first for audit mail and the second for system mail. The isAuditListShow flag
 * decides which list is visible, clickable and focusable, and the other list is hidden. Dirty bits
 * are 1 for that flag, 2 for the title bar binding, 4 for the view model and 8 for invalidateAll;
 * executeBindings applies them under masks 12 and 13. The title bar is a child binding that is
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailPageListModel;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailViewModel;
import com.lanlalin.blockmaneditor.view.widget.RedPointRadioButton;
import com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public class MailFragmentBinding extends MailBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = layouts;
        // The title bar layout is included at array index 4 under the root at index 0; 8 is the
        // total number of bound views.
        layouts.setIncludes(0, new String[]{"app_inclue_title"}, new int[]{4}, new int[]{R.layout.app_inclue_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Three views are found by id at indices 5 to 7: the left tab container and the two radio
        // buttons.
        sparseIntArray.put(R.id.clLeftTap, 5);
        sparseIntArray.put(R.id.rbAudit, 6);
        sparseIntArray.put(R.id.rbSys, 7);
    }

    public MailFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, sViewsWithIds));
    }

    private MailFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Array indices: 0 root, 1 tab group, 2 first list, 3 second list, 4 title bar binding, 5
        // to 7 the id-mapped views; 3 is the number of observable slots.
        super(bindingComponent, view, 3, (TitleBarBinding) boundViews[4], (ConstraintLayout) boundViews[5], (PageRecyclerView) boundViews[2], (PageRecyclerView) boundViews[3], (RadioGroup) boundViews[1], (RedPointRadioButton) boundViews[6], (RedPointRadioButton) boundViews[7]);
        this.dirtyFlags = -1L;
        // Makes the title bar a contained binding of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.firstPageList.setTag(null);
        this.secondPageList.setTag(null);
        this.tabGroup.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean auditListShown;
        int sysListVisibility;
        int auditListVisibility;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> replyCommand;
        MailPageListModel sysListModel;
        CommonPageListLayout auditListLayout;
        MailPageListModel auditListModel;
        ObservableField<Boolean> isAuditListShow;
        long dirty;
        long visibilityFlag;
        long branchFlags;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MailViewModel mailViewModel = this.mViewModel;
        // 13 = 8 | 4 | 1: the flag is re-read on full invalidation, on a view model swap, or when
        // isAuditListShow changes. Bit 2 is not included, so a title bar change only runs the
        // child's bindings at the end.
        long listDirty = dirty & 13;
        CommonPageListLayout sysListLayout = null;
        if (listDirty != 0) {
            if (mailViewModel != null) {
                isAuditListShow = mailViewModel.isAuditListShow;
            } else {
                isAuditListShow = null;
            }
            updateRegistration(0, isAuditListShow);
            // A null view model, null field or null value counts as false, which shows the system
            // list.
            auditListShown = ViewDataBinding.safeUnbox(isAuditListShow != null ? isAuditListShow.get() : null);
            if (listDirty != 0) {
                if (auditListShown) {
                    // These branch bits all lie above 15, so they do not affect the 12 and 13
                    // masks tested later.
                    branchFlags = dirty | 32 | 128 | 512;
                    visibilityFlag = 2048;
                } else {
                    branchFlags = dirty | 16 | 64 | 256;
                    visibilityFlag = 1024;
                }
                dirty = branchFlags | visibilityFlag;
            }
            int sysVisibility = 8;
            // Example: true gives audit 0 (View.VISIBLE) and system 8 (View.GONE); false swaps the
            // two values.
            int auditVisibility = auditListShown ? 0 : 8;
            if (!auditListShown) {
                sysVisibility = 0;
            }
            // Mask 12 excludes bit 1, so toggling the flag alone changes only visibility below;
            // the list layouts, models and tab listener are not reapplied.
            if ((dirty & 12) != 0 && mailViewModel != null) {
                sysListLayout = mailViewModel.mailListLayoutSys;
                CommonPageListLayout auditLayout = mailViewModel.mailListLayoutAudit;
                replyCommand = mailViewModel.onCheckIdClick;
                sysListModel = mailViewModel.mailListModelSys;
                auditListModel = mailViewModel.mailListModelAudit;
                auditListLayout = auditLayout;
                auditListVisibility = auditVisibility;
                sysListVisibility = sysVisibility;
            } else {
                replyCommand = null;
                auditListLayout = null;
                auditListModel = null;
                sysListModel = null;
                auditListVisibility = auditVisibility;
                sysListVisibility = sysVisibility;
            }
        } else {
            auditListShown = false;
            sysListVisibility = 0;
            auditListVisibility = 0;
            replyCommand = null;
            auditListLayout = null;
            auditListModel = null;
            sysListModel = null;
        }
        if ((dirty & 12) != 0) {
            this.toolbar.setTitleViewModel(mailViewModel);
            // The audit layout and model go to the first list and the system ones to the second,
            // matching the visibility values below.
            PageRecyclerViewBindingAdapters.setPageRecyclerView(this.firstPageList, auditListLayout, auditListModel, 0, 0, false);
            PageRecyclerViewBindingAdapters.setPageRecyclerView(this.secondPageList, sysListLayout, sysListModel, 0, 0, false);
            // Tab check changes are routed to the view model's onCheckIdClick command.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.tabGroup, replyCommand, 0);
        }
        if ((dirty & 13) != 0) {
            // Hidden lists are also made non-clickable and non-focusable, so only the shown list
            // takes input.
            this.firstPageList.setVisibility(auditListVisibility);
            this.firstPageList.setClickable(auditListShown);
            this.firstPageList.setFocusable(auditListShown);
            this.secondPageList.setVisibility(sysListVisibility);
            this.secondPageList.setClickable(!auditListShown);
            this.secondPageList.setFocusable(!auditListShown);
        }
        // Runs the title bar's pending bindings on every pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending work for this binding.
        return this.toolbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is kept, which both masks include; the title bar is invalidated too, so
            // the whole screen rebinds.
            this.dirtyFlags = 8L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // 59 is the view model's variable id, also announced by notifyPropertyChanged in
        // setViewModel.
        if (59 == variableId) {
            setViewModel((MailViewModel) value);
            return true;
        }
        return false;
    }

    @Override // com.lanlalin.blockmaneditor.binding.MailBinding
    public void setViewModel(MailViewModel mailViewModel) {
        // Slot 2 observes the view model itself, so its whole-object change sets bit 4 through
        // onChangeViewModel.
        updateRegistration(2, mailViewModel);
        this.mViewModel = mailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 isAuditListShow, 1 title bar binding, 2 view model; other slots report no
        // change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModel((MailViewModel) object, fieldId);
            }
            return onChangeTitleBinding((TitleBarBinding) object, fieldId);
        }
        return onChangeIsAuditListShow((ObservableField) object, fieldId);
    }

    private boolean onChangeTitleBinding(TitleBarBinding titleBinding, int fieldId) {
        // Only property id 0 marks bit 2; other ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MailViewModel mailViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
            return true;
        }
    }

    private boolean onChangeIsAuditListShow(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the title bar, so both bindings use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}

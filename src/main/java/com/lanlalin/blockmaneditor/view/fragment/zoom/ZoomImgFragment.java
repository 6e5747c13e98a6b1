/*
 * Shows a mail's image attachments full-screen as a sub-page. The constructor keeps the tapped
 * attachment and its mail, and getViewModel hands them with the binding to ZoomImgViewModel, which
 * calls onBack on taps. onBack runs any close listener before taking this fragment off the stack.
 */
package com.lanlalin.blockmaneditor.view.fragment.zoom;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseZoomImgBinding;
import com.lanlalin.blockmaneditor.entity.mail.AttachInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.fragment.common.SubPageFragment;

public class ZoomImgFragment extends SubPageFragment<ZoomImgViewModel, BaseZoomImgBinding> {
    private AttachInfo attachInfo;
    private MailInfo mailInfo;
    private Runnable task;

    public ZoomImgFragment(AttachInfo attachInfo, MailInfo mailInfo) {
        this.attachInfo = attachInfo;
        this.mailInfo = mailInfo;
    }

    /**
     * Synchronized, so calls run one at a time. The listener always runs before the fragment is
     * removed and the back stack is popped.
     */
    public synchronized void onBack() {
        if (task != null) {
            task.run();
        }
        FragmentStackUtils.removeFragment(this);
        FragmentStackUtils.popBackStackImmediate(getFragmentManager());
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns it off.
     */
    public void setCloseListener(Runnable task) {
        this.task = task;
    }

    @Override
    protected void bindViewModel(BaseZoomImgBinding viewBinding, ZoomImgViewModel viewModel) {
        viewBinding.setZoomImgViewModel(viewModel);
    }

    @Override
    protected ZoomImgViewModel getViewModel() {
        return new ZoomImgViewModel(ZoomImgFragment.this, binding, mailInfo, attachInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_zoom_img;
    }
}

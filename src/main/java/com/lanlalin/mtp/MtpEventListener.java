/*
 * Receives event reports from the security SDK and ignores all but level 1. For selected events it
 * sends two analytics records, each joining a risk label from MtpManager.describeRisk with the
 * event text, one of them prefixed with the current user id. Certain event texts also raise the
 * "token.mtp.kill.process" void event through Messager. That event reaches only callbacks
 * registered under that tag after Messager.init.
 */
package com.lanlalin.mtp;

import app.security.tss.TssSdkHelper;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.TAgentEventUtil;
import com.lanlalin.messager.Messager;

public class MtpEventListener implements com.tencent.tp.TssSdk.EventListener {
    @Override
    public void onEvent(int levelId, String eventInfo) {
        if (levelId != 1) {
            return;
        }

        String info = TssSdkHelper.encrypt(eventInfo);

        // A result of "-1" from the helper ends handling with nothing reported.
        if (info.equals("-1")) {
            return;
        }

        boolean report = true;
        if(info.contains("id=9") ||
            info.contains("id=10") ||
            info.contains("id=13")) {
            report = false;
        }

        if (report) {
            String content = MtpManager.describeRisk(info) + "|" + info;
            TAgentEventUtil.onEvent(BaseApplication.getContext(), "mtp_info_collection", content);

            TAgentEventUtil.onEvent(BaseApplication.getContext(),
                    "mtp_info_collection_with_user_id",
                    String.valueOf(AccountCenter.newInstance().userId.get()) + "|" + MtpManager.describeRisk(info) + "|" + info);

            boolean flagA = false;
            boolean flagB = false;

            if (info.contains("id=7") && info.contains("reason=none")) {
                flagA = true;
            }

            if (info.contains("id=3") && info.contains("gp4_ignore_sig")) {
                flagB = true;
            }

            if (flagA || flagB) {
                Messager.getInstance().sendVoidEvent("token.mtp.kill.process");
            }

        }
    }
}

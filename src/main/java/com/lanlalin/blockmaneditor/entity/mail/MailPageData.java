package com.lanlalin.blockmaneditor.entity.mail;

import com.lanlalin.common.widget.rv.pagerv.PageData;

/**
 * One page of the mail list, in the paged envelope every list reply uses.
 */
public class MailPageData extends PageData<MailInfo> {
}

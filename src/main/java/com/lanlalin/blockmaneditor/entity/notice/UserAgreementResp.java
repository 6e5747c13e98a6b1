/*
 * Gson-mapped holder for two URLs, read from the JSON keys UserAgreement and HiddenTerms into
 * agreementUrl and hiddenTermsUrl.
 */
package com.lanlalin.blockmaneditor.entity.notice;

import com.google.gson.annotations.SerializedName;

public class UserAgreementResp {
    @SerializedName("UserAgreement")
    private String agreementUrl;

    @SerializedName("HiddenTerms")
    private String hiddenTermsUrl;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getHiddenTermsUrl() {
        return hiddenTermsUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setHiddenTermsUrl(String hiddenTermsUrl) {
        this.hiddenTermsUrl = hiddenTermsUrl;
    }
}

// Stands in for the sign-in SDK's payment commit reply (com.zalsabex.sdk.networking.model.CommitResp,
// a service SDK that no registry serves). BillingService never answers, so none is ever made.
package com.zalsabex.sdk.networking.model;

public class CommitResp {
    private int resultCode;
    private String message;
    private int appPointAmount;
    private String currentCommitTxnId;
    private String itemName;
    private String rebateCardId;
    private int remainingDays;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any result code but 0 is an error.
     */
    public boolean isError() {
        return resultCode != 0;
    }

    public int getAppPointAmount() {
        return appPointAmount;
    }

    public String getCurrentCommitTxnId() {
        return currentCommitTxnId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getRebateCardId() {
        return rebateCardId;
    }

    public int getRemainingDays() {
        return remainingDays;
    }
}

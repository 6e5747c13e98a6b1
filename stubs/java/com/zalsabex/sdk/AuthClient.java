// Stands in for the sign-in SDK's auth client (com.zalsabex.sdk.AuthClient, a service SDK that no
// registry serves). No sign-in runs through the stand-in: it holds the launcher and the pending
// request, and a result it is told of only ends that request.
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zalsabex.sdk.data.AuthToken;

public class AuthClient {
    private final ActivityLauncher activityLauncher;
    private AuthClientRequest pendingRequest;

    public AuthClient(ActivityLauncher activityLauncher) {
        this.activityLauncher = activityLauncher;
    }

    public ActivityLauncher getActivityLauncher() {
        return activityLauncher;
    }

    public AuthClientRequest getPendingRequest() {
        return pendingRequest;
    }

    public void notifyListener(Result result) {
        pendingRequest = null;
    }

    /**
     * No auth handler is started by the stand-in, so the result is not taken.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface ActivityLauncher {
        Activity getContext();
    }

    public static class AuthClientRequest {
        private final String applicationId;

        public AuthClientRequest(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationId() {
            return applicationId;
        }
    }

    public static class Result {
        public final AuthClientRequest request;
        public final AuthToken token;
        public final String openId;
        public final int errorCode;

        private Result(AuthClientRequest request, AuthToken token, String openId, int errorCode) {
            this.request = request;
            this.token = token;
            this.openId = openId;
            this.errorCode = errorCode;
        }

        public static Result createErrorResult(AuthClientRequest request, int errorCode) {
            return new Result(request, null, null, errorCode);
        }

        public static Result createTokenResult(AuthClientRequest request, AuthToken token, String openId) {
            return new Result(request, token, openId, 0);
        }
    }
}

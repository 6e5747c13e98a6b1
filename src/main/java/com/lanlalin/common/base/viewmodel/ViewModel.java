package com.lanlalin.common.base.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Base of the view models bound to layouts. The hosting page forwards its onResume, onPause and
 * onDestroy; subclasses override the ones they need.
 */
public class ViewModel extends BaseObservable {

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

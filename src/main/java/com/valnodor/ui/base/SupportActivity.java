/*
 * Routes the back key through onBackPressedSupport, so subclasses override that method and call
 * super there to keep the default back behavior.
 */
package com.valnodor.ui.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * AppCompatActivity with rxlifecycle's LifecycleProvider (bindToLifecycle); back goes through onBackPressedSupport.
 */
public abstract class SupportActivity extends RxAppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}

/*
 * Launcher screen whose only work is to show its layout and let the presenter call gotoHome right
 * away.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.galbelix.actvity.R;
import com.galbelix.actvity.presentation.presenter.impl.SplashPresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.SplashPresenter;
import com.galbelix.actvity.presentation.view.inter.SplashView;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;

/**
 * The launcher: shows the app's name and leads on to the home screen.
 */
public class SplashActivity extends BaseMvpActivity<SplashView, SplashPresenter> implements SplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This must follow setContentView. It ends in gotoHome, which starts Home and finishes
        // this activity while onCreate is still running.
        presenter.onViewCreated();
    }

    @NonNull
    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenterImpl();
    }

    @Override
    public void gotoHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps the splash screen off the back stack, so back from Home does not return
        // to it.
        finish();
    }
}

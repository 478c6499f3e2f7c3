/*
 * The splash screen's single action: moving on to the home screen.
 */
package com.galbelix.actvity.presentation.view.inter;

import com.marcohc.architecture.presentation.view.BaseMvpView;

public interface SplashView extends BaseMvpView {

    void gotoHome();
}

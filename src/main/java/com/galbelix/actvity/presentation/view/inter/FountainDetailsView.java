/*
 * Contract for the details screen: the presenter reads getUId, delivers the loaded model to
 * detailsReceived and gets the picture's target from getFountainImageView.
 */
package com.galbelix.actvity.presentation.view.inter;

import android.content.Context;
import android.widget.ImageView;

import com.galbelix.actvity.domain.model.FountainDetailsModel;
import com.marcohc.architecture.presentation.view.BaseMvpView;

public interface FountainDetailsView extends BaseMvpView {

    Context getContext();

    String getUId();

    void detailsReceived(FountainDetailsModel model);

    ImageView getFountainImageView();

    void gotoFindFountain();

    void gotoFurtherInformation();

    void gotoDataProtection();

    void gotoImprint();
}

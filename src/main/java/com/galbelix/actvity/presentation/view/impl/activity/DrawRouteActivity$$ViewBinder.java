/*
 * Connects the views of the route screen to DrawRouteActivity. bind looks up each required view in
 * the source, stores four of them in the activity's package-visible fields, and attaches click
 * listeners that call the activity's handler methods. unbind clears those four fields again. The
 * description string passed with each lookup only labels the field or method in the error raised
 * when that view is missing from the layout.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbelix.actvity.R;
import com.galbelix.actvity.presentation.customview.CustomTextView;

/**
 * Generic over T so the same binder serves DrawRouteActivity and any subclass of it.
 */
public class DrawRouteActivity$$ViewBinder<T extends DrawRouteActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.distanceTextView, "field 'distanceTextView'");
        target.distanceTextView = finder.castView(view, R.id.distanceTextView, "field 'distanceTextView'");
        view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
        target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
        view = finder.findRequiredView(source, R.id.driveModeImage, "field 'driveModeImageView' and method 'onDriveModeClick'");
        target.driveModeImageView = finder.castView(view, R.id.driveModeImage, "field 'driveModeImageView'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the car icon
        // runs onDriveModeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDriveModeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.walkModeImage, "field 'walkModeImageView' and method 'onWalkModeClick'");
        target.walkModeImageView = finder.castView(view, R.id.walkModeImage, "field 'walkModeImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWalkModeClick();
            }
        });
        // The back and menu views are looked up only to receive listeners, with no field stored,
        // so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.backButtonImageView, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.backClick();
            }
        });
        view = finder.findRequiredView(source, R.id.menuImageView, "method 'onMenuClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick();
            }
        });
    }

    /**
     * Only the stored fields are nulled; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.distanceTextView = null;
        target.timeTextView = null;
        target.driveModeImageView = null;
        target.walkModeImageView = null;
    }
}

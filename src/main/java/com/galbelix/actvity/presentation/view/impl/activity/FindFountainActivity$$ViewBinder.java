/*
 * Wires the activity's two search buttons into its fields and sends clicks on four views to its
 * methods. bind must run after the layout is set, because findRequiredView looks each id up in the
 * inflated views. unbind clears only the two button fields; the back and menu views are never
 * stored on the activity.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbelix.actvity.R;

public class FindFountainActivity$$ViewBinder<T extends FindFountainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up once and used both for the field cast and for the listener. The
   * description strings only feed the error raised when an id is missing or the cast fails.
   * DebouncingOnClickListener collapses rapid repeat clicks into one call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myLocationButton, "field 'searchFromMyLocationButton' and method 'searchFromMyLocation'");
    target.searchFromMyLocationButton = finder.castView(view, R.id.myLocationButton, "field 'searchFromMyLocationButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchFromMyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.arbitraryLocationButton, "field 'searchFromArbitraryLocationButton' and method 'arbitraryPosition'");
    target.searchFromArbitraryLocationButton = finder.castView(view, R.id.arbitraryLocationButton, "field 'searchFromArbitraryLocationButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.arbitraryPosition();
      }
    });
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
   * Nulling the fields lets the activity drop its button references. The listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.searchFromMyLocationButton = null;
    target.searchFromArbitraryLocationButton = null;
  }
}

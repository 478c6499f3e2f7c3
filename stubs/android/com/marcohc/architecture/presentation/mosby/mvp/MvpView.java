// Stand-in for the com.marcohc.architecture library (its mosby MVP part): the view side of MVP.
package com.marcohc.architecture.presentation.mosby.mvp;

public interface MvpView {
}

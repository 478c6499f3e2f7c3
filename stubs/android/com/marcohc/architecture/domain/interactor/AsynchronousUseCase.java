// Stand-in for the com.marcohc.architecture library: a use case that talks over the event bus.
package com.marcohc.architecture.domain.interactor;

import com.marcohc.architecture.data.error.DataError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * execute() puts the use case on the bus and posts its request; the reply comes back as an event,
 * and a DataError from the data layer goes to handleDataError.
 */
public abstract class AsynchronousUseCase {

    public void execute() {
        EventBus.getDefault().register(this);
        post(createRequest());
    }

    protected abstract Object createRequest();

    protected abstract Object createResponse();

    protected void post(Object event) {
        EventBus.getDefault().post(event);
    }

    protected void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDataError(DataError error) {
        handleDataError(error);
    }

    protected void handleDataError(DataError error) {
    }
}

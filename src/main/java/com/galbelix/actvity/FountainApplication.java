/*
 * Registers one FountainRepository on the default EventBus at startup, so its subscriber methods
 * answer the fountain requests the use cases post for the whole life of the process.
 */
package com.galbelix.actvity;

import android.app.Application;

import com.galbelix.actvity.data.FountainRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Puts the data layer on the event bus when the app starts, so the use cases' requests are
 * answered.
 */
public class FountainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The service address comes from a string resource; the repository joins request paths
        // straight onto it.
        EventBus.getDefault().register(new FountainRepository(getString(R.string.fountain_service_url)));
    }
}

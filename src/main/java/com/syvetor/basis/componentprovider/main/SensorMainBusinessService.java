package com.syvetor.basis.componentprovider.main;

/** Base of the main business services: the app-start hook that subclasses extend. */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    @Override
    public void onAppStart() {
    }
}

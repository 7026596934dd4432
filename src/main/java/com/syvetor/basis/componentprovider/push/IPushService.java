package com.syvetor.basis.componentprovider.push;

/** Push channel of the app (the hub hands it to the account code). */
public interface IPushService {
}

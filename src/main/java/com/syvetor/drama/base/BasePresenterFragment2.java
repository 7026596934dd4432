package com.syvetor.drama.base;

import unnamed.LifecycleCallbacks;

/** The presenter fragment of the play pages. */
public abstract class BasePresenterFragment2<T extends LifecycleCallbacks> extends BasePresenterFragment<T> {
}

package com.syvetor.basis.componentprovider.syh.bean;

/** The kind of ad source an ad info came from, as reported to the drama module. */
public enum AInfoAdSourceType {
    REWARD_VIDEO(1),
    NOTIFICATION(2),
    INTERACTION(3),
    FULL_VIDEO(4),
    SPLASH(5),
    BANNER(6),
    ERROR(7),
    FEED(8),
    OTHER(9);

    private final int type;

    AInfoAdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

// Stand-in for com.bytedance.bdtracker.p0 (AppLog exposure check strategy kind).
package com.bytedance.bdtracker;

public enum p0 {
    DEFAULT, THROTTLE
}

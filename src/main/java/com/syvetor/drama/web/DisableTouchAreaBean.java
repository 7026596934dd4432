package com.syvetor.drama.web;

/** An area of the floating H5 window (dp, from its top left) where touches reach the page. */
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}

package com.syvetor.basis.utils.date;

/** Date patterns used by DateFormatter. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    HH_MM_SS_MERGE("HHmmss");

    private final String pattern;

    DateStyle(String value) {
        this.pattern = value;
    }

    public String getPattern() {
        return pattern;
    }
}

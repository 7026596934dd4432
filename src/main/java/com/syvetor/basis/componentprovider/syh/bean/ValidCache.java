package com.syvetor.basis.componentprovider.syh.bean;

/** A loaded ad kept in the cache and still valid to show: its cache key and its eCPM. */
public class ValidCache implements Comparable<ValidCache> {

    private String key;
    private double ecpm;

    public ValidCache(String key, double ecpm) {
        this.key = key;
        this.ecpm = ecpm;
    }

    public String getKey() {
        return key;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** Highest eCPM first; equal prices are told apart by key. */
    @Override
    public int compareTo(ValidCache other) {
        int byPrice = Double.compare(other.ecpm, ecpm);
        if (byPrice != 0) {
            return byPrice;
        }
        return String.valueOf(key).compareTo(String.valueOf(other.key));
    }
}

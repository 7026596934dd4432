// Stand-in for com.bun.miitmdid.interfaces.IdSupplier (MSA device-id SDK: the OAID holder).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}

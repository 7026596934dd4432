// Stand-in for com.bun.miitmdid.interfaces.IIdentifierListener (MSA device-id SDK result callback).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

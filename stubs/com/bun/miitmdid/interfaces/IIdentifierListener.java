// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves here: the device
// identifier service is not present, so the device is reported as not supported.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

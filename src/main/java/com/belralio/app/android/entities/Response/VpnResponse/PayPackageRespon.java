/*
 * Response type that adds a list of PayPackage entries to whatever VpnResponse carries, exposed
 * through a plain getter and setter.
 */
package com.belralio.app.android.entities.Response.VpnResponse;

import com.belralio.app.android.entities.PayPackage;

import java.io.Serializable;
import java.util.List;

public class PayPackageRespon extends VpnResponse implements Serializable{
    private List<PayPackage> packages;

    public List<PayPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<PayPackage> packages) {
        this.packages = packages;
    }
}

/*
 * Empty class with no fields or methods; only the default constructor exists.
 */
package com.belralio.app.android.entities.vpnEntities;

public class VpnPackages
{
}

package com.belralio.app.android.entities.Response.VpnResponse;

public class VpnResponse {
}

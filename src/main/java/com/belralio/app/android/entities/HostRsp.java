package com.belralio.app.android.entities;

public class HostRsp {
}

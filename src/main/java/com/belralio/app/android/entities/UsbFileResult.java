package com.belralio.app.android.entities;

public class UsbFileResult {
}

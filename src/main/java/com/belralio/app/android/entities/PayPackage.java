package com.belralio.app.android.entities;

public class PayPackage {
}

package com.belralio.app.android.entities;

public class Study_time {
}

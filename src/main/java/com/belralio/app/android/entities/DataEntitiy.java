package com.belralio.app.android.entities;

/**
 * A router reply read for its error code alone.
 */
public class DataEntitiy extends IoosResponse
{
}

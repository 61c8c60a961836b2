/*
 * Adds no fields, so it exposes only what IoosResponse carries.
 */
package com.belralio.app.android.entities;

public class GetSelfishTerminalResponse extends IoosResponse
{
}

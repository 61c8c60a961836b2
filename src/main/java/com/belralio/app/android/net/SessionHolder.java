/*
 * Declares a public class that holds no fields or methods.
 */
package com.belralio.app.android.net;

public class SessionHolder {
}

/*
 * Declares a package-private class with no fields or methods.
 */
package com.belralio.app.android.net;

class TcpHelper {

}

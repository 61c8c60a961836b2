/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.belralio.app.android.protocol;

class ProtocolMarker {
}

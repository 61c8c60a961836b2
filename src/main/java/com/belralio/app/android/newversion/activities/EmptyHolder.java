/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.belralio.app.android.newversion.activities;

public class EmptyHolder {
}

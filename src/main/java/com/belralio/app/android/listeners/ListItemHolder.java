/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.belralio.app.android.listeners;

public class ListItemHolder {
}

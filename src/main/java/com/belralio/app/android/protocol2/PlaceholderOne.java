/*
 * Declares an empty package-private class with no members.
 */
package com.belralio.app.android.protocol2;

class PlaceholderOne {}

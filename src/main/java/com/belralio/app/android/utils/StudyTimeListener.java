package com.belralio.app.android.utils;

/**
 * The study time adapters keep a reference of this type.
 */
public interface StudyTimeListener {
}

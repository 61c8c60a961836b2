package com.belralio.app.android.entities;

public class StudyResponse {
}

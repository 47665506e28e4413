/*
 * Shows the settings screen with the app locale applied and wires its back button to close the
 * activity.
 */
package com.melbevo.eyelenz.eyefilter.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppDialogs;

import app.ui.binding.ActivitySettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends AppCompatActivity {
    private ActivitySettingsBinding binding;

    private static final void onBackClicked(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is applied before the layout is inflated and set as content.
        AppDialogs.applyAppLocale(this);
        this.binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        // These null guards leave the screen without a back listener, instead of throwing, if the
        // binding or the button is missing.
        if (activitySettingsBinding == null) {
            return;
        }
        View btnBack = activitySettingsBinding.btnBack;
        if (btnBack == null) {
            return;
        }
        // A tap calls finish, which closes this screen and returns to the previous activity on the
        // stack.
        btnBack.setOnClickListener(view -> onBackClicked(SettingsActivity.this, view));
    }
}

/*
 * Hosts the app's navigation screen and, on creation, makes sure the facetracking feature module
 * is installed through Play Core split install. onCreate applies the saved locale, forces light
 * mode, hides the action bar, closes a duplicate launcher instance, finds the NavController and
 * calls installDynamicModule. That method either reports the module as already installed or, when
 * online, registers a status listener and starts the install. handleInstallState then records the
 * outcome under the facetracking preference key and, while downloading, can show a percentage in
 * the loading dialog.
 */
package com.melbevo.eyelenz.eyefilter.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import network.NetworkUtils;

import app.ui.styles.PreferenceStore;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import app.core.AppDialogs;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ralsavio.LoadingDialog;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import kotlin.jvm.functions.Function0;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;
    private NavController navController;
    private SplitInstallManager splitInstallManager;
    private boolean showProgress;

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in place when the
        // layout is inflated.
        AppDialogs.applyAppLocale(this);
        // This sets the default night mode for the whole process, not just this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        Log.d("TAG", "onViewCreatedSplashCalled: MainActivity");
        try {
            // A launcher start on top of an existing task just closes this duplicate instance
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                Boolean hasLauncherCategory;
                if (intent != null) {
                    hasLauncherCategory = intent.hasCategory("android.intent.category.LAUNCHER");
                } else {
                    hasLauncherCategory = null;
                }
                // The flag is null only when there is no intent; the check then throws, the empty
                // catch swallows it, and creation goes on.
                Intrinsics.checkNotNull(hasLauncherCategory);
                if (hasLauncherCategory) {
                    Intent launchIntent = getIntent();
                    // Both the LAUNCHER category and the MAIN action must match; any other intent
                    // to a non-root instance is set up normally.
                    if (Intrinsics.areEqual("android.intent.action.MAIN", launchIntent != null ? launchIntent.getAction() : null)) {
                        finish();
                        overridePendingTransition(R.anim.right_in, R.anim.right_out);
                        // Returning here skips the nav lookup and the module install for the
                        // instance being closed.
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Needs activity_main to contain nav_host_fragment, so setContentView must run first or
        // this lookup throws.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The callback does nothing, so after this start only the stored preference carries the
        // result.
        installDynamicModule("facetracking", NoOpCallback.INSTANCE);
    }

    /**
     * Null until onCreate reaches the lookup, and it stays null for a duplicate launcher instance
     * that finishes early.
     */
    public final NavController getNavController() {
        return this.navController;
    }

    /**
     * Only the installed state runs onResult; failed and cancelled store facetracking false;
     * statuses other than downloading, installed, failed and cancelled are ignored.
     */
    private static final void handleInstallState(MainActivity activity, Function0 onResult, SplitInstallSessionState state) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onResult, "$onResult");
        Intrinsics.checkNotNullParameter(state, "it");
        int status = state.status();
        // The nested not-equal tests choose the branch: DOWNLOADING is handled in the outer else
        // at the bottom.
        if (status != SplitInstallSessionStatus.DOWNLOADING) {
            if (status != SplitInstallSessionStatus.INSTALLED) {
                String message;
                if (status != SplitInstallSessionStatus.FAILED) {
                    if (status != SplitInstallSessionStatus.CANCELED) {
                        return;
                    }
                    PreferenceStore.getInstance(activity).putBoolean("facetracking", false);
                    message = "installDynamicModuleCancelled: ";
                } else {
                    PreferenceStore.getInstance(activity).putBoolean("facetracking", false);
                    message = "installDynamicModuleFailed: ";
                }
                Log.d("TAG", message);
            } else {
                Log.d("TAG", "installDynamicModuleINSTALLED: ");
                // The preference is stored before onResult runs, so the callback already sees
                // facetracking true.
                PreferenceStore.getInstance(activity).putBoolean("facetracking", true);
                onResult.invoke();
            }
        } else {
            Log.d("TAG", "installDynamicModuleDownloading: ");
            try {
                // The percentage is shown only when setShowProgress(true) was called beforehand.
                if (activity.showProgress) {
                    // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                    // Multiplying first keeps the integer division from dropping to 0. A zero
                    // total throws ArithmeticException, which the catch swallows.
                    long percentage = state.bytesDownloaded() * 100 / state.totalBytesToDownload();
                    LoadingDialog loadingDialog = activity.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("Downloading Assets... " + percentage + "%");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read by installDynamicModule and by the downloading branch, so it must be set before the
     * install starts.
     */
    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onPause() {
        try {
            // Any exception from the lookup or the dismiss is ignored, so super.onPause still
            // runs.
            Dialog permissionDialog = AppDialogs.getPermissionDialog();
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reapplies the locale and reloads the rated flag from isAlreadyRated each time the
        // activity resumes.
        AppDialogs.applyAppLocale(this);
        AppDialogs.setRated(PreferenceStore.getInstance(this).getBoolean("isAlreadyRated"));
        super.onResume();
    }

    public final void installDynamicModule(String moduleName, Function0 onResult) {
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        try {
            // A new manager is created on every call and replaces the previous field value.
            this.splitInstallManager = SplitInstallManagerFactory.create(this);
            SplitInstallManager splitInstallManager = this.splitInstallManager;
            Set<String> installedModules;
            // This is null only if the manager or its module set is null; the null check then
            // throws into the catch, which just logs.
            Boolean valueOf = (splitInstallManager == null || (installedModules = splitInstallManager.getInstalledModules()) == null) ? null : Boolean.valueOf(installedModules.contains(moduleName));
            Intrinsics.checkNotNull(valueOf);
            if (valueOf.booleanValue()) {
                Log.d("TAG", "installDynamicModuleAlreadyInstalled: ");
                // An installed module is recorded as true and onResult runs at once, with no
                // network check.
                PreferenceStore.getInstance(this).putBoolean("facetracking", true);
                onResult.invoke();
                return;
            }
            // When offline, nothing is registered or started; a toast is shown and the preference
            // stays as it was.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (this.showProgress) {
                    LoadingDialog loadingDialog = this.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    loadingDialog = this.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("Preparing Assets Please Wait...");
                    }
                }
                if (this.splitInstallManager != null) {
                    // Registered before startInstall, so every status update of this session
                    // reaches handleInstallState.
                    this.splitInstallManager.registerListener(state -> handleInstallState(this, onResult, state));
                }
                SplitInstallRequest build = SplitInstallRequest.newBuilder().addModule(moduleName).build();
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                if (this.splitInstallManager != null) {
                    this.splitInstallManager.startInstall(build);
                    return;
                }
                return;
            }
            Toast.makeText(this, getString(R.string.txt_internet_not_connected), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception above ends the call with only a log line, and onResult is not run.
            Log.d("TAG", "installDynamicModuleCheckException: " + e.getMessage());
        }
    }
}

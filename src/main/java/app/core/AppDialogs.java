/*
 * Static helpers that run an activity's user-facing prompts: a custom runtime-permission dialog
 * that either starts a TedPermission request or opens the app's settings page, an exit dialog
 * whose star rating leads to a feedback email or the Play Store listing, purchase flags kept in
 * preferences, the saved app language, and tab navigation. State is held in static fields: the
 * current exit dialog, the current permission dialog, an in-memory rated flag, a pending flag, and
 * a main-looper handler that debounces rating changes. showExitRateDialog must run before its
 * click, key and rating handlers can act, because they all reach the dialog through exitDialog.
 * The dialog methods call applyAppLocale first, so the text they inflate follows the saved
 * language.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.melbevo.eyelenz.eyefilter.custom_view.CustomRatingView;
import com.melbevo.eyelenz.eyefilter.views.activities.MainActivity;

import app.ui.styles.PreferenceStore;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gun0912.tedpermission.TedPermissionUtil;
import com.gun0912.tedpermission.normal.TedPermission;

import timber.log.Timber;

import java.util.Locale;
import java.util.Objects;

/**
 * Holds only static members. The fields below are shared by every call from every activity.
 */
public abstract class AppDialogs {
    /**
     * Set by showExitRateDialog on each call. The exit, later and back-key handlers, handleRating
     * and openStoreRating all dismiss or cancel whatever instance it holds at that moment.
     */
    private static AlertDialog exitDialog;
    /**
     * Set true by handleRating after the feedback or store step. It lives only in memory, apart
     * from the "isAlreadyRated" preference that showExitRateDialog checks.
     */
    private static boolean rated;
    /**
     * While true, checkPermission returns for a missing permission without showing a prompt and
     * without invoking the callback.
     */
    private static boolean permissionPending;
    /**
     * The single permission prompt. showPermissionDialog cancels a showing one before it builds a
     * replacement, so at most one of these prompts is on screen at a time.
     */
    private static Dialog permissionDialog;
    /**
     * Bound to the main looper, so the debounced rating runnables run on the UI thread, where the
     * dialogs are dismissed and activities started.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Exit button. With later true (the "later" layout) it only dismisses; with later false it also
     * finishes the activity. It does nothing while the activity is already finishing.
     */
    private static final void dismissExitDialogAndFinish(final Activity activity, boolean later, View view) {
        if (!activity.isFinishing()) {
            AppCompatDialog appCompatDialog = exitDialog;
            if (appCompatDialog != null) {
                appCompatDialog.dismiss();
            }
            if (!later) {
                activity.finish();
            }
        }
    }

    // Shows the permission prompt (0: ask again, 1: open settings) when the permission is missing, else reports it as granted
    public static final void checkPermission(Activity activity, PermissionGroup permissionEnum, final Function1<? super Boolean, Unit> permissionAllowed) {
        // Runs before any dialog text is resolved, so the prompt uses the saved language.
        applyAppLocale(activity);
        // The SDK level picks the storage permissions to check: READ_MEDIA_IMAGES alone from 33
        // up, and both read and write external storage below 33.
        int i = Build.VERSION.SDK_INT;
        if (permissionEnum == PermissionGroup.Storage) {
            if (i >= 33) {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                    // When a prompt is pending, the caller gets no answer at all, neither TRUE nor
                    // FALSE.
                    if (permissionPending) {
                        return;
                    } else {
                        // When canRequestPermission returns true, mode 0 is shown; otherwise mode 1.
                        if (TedPermissionUtil.canRequestPermission(activity, "android.permission.READ_MEDIA_IMAGES")) {
                            showPermissionDialog(activity, permissionEnum, 0, permissionAllowed);
                            return;
                        }
                        showPermissionDialog(activity, permissionEnum, 1, permissionAllowed);
                        return;
                    }
                }
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (permissionPending) {
                    return;
                } else {
                    if (TedPermissionUtil.canRequestPermission(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        showPermissionDialog(activity, permissionEnum, 0, permissionAllowed);
                        return;
                    }
                    showPermissionDialog(activity, permissionEnum, 1, permissionAllowed);
                    return;
                }
            }
        } else if (permissionEnum == PermissionGroup.Camera) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                if (permissionPending) {
                    return;
                } else {
                    if (TedPermissionUtil.canRequestPermission(activity, "android.permission.CAMERA")) {
                        showPermissionDialog(activity, permissionEnum, 0, permissionAllowed);
                        return;
                    }
                    showPermissionDialog(activity, permissionEnum, 1, permissionAllowed);
                    return;
                }
            }
        } else if (permissionEnum != PermissionGroup.AudioRecord) {
            return;
        } else {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                if (permissionPending) {
                    return;
                } else {
                    if (TedPermissionUtil.canRequestPermission(activity, "android.permission.RECORD_AUDIO")) {
                        showPermissionDialog(activity, permissionEnum, 0, permissionAllowed);
                        return;
                    }
                    showPermissionDialog(activity, permissionEnum, 1, permissionAllowed);
                    return;
                }
            }
        }
        // Reached only when the group's permissions are already granted. The callback then runs
        // synchronously with TRUE and no dialog is shown.
        permissionAllowed.invoke(Boolean.TRUE);
    }

    /**
     * Builds the prompt from permission_prompt_dialog and fills its image, title and body for the
     * group. It shows the prompt full screen and then wires the close, outside and action views.
     * Mode i selects the action's label and body text. Any exception is swallowed, so a failure
     * produces no callback.
     */
    public static final void showPermissionDialog(final Activity activity, final PermissionGroup permissionEnum, final int i, final Function1<? super Boolean, Unit> permissionAllowed) {
        try {
            applyAppLocale(activity);
            Dialog dialog = permissionDialog;
            // Only a prompt that is still showing is cancelled. One that is already hidden is
            // simply replaced a few steps below.
            if (dialog != null && dialog != null && dialog.isShowing()) {
                if (permissionDialog != null) {
                    permissionDialog.cancel();
                }
                permissionDialog = null;
            }
            View dialogStoragePermission = activity.getLayoutInflater().inflate(com.nextgen.eye.color.changer.lense.photoeditor.R.layout.permission_prompt_dialog, null);
            // For a group other than these three, the layout's own image and title stay as
            // inflated.
            if (permissionEnum == PermissionGroup.Camera) {
                ((ImageView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.imageView3)).setImageResource(com.nextgen.eye.color.changer.lense.photoeditor.R.drawable.camera_permission_img);
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView7)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.allow_camera_permission));
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView8)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_camera_permission_to_capture_image_video));
            } else if (permissionEnum == PermissionGroup.Storage) {
                ((ImageView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.imageView3)).setImageResource(com.nextgen.eye.color.changer.lense.photoeditor.R.drawable.gallery_permission_img);
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView7)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.allow_gallery_permission));
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView8)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_gallery_permission_to_pick_image_for_edit));
            } else if (permissionEnum == PermissionGroup.AudioRecord) {
                ((ImageView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.imageView3)).setImageResource(com.nextgen.eye.color.changer.lense.photoeditor.R.drawable.audio_permission_img);
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView7)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.allow_audio_permission));
                ((TextView) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView8)).setText(activity.getText(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_audio_permission_to_capture_video));
            }
            // A new Dialog is built on each call and stored in the field, so the close, outside
            // and action handlers dismiss this exact instance.
            permissionDialog = new Dialog(activity, com.nextgen.eye.color.changer.lense.photoeditor.R.style.MyAlertDialogStyle);
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            if (permissionDialog != null) {
                Objects.requireNonNull(dialogStoragePermission);
                permissionDialog.setContentView(dialogStoragePermission);
            }
            if (permissionDialog != null) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // A freshly built dialog is not yet showing, so show() runs on this path.
                Boolean valueOf = permissionDialog != null ? Boolean.valueOf(permissionDialog.isShowing()) : null;
                Objects.requireNonNull(valueOf);
                if (!valueOf.booleanValue()) {
                    if (permissionDialog != null) {
                        permissionDialog.show();
                    }
                }
                // The window is read after show(). If no window exists, requireNonNull throws into
                // the catch below.
                Window window = permissionDialog != null ? permissionDialog.getWindow() : null;
                Objects.requireNonNull(window);
                // With the transparent background, the layout, including
                // touch_outside_permission_dialog, covers the whole screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                if (!(permissionDialog == null || (window = permissionDialog.getWindow()) == null)) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            // These lookups run after the dialog is already shown. If the layout lacks any of
            // these ids, requireNonNull throws and the exception is swallowed, leaving the prompt
            // visible without its click handlers.
            View findViewById = dialogStoragePermission != null ? dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.btnCloseDailog) : null;
            Objects.requireNonNull(findViewById);
            TextView textView = (TextView) Objects.requireNonNull(dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.textView8));
            CardView cardView = (CardView) Objects.requireNonNull(dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.btnAllowPermission));
            AppCompatButton btnAction = (AppCompatButton) Objects.requireNonNull(dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.btnAction));
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppDialogs.onCloseClicked(view);
                }
            });
            // 1: the permission can only be granted from the app's settings
            if (i == 1) {
                // The button label doubles as the mode marker. onPermissionActionClicked compares
                // it with txt_go_to_setting to choose between opening settings and requesting the
                // permission.
                btnAction.setText(activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_go_to_setting));
                // Groups other than Storage and Camera get the audio text, in this branch and in
                // the one below.
                textView.setText(permissionEnum == PermissionGroup.Storage ? activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_go_to_setting_prompt_storage) : permissionEnum == PermissionGroup.Camera ? activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_go_to_setting_prompt_camera) : activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_go_to_setting_prompt_audio));
            } else {
                btnAction.setText(activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.allow_persmision));
                textView.setText(permissionEnum == PermissionGroup.Storage ? activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_gallery_permission_to_pick_image_for_edit) : permissionEnum == PermissionGroup.Camera ? activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_camera_permission_to_capture_image_video) : activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.you_need_to_enable_audio_permission_to_capture_video));
            }
            // The outside frame is optional. When the layout has no such id, tapping outside the
            // card does nothing.
            FrameLayout frameLayout = (FrameLayout) dialogStoragePermission.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.touch_outside_permission_dialog);
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppDialogs.onOutsideClicked(view);
                    }
                });
            }
            // The listener is set on the card, not on btnAction. The handler captures btnAction
            // only to read its label when the card is tapped.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppDialogs.onPermissionActionClicked(btnAction, activity, permissionEnum, permissionAllowed, view);
                }
            });
        } catch (Exception unused) {
        }
    }

    /**
     * Only dismisses. permissionAllowed is not invoked, so a caller waiting for a result hears
     * nothing when the user closes the prompt.
     */
    private static final void onCloseClicked(View view) {
        Dialog dialog = permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Like the close button: dismisses without invoking the callback.
     */
    private static final void onOutsideClicked(View view) {
        Dialog dialog = permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the mode back from the label set in showPermissionDialog. With the settings label it
     * opens this app's details page and reports nothing. Otherwise it dismisses the prompt and
     * starts a TedPermission check for the group, whose adapter later reports TRUE or FALSE.
     */
    private static final void onPermissionActionClicked(AppCompatButton btnAction, Activity activity, PermissionGroup permissionEnum, Function1<? super Boolean, Unit> permissionAllowed, View view) {
        if (Objects.equals(btnAction.getText(), activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_go_to_setting))) {
            try {
                Dialog dialog = permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                // The "package" URI built from this app's own package name points the settings
                // screen at this app. The outcome on that screen is not reported back to
                // permissionAllowed.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        try {
            // The prompt is dismissed before the system request starts, so the two never overlap
            // on screen.
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            // Each group passes its own adapter, which forwards TRUE from onPermissionGranted and
            // FALSE from onPermissionDenied to permissionAllowed.
            if (permissionEnum == PermissionGroup.Camera) {
                TedPermission.create().setPermissionListener(new CameraPermissionCallback(permissionAllowed)).setDeniedMessage(com.brirato.niceeyesfree.R.string.action_settings).setPermissions("android.permission.CAMERA").check();
            } else if (permissionEnum == PermissionGroup.Storage) {
                // Uses the same SDK 33 split as checkPermission, so the permissions requested here
                // match the ones that were found missing.
                if (Build.VERSION.SDK_INT >= 33) {
                    TedPermission.create().setPermissionListener(new MediaImagesPermissionCallback(permissionAllowed)).setDeniedMessage(com.brirato.niceeyesfree.R.string.action_settings).setPermissions("android.permission.READ_MEDIA_IMAGES").check();
                } else {
                    TedPermission.create().setPermissionListener(new ExternalStoragePermissionCallback(permissionAllowed)).setDeniedMessage(com.brirato.niceeyesfree.R.string.action_settings).setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").check();
                }
            } else if (permissionEnum == PermissionGroup.AudioRecord) {
                TedPermission.create().setPermissionListener(new AudioPermissionCallback(permissionAllowed)).setDeniedMessage(com.brirato.niceeyesfree.R.string.action_settings).setPermissions("android.permission.RECORD_AUDIO").check();
            }
        } catch (Exception unused2) {
        }
        if (permissionDialog != null && !activity.isFinishing()) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * Marks the app as rated, then opens a mailto SENDTO intent addressed to the feed_email string
     * with an empty body, and then finishes the activity.
     */
    public static final void sendFeedbackEmail(Activity activity, float rateValue) {
        try {
            // Stored before startActivity, so even when no mail app can take the intent,
            // "isAlreadyRated" stays true and the exit dialog is not shown again.
            PreferenceStore.getInstance(activity).putBoolean("isAlreadyRated", true);
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            String string = activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.feed_email);
            intent.putExtra("android.intent.extra.EMAIL", new String[]{string});
            intent.putExtra("android.intent.extra.TEXT", "");
            activity.startActivity(intent);
            // Runs only when startActivity did not throw. If it throws, the activity stays open.
            activity.finish();
        } catch (Exception unused) {
        }
    }

    public static final Dialog getPermissionDialog() {
        return permissionDialog;
    }

    public static final boolean isRated() {
        return rated;
    }

    /**
     * Returns true if either the "OneTimePurchased" key or the "isSubscribed" key reads true.
     * setPurchased writes both keys with the same value.
     */
    public static final boolean isPurchased(Context context) {
        if (new PreferenceStore(context).getBoolean("OneTimePurchased")) {
            return true;
        }
        if (new PreferenceStore(context).getBoolean("isSubscribed")) {
            return true;
        }
        return false;
    }

    /**
     * Marks the app as rated, cancels the exit dialog, opens the Play Store details page for this
     * package and finishes the activity. An exception at any step stops the remaining steps
     * silently.
     */
    public static final void openStoreRating(Activity activity) {
        try {
            PreferenceStore.getInstance(activity).putBoolean("isAlreadyRated", true);
            // The URL ends in this app's own package name, for example ...details?id= followed by
            // getPackageName().
            Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            if (!activity.isFinishing()) {
                AlertDialog alertDialog = exitDialog;
                if (alertDialog != null) {
                    alertDialog.cancel();
                }
            }
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception unused) {
        }
    }

    /**
     * Navigates only when the current destination differs from tab, so tapping the tab already
     * shown pushes no duplicate. An activity that is not a MainActivity fails the cast, and the
     * catch turns that into a no-op.
     */
    public static final void openTab(Activity activity, int tab) {
        try {
            NavController navController = ((MainActivity) activity).getNavController();
            NavDestination destination = navController != null ? navController.getCurrentDestination() : null;
            if (destination == null || destination.getId() != tab) {
                navController = ((MainActivity) activity).getNavController();
                if (navController != null) {
                    navController.navigate(tab);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static final void setRated(boolean isRated) {
        rated = isRated;
    }

    // Applies the language saved under "selectedLanguage" to the activity's resources
    public static final void applyAppLocale(Activity activity) {
        // Falls back to "en" when nothing is stored. The value is lowercased before use, so a
        // stored "FR" becomes the locale "fr".
        String language = String.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getString("selectedLanguage", "en"));
        Timber.d("setAppLocale " + language);
        try {
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            String lowerCase = language.toLowerCase();
            configuration.setLocale(new Locale(lowerCase));
            // Updates this activity's resources in place, so later lookups through this activity,
            // such as the dialog strings, use the new locale.
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            Timber.d("ExLanguageSet " + e);
        }
    }

    public static final void setPurchased(Context context, boolean purchased) {
        // Both keys get the same value, so isPurchased reads it back through either key. Passing
        // false clears all four stored flags.
        new PreferenceStore(context).putBoolean("OneTimePurchased", purchased);
        new PreferenceStore(context).putBoolean("isSubscribed", purchased);
        // MyAdsManager reads the purchase as "remove_ads", in "MySubPref" and in the default prefs.
        context.getSharedPreferences("MySubPref", Context.MODE_PRIVATE).edit().putBoolean("remove_ads", purchased).apply();
        new PreferenceStore(context).putBoolean("remove_ads", purchased);
    }

    /**
     * Shows on every call until "isAlreadyRated" is stored. later picks dialog_exit_later over
     * dialog_exit and stops the exit button from finishing the activity. alertDialogCallback
     * receives the dialog only when it was shown.
     */
    public static final void showExitRateDialog(final Activity activity, final boolean later, Function1<? super Dialog, Unit> alertDialogCallback) {
        try {
            applyAppLocale(activity);
            // The check uses the persisted flag, not the in-memory rated field, so an earlier
            // rating survives process restarts.
            if (PreferenceStore.getInstance(activity).getBoolean("isAlreadyRated")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.nextgen.eye.color.changer.lense.photoeditor.R.style.MyAlertDialogStyle);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflated with a null root, so the width set on the window below controls the
            // dialog's width.
            View layout = later ? layoutInflater.inflate(com.nextgen.eye.color.changer.lense.photoeditor.R.layout.dialog_exit_later, null) : layoutInflater.inflate(com.nextgen.eye.color.changer.lense.photoeditor.R.layout.dialog_exit, null);
            builder.setView(layout);
            // Replaces any earlier instance. The handlers reach the dialog through this field, so
            // they act on the newest one.
            exitDialog = builder.create();
            AlertDialog alertDialog = exitDialog;
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
            }
            if (exitDialog != null) {
                // On a finishing activity the dialog is not shown and the callback is skipped, but
                // the window setup and listeners below still run.
                if (!activity.isFinishing()) {
                    Dialog dialog = exitDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    alertDialogCallback.invoke(exitDialog);
                }
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int i = displayMetrics.widthPixels;
                Window dialogWindow;
                WindowManager.LayoutParams attributes = (exitDialog == null || (dialogWindow = exitDialog.getWindow()) == null) ? null : dialogWindow.getAttributes();
                Objects.requireNonNull(attributes);
                // 90% of the screen width, truncated. For example, 1080 px gives (int)(1080 × 0.9)
                // = 972 px.
                attributes.width = (int) (((double) i) * 0.9d);
                if (exitDialog != null) {
                    exitDialog.setCanceledOnTouchOutside(true);
                }
                if (exitDialog != null) {
                    dialogWindow = exitDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setAttributes(attributes);
                    }
                }
                dialogWindow = exitDialog != null ? exitDialog.getWindow() : null;
                Objects.requireNonNull(dialogWindow);
                // A transparent window background, so only the layout's own background shows.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setGravity(Gravity.CENTER);
            }
            // exit and later are null-checked below, but customRatingBar is used directly. If it
            // is absent, the exception goes to the outer catch and no further listeners are set.
            final TextView exit = (TextView) layout.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.exit);
            TextView textView = (TextView) layout.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.later);
            CustomRatingView customRatingBar = (CustomRatingView) layout.findViewById(com.nextgen.eye.color.changer.lense.photoeditor.R.id.customRatingBar);
            // Every star change goes through onRatingChanged, which delays the handling and keeps
            // only the last value.
            customRatingBar.setOnStarChangeListener((customRatingView, f) -> AppDialogs.onRatingChanged(activity, customRatingView, f));
            if (exitDialog != null) {
                exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return AppDialogs.onExitKeyPressed(dialogInterface, i, keyEvent);
                    }
                });
            }
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppDialogs.onLaterClicked(view);
                    }
                });
            }
            if (exit != null) {
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppDialogs.dismissExitDialogAndFinish(activity, later, view);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void onRatingChanged(final Activity activity, CustomRatingView customRatingView, final float f) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    AppDialogs.handleRating(f, activity);
                }
            };
            // Only the latest rating within the delay is handled
            handler.removeCallbacksAndMessages(null);
            // Example: the stars move to 3 and then to 5 within 1000 ms. The first runnable is
            // removed, and only handleRating(5) runs, one second after the last change. Passing
            // null removes every runnable and message on this shared handler.
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the next step from the rating. Below 0.5, for example 0, nothing happens. From 0.5 to
     * just under 4, for example 3.5, the dialog is dismissed and a feedback email opens. At 4 or
     * above, the dialog is dismissed and the store page opens. rated is set after the helper
     * returns, and the helpers catch their own exceptions.
     */
    private static final void handleRating(float f, Activity activity) {
        try {
            Log.d("TAG", "showExitRateDialog: " + f);
            if (f < 0.5d) {
                return;
            }
            if (f < 4) {
                // A low rating on a finishing activity does nothing, so no email intent starts.
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    AppCompatDialog appCompatDialog = exitDialog;
                    if (appCompatDialog != null) {
                        appCompatDialog.dismiss();
                    }
                    sendFeedbackEmail(activity, f);
                    rated = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (f < 4) {
                return;
            } else {
                try {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    openStoreRating(activity);
                    rated = true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Back dismisses on both the down and the up event. Returning true for every
     * key keeps all keys from default dialog handling.
     */
    private static final boolean onExitKeyPressed(DialogInterface di, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                di.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Only dismisses. No preference is written, so the dialog appears again on the next
     * showExitRateDialog call.
     */
    private static final void onLaterClicked(View view) {
        AppCompatDialog appCompatDialog = exitDialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }
}

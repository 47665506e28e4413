/*
 * Shares and saves images for an Activity through three static methods. shareFile and
 * shareToPackage turn a File into a uri and start a SEND intent. The first goes through a chooser
 * with share text and a store link, the second goes to one named package. saveBitmap picks a free
 * work_image name, registers it with MediaStore under DCIM/EyeColorChanger and writes the bitmap
 * as PNG. All three catch every exception and only log it or show a toast.
 */
package app.media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.io.OutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/**
 * Static helpers for sharing and saving images.
 */
public abstract class ImageShareHelper {
    /**
     * Written only by Companion.setAppContext, which shareFile calls with its activity. The
     * activity stays referenced here until the next call replaces it.
     */
    public static Context appContext;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final void setAppContext(Context context) {
            ImageShareHelper.appContext = context;
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; it exists so the
         * static Companion field can be built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

        public static void shareFile(Activity activity, File file) {
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(file, "filePath");
            // Happens before the try, so the activity is stored even when sharing later fails.
            ImageShareHelper.Companion.setAppContext(activity);
            try {
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths. The catch below then logs it, and the user sees nothing.
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.nextgen.eye.color.changer.lense.photoeditor.provider", file);
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, activity.getApplicationContext().getContentResolver().getType(uri));
                    // The text joins the share_txt string and a store link built from this app's
                    // own package name, separated by the platform line separator.
                    intent.putExtra("android.intent.extra.TEXT", activity.getApplicationContext().getString(R.string.share_txt) + System.lineSeparator() + "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            } catch (Exception e) {
                Logger.Companion.log("ExceptionOccured " + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * Sends the image straight to one app. If that app is missing, startActivity throws, and a
         * long toast reports it.
         */
        public static void shareToPackage(Activity activity, String packageName, File file) {
            Uri uri;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(file, "dest");
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setPackage(packageName);
                // From API 24 a FileProvider content uri is used; older versions get a plain file
                // uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(activity, "com.nextgen.eye.color.changer.lense.photoeditor.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setPackage(packageName);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any exception, including a bad FileProvider path, ends in the same not-installed
                // toast.
                Logger.Companion.error("ErrorOccured " + e.getMessage());
                Toast.makeText(activity, activity.getString(R.string.txt_app_not_installed), Toast.LENGTH_LONG).show();
            }
        }

        public static void saveBitmap(Activity activity, Bitmap bitmap) {
            String columnName;
            String path;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            try {
                // Joining DCIM with /EyeColorChanger gives the relative path DCIM/EyeColorChanger.
                // On API 29 and above, that string becomes the relative_path column.
                File file = new File(Environment.DIRECTORY_DCIM, "/EyeColorChanger");
                if (!file.exists()) {
                    file.mkdirs();
                }
                int i = 0;
                // Picks the first free name. If work_image.png and work_image1.png exist, the loop
                // stops at i = 2, giving work_image2.png and display name work_image2.
                File imageFile = new File(file, "work_image" + ".png");
                String displayName = "work_image";
                while (imageFile.exists()) {
                    i++;
                    imageFile = new File(file, "work_image" + i + ".png");
                    displayName = "work_image" + i;
                }
                ContentValues contentValues = new ContentValues();
                // Android 10+ takes a relative path, older versions the absolute file path
                if (Build.VERSION.SDK_INT >= 29) {
                    // Only this branch sets a display name and MIME type; the older branch relies
                    // on the _data path alone.
                    contentValues.put("_display_name", displayName);
                    contentValues.put("mime_type", "image/png");
                    columnName = "relative_path";
                    path = file.getPath();
                } else {
                    // Below API 29 the absolute public DCIM directory is used instead, with its
                    // own numbering loop, independent of the one above.
                    File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/EyeColorChanger");
                    if (!publicDir.exists()) {
                        publicDir.mkdirs();
                    }
                    File publicFile = new File(publicDir, "work_image" + ".png");
                    int publicIndex = 0;
                    while (publicFile.exists()) {
                        publicIndex++;
                        publicFile = new File(publicDir, "work_image" + publicIndex + ".png");
                    }
                    columnName = "_data";
                    path = publicFile.getPath();
                    // imageFile is repointed so the scan broadcast below refers to the public file
                    // that was registered.
                    imageFile = publicFile;
                }
                contentValues.put(columnName, path);
                // insert returns null on failure; nothing is written then.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                        // The scan broadcast is sent only on API 29 and below, for the file held
                        // in imageFile.
                        if (Build.VERSION.SDK_INT <= 29) {
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(imageFile));
                            activity.sendBroadcast(intent);
                        }
                    }
                }
                // Reached whenever no exception was thrown. Failures go only to the ScopeStorage
                // log tag and show no toast.
                Toast.makeText(activity, R.string.picture_saved, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.d("ScopeStorage Exception ", "msg " + e.getMessage());
            }
        }
}

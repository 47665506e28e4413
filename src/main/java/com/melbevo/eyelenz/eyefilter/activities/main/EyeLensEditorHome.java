/*
 * Home screen of the eye lens editor. It asks for photo-read permission on creation, and the
 * screen is closed if that is refused. Gallery and camera buttons launch pickers for results:
 * request 1 returns a content URI, and request 2 writes to a file whose path is kept in
 * currentPhotoPath between launchCamera and onActivityResult. Either result opens
 * MainWorkingActivity_New with the image location as extras. A rating dialog reports back through
 * the RatingDialogListener callbacks, and a high score opens the store page.
 */
package com.melbevo.eyelenz.eyefilter.activities.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.MainWorkingActivity_New;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.helpers.PermissionHelper;
import com.melbevo.eyelenz.eyefilter.views.activities.WorkDoneActivity_New;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import vendor.animation.button.ButtonAnimator;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import common.UriResolver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class EyeLensEditorHome extends AppCompatActivity implements View.OnClickListener, RatingDialogListener {


    /**
     * Opens the system content picker for images; it is wired to onClick in setupButtons.
     */
    ImageView importGalleryButton;

    /**
     * Creation opens saved work, camera starts a capture and rate us shows the rating dialog; each
     * dispatches through onClick.
     */
    ImageView rateUsButton, creationButton, cameraButton;

    // Where the camera writes the photo it takes (request 2).
    String currentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_lens_editor_home);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        androidx.appcompat.app.ActionBar actionBarTitle = getSupportActionBar();
        Objects.requireNonNull(actionBarTitle).setTitle("Eye Lens Editor");
        FrameLayout frameLayout = findViewById(R.id.admobNative);
        importGalleryButton = findViewById(R.id.btn_import_gallery);
        creationButton = findViewById(R.id.btn_creation);
        cameraButton = findViewById(R.id.btn_camera);
        rateUsButton = findViewById(R.id.btn_rateus);

        // The permission request is only started here; its answer arrives later in
        // onRequestPermissionsResult, so the buttons are wired before the user has responded.
        requestStoragePermission();
        setupButtons();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so no editor screen opens.
        if (resultCode != RESULT_OK) return;
        Intent intent = new Intent(EyeLensEditorHome.this, MainWorkingActivity_New.class);
        // For a camera result the returned intent carries no image; the photo is in the file
        // passed as the output extra, so its path is taken from the field set in launchCamera.
        if (requestCode == 2) {
            intent.putExtra("isFromCamera", true);
            intent.putExtra("mCurrentPhotoPath", currentPhotoPath);
        } else if (data != null && data.getData() != null) {
            intent.putExtra("myData", new UriResolver().getPath(this, data.getData()));
        }
        startActivity(intent);
    }

    private void launchCamera() {

        // This is the standard image-capture action; resolveActivity returns null when no
        // installed app handles it, and then nothing is launched.
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            // If creating the file fails, a toast is shown and photoFile stays null, so the camera
            // is not started.
            try {
                photoFile = createImageFile();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_LONG).show();
            }
            // FileProvider.getUriForFile needs this authority to match a provider declared for the
            // package, and it throws if the file lies outside that provider's configured paths.
            String authority = getPackageName() + ".provider";
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, authority, photoFile);
                Log.e("uri", "TakePictureIntent: " + photoURI);
                // "output" is the extra under which the capture action takes the URI it should
                // write the full-size photo to.
                takePictureIntent.putExtra("output", photoURI);
                // The path is stored before launching because onActivityResult receives no file
                // location from the camera.
                currentPhotoPath = photoFile.getPath();
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    private void setupButtons() {
        importGalleryButton.setOnClickListener(this);


        creationButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        new ButtonAnimator(importGalleryButton);

        new ButtonAnimator(cameraButton);
        new ButtonAnimator(creationButton);
        new ButtonAnimator(rateUsButton);
    }


    private File createImageFile() {
        // The name pattern is "JPEG_yyyyMMdd_HHmmss_", so a first attempt looks like
        // "JPEG_<date>_<time>_.jpg".
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // Photos go into a Pictures folder inside the app's external files directory, created on
        // first use.
        File sdCard = new File(getExternalFilesDir(null), Environment.DIRECTORY_PICTURES);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        int i = 0;
        // Worked case: if "<stamp>.jpg" exists the loop tries "<stamp>1.jpg", then "<stamp>2.jpg",
        // and so on, returning the first name not yet on disk; the file itself is not created
        // here.
        File file = new File(sdCard, timeStamp + ".jpg");
        // Append a counter until the file name is not taken yet
        while (file.exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(timeStamp);
            int i2 = i + 1;
            sb.append(i2);
            sb.append(".jpg");
            file = new File(sdCard, sb.toString());
            i = i2;
        }
        return file;
    }

    @TargetApi(23)
    private void requestStoragePermission() {
        // From API 33 photos are read under READ_MEDIA_IMAGES; READ_EXTERNAL_STORAGE is never granted there.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

        // Below API 23 there are no runtime permissions, so nothing is asked.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
            // When the system reports a rationale should be shown, the request is made directly;
            // otherwise the explanatory dialog is shown first and requests only when OK is
            // pressed.
            if (shouldShowRequestPermissionRationale(permission)) {
                requestPermissions(new String[]{permission}, 123);
            } else {
                showAlertDialog("You need to allow access to get Image_New From Gallery", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int i) {

                        // Both paths use request code 123, which onRequestPermissionsResult
                        // handles.
                        requestPermissions(new String[]{permission}, 123);
                    }
                });
            }
        }

    }


    /**
     * Matches the dialog listener's shape so it can serve as the Cancel action; both arguments are
     * ignored and the activity is closed.
     */
    private void finishOnCancel(final DialogInterface dialog, final int which) {
        finish();
    }

    private void showRatingDialog() {
        AppRatingDialog.Builder builder = new AppRatingDialog.Builder();

        builder.setPositiveButtonText("Submit");
        builder.setNegativeButtonText("Cancel");
        builder.setNeutralButtonText("Later");
        builder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
        // Five note descriptions are given, and the dialog opens with the fourth one selected.
        builder.setDefaultRating(4);
        builder.setTitle("Rate this application");
        builder.setDescription("Please select some stars and give your feedback");
        builder.setStarColor(R.color.starColor);
        builder.setNoteDescriptionTextColor(R.color.noteDescriptionTextColor);
        builder.setTitleTextColor(R.color.titleTextColor);
        builder.setDescriptionTextColor(R.color.descriptionTextColor);
        builder.setCommentTextColor(R.color.commentTextColor);
        builder.setNegativeButtonText("Cancel");
        builder.setPositiveButtonText("Submit");
        builder.setCommentBackgroundColor(R.color.white_color);
        builder.setWindowAnimation(R.style.MyDialogSlideHorizontalAnimation);
        builder.setHint("Please write your comment here ...");
        builder.setHintTextColor(R.color.hintTextColor);
        // Not cancelable and not dismissed by outside touches, so the dialog ends only through one
        // of its three buttons.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // The activity is passed as host; it implements RatingDialogListener, and the button
        // presses come back to its three callback methods.
        builder.create(this).show();
    }

    /**
     * Cancel closes the whole activity, so refusing the explanation for the permission leaves this
     * screen.
     */
    private void showAlertDialog(String message, DialogInterface.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            finishOnCancel(dialog, which);
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // An empty result array means the request was interrupted; both that and a denial
                // finish the activity.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.txt_permission_granted), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Request codes other than 123 go to the default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_creation:
                // Opens saved work only when PermissionHelper.isGranted(this) is true; otherwise
                // the tap does nothing.
                if (PermissionHelper.isGranted(this))
                    startActivity(new Intent(EyeLensEditorHome.this, WorkDoneActivity_New.class));
                break;
            case R.id.btn_import_gallery:
                if (PermissionHelper.isGranted(this)) {
                    final Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Result code 1 is handled by the gallery branch of onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
                break;

            case R.id.btn_camera:

                // Exceptions thrown inside launchCamera, such as one from FileProvider, are caught
                // here and shown as the generic error toast.
                try {
                    launchCamera();
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btn_rateus:
                showRatingDialog();

                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {
        String s;

        // Ratings 4 and 5 open the store page for this package and then show the feedback toast;
        // any lower rating, for example 3, shows only the thanks toast.
        switch (rating) {
            case 4:
            case 5:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                s = getString(R.string.txt_give_your_feedback);
                break;
            default:
                s = getString(R.string.txt_thanks_for_feedback);
        }
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }
}

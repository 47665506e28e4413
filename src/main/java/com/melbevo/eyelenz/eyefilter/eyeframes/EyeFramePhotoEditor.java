/*
 * Shows the photo behind a chosen frame and lets the user move the photo with a gesture listener.
 * onCreate reads the frame index from an intent extra and the photo from the static
 * ChooseEyeFrame.sharedUri, so both must be set before this screen starts. save captures the
 * frame_container view as a PNG in WORK_FOLDER under the app's external files directory, then
 * opens that file in ViewEyeFrameDetail.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import photo.editor.base.common.ui.gesture.GestureTouchListener;
import photo.editor.core.common.lib.capture.LayoutCapture;

/**
 * Puts the frame picked in ChooseEyeFrame ("FrameToShow") over the photo (ChooseEyeFrame.sharedUri);
 * the photo can be moved, scaled and turned under it. Save writes the framed picture into the
 * "Eye Frame Work" folder and opens it in ViewEyeFrameDetail.
 */
public class EyeFramePhotoEditor extends AppCompatActivity {
    /**
     * EyeFrameWork lists the PNG files in this same folder, so renaming it here changes where both
     * screens look.
     */
    static final String WORK_FOLDER = "Eye Frame Work";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_frame_photo_editor);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImageView photo = findViewById(R.id.frame_photo);
        ImageView frame = findViewById(R.id.frame_overlay);
        // A missing extra falls back to index 0, the first frame in eyeFrameIds.
        frame.setImageResource(ChooseEyeFrame.eyeFrameIds.get(getIntent().getIntExtra("FrameToShow", 0)));
        // A failure opening the photo only shows a toast. The screen stays open with the frame and
        // no photo.
        try (InputStream in = getContentResolver().openInputStream(ChooseEyeFrame.sharedUri)) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_SHORT).show();
        }
        photo.setOnTouchListener(new GestureTouchListener());
        findViewById(R.id.frame_save).setOnClickListener(v -> save());
    }

    private void save() {
        Bitmap framed = new LayoutCapture(this).capture(findViewById(R.id.frame_container));
        File dir = new File(getExternalFilesDir(null), WORK_FOLDER);
        dir.mkdirs();
        // The millisecond timestamp in the name makes each save a new file instead of overwriting
        // an earlier one.
        File file = new File(dir, "eye_frame_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_SHORT).show();
            // When the write fails, the detail screen is not opened.
            return;
        }
        Intent intent = new Intent(this, ViewEyeFrameDetail.class);
        // Position -1 together with filepathSingle marks a single saved file. EyeFrameWork instead
        // passes a position into its filepath and filename arrays.
        intent.putExtra("position", -1);
        intent.putExtra("filepathSingle", file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

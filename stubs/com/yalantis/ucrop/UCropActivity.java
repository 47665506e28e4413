// Stand-in for uCrop's crop screen (not served): shows the source in the CanHub CropImageView; Done writes the cropped image as PNG to the destination Uri and returns RESULT_OK with it, or UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {
    private CropImageView cropImageView;
    private Uri destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destination = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Uri source = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> crop());
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + source);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            finish();
        }
    }

    /** Writes the cropped part to the destination and returns it to the caller. */
    void crop() {
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            // The output is always PNG at quality 100, unlike uCrop, whose default output is JPEG
            // and whose format is set through its options.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            // Only the output Uri is returned; uCrop also puts the crop's aspect ratio, image size
            // and offsets in the result.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}

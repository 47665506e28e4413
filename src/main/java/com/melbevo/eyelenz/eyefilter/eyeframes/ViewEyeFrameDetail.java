/*
 * Shows one saved image full screen and offers wallpaper, share and delete actions on it. The
 * image is chosen from extras: a position of -1 means the path in "filepathSingle", and any other
 * value indexes the "filepath" array. onCreate decodes that file into frameBitmap for the
 * wallpaper action and loads it into the ImageView with Glide. Sharing builds a FileProvider Uri
 * from the same path, and deleting removes the file, then opens EyeFrameWork and closes this
 * screen.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class ViewEyeFrameDetail extends AppCompatActivity {
    /**
     * Receives the image through Glide in onCreate.
     */
    ImageView fullImageView;
    WallpaperManager wallpaperManager;
    /**
     * One builder serves every wallpaper prompt; each click sets its message and buttons again
     * before showing it.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Click handlers for all three are attached at the end of onCreate.
     */
    Button shareButton, deleteButton, wallButton;

    @Override
    public void onBackPressed() {
        finish(); // finish activity
    }

    /**
     * Decoded once in onCreate from the same file that is shown; BitmapFactory returns null when
     * the file cannot be decoded.
     */
    private Bitmap frameBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_eye_frame_detail);


        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("My Work");
        Intent intent = getIntent();
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.share);
        wallButton = findViewById(R.id.wall);
        dialogBuilder = new AlertDialog.Builder(this);
        wallpaperManager = WallpaperManager.getInstance(this);

        // getInt yields 0 when the extra is absent, which selects the first entry of the path
        // array.
        final int position = intent.getExtras().getInt("position");
        final String[] filePaths = intent.getStringArrayExtra("filepath");
        intent.getStringArrayExtra("filename");
        final String singlePath = intent.getStringExtra("filepathSingle");
        fullImageView = findViewById(R.id.full_image_view);
        RequestBuilder<Drawable> glide;

        // With -1 Glide loads straight from the path; otherwise it is handed the bitmap decoded on
        // the next line.
        if (position == -1) {

            frameBitmap = BitmapFactory.decodeFile(singlePath);
            glide = Glide.with(this)
                    .load(singlePath);

        } else {

            frameBitmap = BitmapFactory.decodeFile(filePaths[position]);
            glide = Glide.with(this).load(frameBitmap);
        }


        glide.into(fullImageView);
        wallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing changes until the user confirms with the positive button.
                dialogBuilder.setMessage("Are you sure, You wanted to Set Wallpaper!");
                dialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        try {
                            // The toast appears only when setBitmap returns; an IOException is
                            // printed and no message is shown.
                            wallpaperManager.setBitmap(frameBitmap);
                            Toast.makeText(getApplicationContext(), getString(R.string.txt_wallpaper_set), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialogBuilder.create().show();

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = null;
                // Both branches send the same ACTION_SEND chooser and differ only in where the
                // file path comes from.
                if (position == -1) {
                    Context context = getApplicationContext();
                    String authority = context.getPackageName() + ".provider";
                    Objects.requireNonNull(singlePath);
                    File sharedFile = new File(singlePath);
                    // The authority must match a provider declared for this package, or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(ViewEyeFrameDetail.this, authority, sharedFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // Grants the receiving app read access to the content Uri, which it could not
                    // open otherwise.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(Intent.createChooser(sharingIntent, "Share photo"));
                    } catch (Exception e) {
                        // Sharing is skipped when no app can take the image
                    }
                } else {
                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ViewEyeFrameDetail.this, getPackageName() + ".provider", new File(filePaths[position])));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(Intent.createChooser(share, "Share photo"));
                    } catch (Exception e) {
                        // Sharing is skipped when no app can take the image
                    }
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if (position == -1) {
                    File file = new File(singlePath);
                    // The boolean returned by delete is ignored, so EyeFrameWork is opened whether
                    // or not the file was removed.
                    file.delete();
                    intent = new Intent(ViewEyeFrameDetail.this, EyeFrameWork.class);
                } else {
                    File file = new File(filePaths[position]);
                    file.delete();
                    intent = new Intent(ViewEyeFrameDetail.this, EyeFrameWork.class);
                }
                startActivity(intent);
                // Finishing keeps Back from returning to the image that was just deleted.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow leads to onBackPressed, which finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

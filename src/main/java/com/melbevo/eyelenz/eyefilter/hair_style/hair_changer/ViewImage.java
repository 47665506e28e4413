/*
 * Shows saved images full screen in a swipeable pager, with buttons to delete or share the image
 * on screen. onCreate builds one ImageView per item counted by GalleryImageAdapter and fills each
 * from MyGallery11.imageFiles with Glide. It then opens the pager at
 * CapturedBitmapHolder.selectedPosition. The page listener ties the delete and share buttons to a
 * pager position, and both actions look the file up in MyGallery11.imageFiles by that position.
 * Deleting closes the screen rather than updating the pager.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewImage extends Activity {
    TextView backButton;
    Context context;
    ImageView imageView;
    List<ImageView> imageViews;
    TextView shareIcon;
    ViewPager viewPager;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.display_image);
        FrameLayout frameLayout=findViewById(R.id.admobBanner);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        this.context = this;
        GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(this.context);
        this.imageViews = new ArrayList();
        // The count comes from GalleryImageAdapter while the paths come from
        // MyGallery11.imageFiles, so the loop expects that array to hold at least getCount()
        // entries.
        for (int index = 0; index < galleryImageAdapter.getCount(); index++) {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            this.imageViews.add(this.imageView);
            // Each image is decoded when its page is laid out, no larger than the page.
            Glide.with(this).load(MyGallery11.imageFiles[index]).downsample(DownsampleStrategy.CENTER_INSIDE).into(this.imageView);
            getResources().getString(R.string.app_name);
            this.backButton = (TextView) findViewById(R.id.back);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewImage.this.onBackPressed();
                }
            });
        }
        this.viewPager = (ViewPager) findViewById(R.id.displayimage);

        // Page i shows imageViews.get(i), which was loaded from imageFiles[i], so pager positions
        // and array indexes match.
        this.viewPager.setAdapter(new ImagePagerAdapter(this.imageViews));
        // ViewPager clamps an index outside the page range to the nearest valid page.
        this.viewPager.setCurrentItem(CapturedBitmapHolder.selectedPosition);
        // Each call to onPageScrolled rebinds both buttons to the position it receives. They then act on the
        // position passed in most recently.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float offset, int offsetPixels) {
                ((TextView) ViewImage.this.findViewById(R.id.delete_icon)).setOnClickListener(new View.OnClickListener() {
                    File file;

                    {
                        // The File is built when the listener is bound, from that scroll
                        // callback's position, not when the button is tapped.
                        this.file = new File(MyGallery11.imageFiles[position].toString());
                    }

                    @Override
                    @SuppressLint({"ShowToast"})
                    public void onClick(View clickedView) {
                        final Dialog dialog = new Dialog(ViewImage.this);
                        dialog.setContentView(R.layout.deletedialog_hairchanger);
                        ((TextView) dialog.findViewById(R.id.noo)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        ((TextView) dialog.findViewById(R.id.yess)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SuppressLint({"WrongConstant"})
                            public void onClick(View v) {
                                // The activity closes right after the delete, so this pager is not
                                // left showing the removed file.
                                file.delete();
                                dialog.dismiss();
                                ViewImage.this.finish();
                            }
                        });
                        dialog.show();
                    }
                });
                ViewImage.this.shareIcon = (TextView) ViewImage.this.findViewById(R.id.share_icon);
                ViewImage.this.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        String string = ViewImage.this.getResources().getString(R.string.app_name);
                        // ACTION_SEND with EXTRA_STREAM hands the image file to whichever app the
                        // user picks from the chooser, with the app name as the subject.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, string);
                        Uri fromFile = Uri.fromFile(new File(MyGallery11.imageFiles[position].toString()));
                        intent.setType("image/jpg");
                        intent.putExtra(Intent.EXTRA_STREAM, fromFile);
                        ViewImage.this.startActivity(Intent.createChooser(intent, "Share Image"));
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}

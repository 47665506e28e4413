/*
 * Shows the eye lashes editor layout with an action bar titled "Eye Lashes Editor" and an up
 * arrow, and attaches press animations to four of its image buttons. No click listeners are set
 * here, so the buttons animate but start nothing from this class. Up and back both finish the
 * activity.
 */
package com.melbevo.eyelenz.eyefilter.activities.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import vendor.animation.button.ButtonAnimator;

import java.util.Objects;

public class EyeLashesEditorHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_lashes_editor_home);
        // Throws if the theme supplies no action bar; the unguarded call on the next line depends
        // on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Eye Lashes Editor");
        FrameLayout frameLayout = findViewById(R.id.admobNative);
        ImageView stickers=findViewById(R.id.btnStickers);
        ImageView back=findViewById(R.id.imageView);
        ImageView creations=findViewById(R.id.btn_creation);
        ImageView shape=findViewById(R.id.btnShape);
        ImageView share=findViewById(R.id.btn_share);

        // The ButtonAnimator references are not stored, so whatever they do to each view has to be
        // set up by the constructor itself.
        new ButtonAnimator(stickers);
        new ButtonAnimator(shape);
        new ButtonAnimator(creations);
        new ButtonAnimator(share);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown even though nothing is inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; routing it through onBackPressed
        // gives it the same finish() behaviour as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        finish();
    }


}

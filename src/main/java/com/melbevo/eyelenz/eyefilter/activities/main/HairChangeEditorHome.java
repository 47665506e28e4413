/*
 * Shows the hair changer layout with an action bar titled "Hair Changer" and an up arrow. The up
 * arrow calls onBackPressed, which finishes the activity just as the back key does, and onResume
 * adds nothing to the default lifecycle.
 */
package com.melbevo.eyelenz.eyefilter.activities.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.Objects;

public class HairChangeEditorHome extends AppCompatActivity {

    @Override
    @SuppressLint({"WrongConstant", "InvalidWakeLockTag"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hair_change_editor_home);
        // requireNonNull fails fast when no action bar exists, so the unguarded
        // getSupportActionBar() call below can rely on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Hair Changer");

    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // finish() closes this screen directly, returning to whatever activity started it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports the platform id android.R.id.home, and it is sent through
        // onBackPressed so both exits behave the same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

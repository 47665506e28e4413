/*
 * Shows the eye frame editor layout under an action bar titled "Eye Frame Editor" with an up
 * arrow. The up arrow and the back key both lead to finish(), so leaving closes this screen and
 * returns to whatever activity started it.
 */
package com.melbevo.eyelenz.eyefilter.activities.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.Objects;

public class EyeFrameEditorHome extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eyeframe_editor_home);
        // requireNonNull throws at once if the theme gives no action bar, which is what lets the
        // next line call getSupportActionBar() without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Eye Frame Editor");
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Here onBackPressed only calls finish(); the super call still runs afterwards and its
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}

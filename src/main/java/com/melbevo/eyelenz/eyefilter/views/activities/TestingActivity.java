/*
 * Shows the activity_testing layout and writes one debug log line on creation; it holds no state
 * and does nothing else.
 */
package com.melbevo.eyelenz.eyefilter.views.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class TestingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_testing);
        Log.d("TAG", "onCreateCheckTest: ");
    }
}

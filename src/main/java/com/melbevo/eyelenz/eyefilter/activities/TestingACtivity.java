/*
 * Shows the activity_testing2 layout and writes one debug log line when created; it does nothing
 * else.
 */
package com.melbevo.eyelenz.eyefilter.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class TestingACtivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_testing2);
        Log.d("TAG", "onCreateTestingActivity: ");
    }
}

/*
 * Plain screen that only inflates the editor selection layout; it keeps no state and handles no
 * events itself.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.os.Bundle;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public class EditorSelectionActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor_selection);
    }

}

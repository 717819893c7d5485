/*
 * Inflates the exit_pip layout and gives its start control a listener that opens CameraGallery_Pip
 * with an explicit intent. The screen holds no state of its own.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The screen after the splash: its start control opens CameraGallery_Pip. */
public class Exit_Pip extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_pip);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Exit_Pip.this, CameraGallery_Pip.class));
            }
        });
    }
}

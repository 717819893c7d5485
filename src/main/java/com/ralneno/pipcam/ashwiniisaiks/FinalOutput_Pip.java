/*
 * Reads the static SlicesFour.localBitmap only once, in onCreate, so SlicesFour must set it before
 * starting this screen.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the last picture that SlicesFour saved. */
public class FinalOutput_Pip extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_output_pip);
        ((ImageView) findViewById(R.id.output)).setImageBitmap(SlicesFour.localBitmap);
    }
}

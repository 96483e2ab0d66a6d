/*
 * Inflates activity_main; each click on how_to_use starts read_file by an explicit intent with no
 * extras.
 */
package com.telderio.musiccallertune;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen, reached from Login and returned to from read_file; it opens the How To Use screen.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.how_to_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this, not this, because inside the listener this is the anonymous
                // OnClickListener, which is no Context.
                startActivity(new Intent(MainActivity.this, read_file.class));
            }
        });
    }
}

/*
 * Inflates activity_login and makes each click on the login view start MainActivity through an
 * explicit intent that carries no data; Login never finishes itself, so it stays below
 * MainActivity and Back returns to it.
 */
package com.telderio.musiccallertune;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Screen that starting_page opens from Start; its one control leads on to MainActivity.
 */
public class Login extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, MainActivity.class));
            }
        });
    }
}

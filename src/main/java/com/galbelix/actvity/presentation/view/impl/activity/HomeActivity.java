/*
 * Plain activity with no presenter: it only shows its layout and opens the find-fountain map when
 * the button is tapped.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galbelix.actvity.R;

/**
 * Home screen: the way to the find-fountain screen, and where back and the offline alerts lead.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.findFountainButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home is not finished, so back from the map returns here.
                startActivity(new Intent(HomeActivity.this, FindFountainActivity.class));
            }
        });
    }
}

package com.obdafen.app.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher activity. */
public class MainActivity extends AppCompatActivity {
}

/*
 * Empty AppCompatActivity base extended by MainActivity and OfflineActivity.
 */
package com.melrivio.quanorex.activities;

import androidx.appcompat.app.AppCompatActivity;

public class RootActivity extends AppCompatActivity {
}

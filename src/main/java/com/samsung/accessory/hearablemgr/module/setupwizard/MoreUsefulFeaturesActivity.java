/*
 * Declares an empty activity with only AppCompatActivity's default behavior.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import androidx.appcompat.app.AppCompatActivity;

public class MoreUsefulFeaturesActivity extends AppCompatActivity {

}

package com.samsung.accessory.obsato.module.setupwizard;

import compat.BaseActivity;

/**
 * Adds nothing of its own; all behavior comes from BaseActivity.
 */
public class MoreUsefulFeaturesActivity extends BaseActivity {
}

package com.simplemobiletools.commons.activities;

/**
 * Stand-in for the Simple Mobile Tools commons licenses screen (no registry serves the library):
 * the activity the app starts with app_icon_ids / app_launcher_name / app_licenses extras.
 */
public class LicenseActivity extends c_2 {
}

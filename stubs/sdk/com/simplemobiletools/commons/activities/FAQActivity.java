package com.simplemobiletools.commons.activities;

/**
 * Stand-in for the Simple Mobile Tools commons FAQ screen (no registry serves the library): the
 * activity the app starts with app_icon_ids / app_launcher_name extras.
 */
public class FAQActivity extends c_2 {
}

/*
 * Adds nothing to the platform Activity; subclasses get its default behaviour.
 */
package com.brataren.eduspring.study_check.base;

import android.app.Activity;

public class BaseLoginActivity extends Activity {
}

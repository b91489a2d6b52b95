/*
 * Checks that two classes can be loaded before it opens the feature home. If either fails to load,
 * it shows a dialog that back and outside touches cannot close, and whose button finishes this
 * screen. Otherwise it launches the feature home and finishes itself.
 */
package com.fenmetra.featuremanager.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import unnamed.FeatureLauncher;
import unnamed.StringResources;

public class VerifyActivity extends AppCompatActivity {

  // Returns false if any of the required feature classes cannot be loaded
  public final boolean checkClassesLoaded() {
    List<String> classes = new ArrayList<>();
    classes.add("ws");
    classes.add("ft");

    // Catches Throwable, not only ClassNotFoundException, so linkage or static-initializer errors
    // raised by Class.forName also count as failure. The first failure returns false at once.
    for (String className : classes) {
      try {
        Class<?> clazz = Class.forName(className);
        String traceClass = "verifyCommon: " + clazz.getName();
      } catch (Throwable t) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean checkResult = checkClassesLoaded();
    if (!checkResult) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(StringResources.feature_tips);
      builder.setMessage(StringResources.feature_update_tips);
      builder.setPositiveButton(StringResources.feature_true, (dialog, which) -> {
        VerifyActivity.this.finish();
      });
      builder.setCancelable(false);
      builder.show();
    } else {
      FeatureLauncher.openFeatureHome(this);
      // This screen is removed right after the launch, so it does not stay behind the feature
      // home.
      finish();
    }
  }
}

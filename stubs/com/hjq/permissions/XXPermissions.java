// Stand-in for XXPermissions (not served by the registries here): checks runtime permissions and
// requests them through the activity's ActivityResultRegistry.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
  private static final AtomicInteger NEXT_KEY = new AtomicInteger();

  private final ComponentActivity activity;
  private final List<String> permissions = new ArrayList<>();

  private XXPermissions(ComponentActivity activity) {
    this.activity = activity;
  }

  public static boolean isGranted(Context context, List<String> permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static XXPermissions with(ComponentActivity activity) {
    return new XXPermissions(activity);
  }

  public XXPermissions permission(List<String> permissions) {
    this.permissions.addAll(permissions);
    return this;
  }

  public void request(OnPermissionCallback callback) {
    final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
    // XXPermissions accepts any Context, requests through a hidden fragment and checks the
    // manifest in debug builds. This stub needs a ComponentActivity and passes every name straight
    // to the system dialog.
    launcher[0] = activity.getActivityResultRegistry().register(
        "XXPermissions#" + NEXT_KEY.getAndIncrement(),
        new ActivityResultContracts.RequestMultiplePermissions(),
        (Map<String, Boolean> result) -> {
          launcher[0].unregister();
          List<String> granted = new ArrayList<>();
          List<String> denied = new ArrayList<>();
          boolean doNotAskAgain = false;
          for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
              granted.add(permission);
            } else {
              denied.add(permission);
              doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
          }
          if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
          }
          if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
          }
        });
    launcher[0].launch(permissions.toArray(new String[0]));
  }
}

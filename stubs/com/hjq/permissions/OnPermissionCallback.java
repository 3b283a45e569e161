// Stand-in for XXPermissions (not served by the registries here): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
  /** Called with the granted ones; allGranted tells whether nothing was denied. */
  void onGranted(List<String> permissions, boolean allGranted);

  /** Called with the denied ones; doNotAskAgain when the system will not ask for them again. */
  default void onDenied(List<String> permissions, boolean doNotAskAgain) {
  }
}

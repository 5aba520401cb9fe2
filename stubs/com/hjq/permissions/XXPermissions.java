// Stand-in for XXPermissions (com.hjq.permissions, not served by a registry): grants at once what
// is already granted, else asks the device through the activity's result registry.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static int requests;
    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) asked.add(permission);
        if (asked.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions_" + requests++, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            launcher[0].unregister();
            List<String> granted = new ArrayList<>();
            for (String permission : permissions) if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) granted.add(permission);
            // When every asked permission is refused, nothing is called here; the real
            // XXPermissions callback also has onDenied for that case.
            if (!granted.isEmpty()) callback.onGranted(granted, granted.size() == permissions.size());
        });
        launcher[0].launch(asked.toArray(new String[0]));
    }
}

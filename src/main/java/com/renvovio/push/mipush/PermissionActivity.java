/*
 * A screen with no UI of its own that asks for the runtime permissions passed in the "permissions"
 * extra and then closes. `onCreate` requests the whole array as soon as one entry is not yet
 * granted. Otherwise it finishes at once. `onRequestPermissionsResult` matches request code 1 and
 * finishes either way.
 */
package com.renvovio.push.mipush;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent i = getIntent();
            String[] permissions = i.getStringArrayExtra("permissions");
            // The first missing permission triggers a request for every entry, including ones
            // already granted. The `return` skips the `finish` below, so the screen stays until
            // the result arrives.
            for(int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(permissions, 1);
                    return;
                }
            }
        }
        // Nothing to ask for: the empty screen closes.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // This becomes true if at least one entry was granted, so the warning is logged
                // even when others were denied.
                boolean granted = false;
                for(int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }
                if (granted){
                    Log.w("PermissionActivity", "Permissions granted:");
                }
                finish();
            }
        }
    }
}

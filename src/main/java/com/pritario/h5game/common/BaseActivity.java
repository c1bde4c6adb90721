/*
 * Base activity that asks for runtime permissions and reports the outcome to one
 * PermissionListener. requestRunPermission requests only the permissions still missing, and
 * onRequestPermissionsResult splits the answer into either full approval or a list of the denied
 * ones.
 */
package com.pritario.h5game.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pritario.h5game.interfaceListener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    /**
     * Marks this class's own requests; results arriving with any other request code are ignored.
     */
    private static final int PERMISSION_REQUESTCODE = 100;
    /**
     * Holds only the latest listener, so a second request made before the first answer arrives
     * replaces it.
     */
    private PermissionListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**注册权限回调*/
    public void requestRunPermission(String[] permissions, PermissionListener listener){
        mListener = listener;

        // Keeps only the permissions not yet granted; if all are already granted, onGranted fires
        // at once with no system dialog, so listener must be non-null on that path too.
        List<String> permissionList = new ArrayList<>();
        for(String permission : permissions){
            if(ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(permission);
            }
        }
        //申请未获取的权限
        if(!permissionList.isEmpty()){
            ActivityCompat.requestPermissions(this,permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
        }
        //已获取权限
        else {
            mListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //处理权限申请结果
        if(requestCode == PERMISSION_REQUESTCODE){
            // An empty result array, which Android delivers when the request is interrupted,
            // produces no callback at all.
            if(grantResults.length > 0){
                List<String> deniedPermission = new ArrayList<>();
                for(int i=0; i<grantResults.length; i++){
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    // Example: for two permissions answered granted then denied, onDenied receives
                    // a one-element list holding the second permission.
                    if(grantResult != PackageManager.PERMISSION_GRANTED){
                        deniedPermission.add(permission);
                    }
                }
                //同意
                if(deniedPermission.isEmpty()){
                    mListener.onGranted();
                }
                //拒绝
                else {
                    mListener.onDenied(deniedPermission);
                }
            }
        }
    }
}

package com.pritario.h5game.interfaceListener;

import java.util.List;

/**
 * 运行时权限申请结果回调
 * */
public interface PermissionListener {
    /**全部权限已获取*/
    void onGranted();

    /**被拒绝的权限*/
    void onDenied(List<String> deniedPermission);
}

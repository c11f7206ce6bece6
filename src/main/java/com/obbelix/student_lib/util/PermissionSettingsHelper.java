/*
 * Checks that Bluetooth is present and on and that runtime permissions are granted before
 * Bluetooth work, and opens a permission screen chosen by device brand. Both check methods report
 * through a PermissionObserver: onResult gets a status when the adapter is missing, switched off
 * or a permission is not granted, and onStart is called when everything passes.
 * openPermissionSettings picks a vendor screen or a toast tip by Build.BRAND. If a vendor screen
 * can't be started, it falls back to the system list of applications.
 */
package com.obbelix.student_lib.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.permission.BlePermissionChecker;
import com.obbelix.student_lib.permission.CameraPermissionChecker;
import com.obbelix.student_lib.permission.PermissionChecker;
import com.obbelix.student_lib.permission.PermissionFactory;
import com.obbelix.student_lib.permission.PermissionObserver;
import com.obbelix.student_lib.permission.PermissionStatus;
import com.obbelix.student_lib.permission.RecordPermissionChecker;

/**
 * Description: 权限打开帮助类, 对部分机型打开特定权限设置界面
 */
public class PermissionSettingsHelper {
    private static final String tag = PermissionSettingsHelper.class.getSimpleName();

    public static void checkBluetoothPermission(Activity activity, PermissionObserver observer){
        PermissionStatus checkResult;
        //蓝牙权限
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // The chain runs checker3 (BLE), then checker1 (record), then checker2 (camera);
                // only the status returned by checker3 is examined here.
                PermissionChecker checker1 = PermissionFactory.create(RecordPermissionChecker.class.getName());
                PermissionChecker checker2 = PermissionFactory.create(CameraPermissionChecker.class.getName());
                PermissionChecker checker3 = PermissionFactory.create(BlePermissionChecker.class.getName());
                checker1.setNext(checker2);
                checker3.setNext(checker1);

                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                // Runtime requests exist only from API 23 (M) and apply only when the app targets
                // M or later; otherwise the chain just checks the current state.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || targetSdkVersion < Build.VERSION_CODES.M) {
                    checkResult = checker3.check();
                } else {
                    checkResult = checker3.request(activity);
                }

                // Any status other than PERMISSION_ACCESS is passed on unchanged, whereas
                // checkBluetoothScanPermission maps every failure to BLE_PERMISSION_DENY.
                if (checkResult != PermissionStatus.PERMISSION_ACCESS) {
                    Logger2.info(tag, "checkResult = " + checkResult.getValue());
                    observer.onResult(checkResult);
                } else {
                    observer.onStart();
                }
            } else {
                if (observer != null) {
                    observer.onResult(PermissionStatus.BLE_CLOSED);
                }
            }
        } else {
            // No default adapter means the device has no Bluetooth; the user sees a toast and the
            // observer gets BLE_UNSUPPORT.
            Toast.makeText(activity, "对不起，您的设备不支持蓝牙,即将退出", Toast.LENGTH_SHORT).show();
            LogHelper.log(tag, "Bluetooth not support!!!");
            if (observer != null) {
                observer.onResult(PermissionStatus.BLE_UNSUPPORT);
            }
            return;
        }
    }

    public static void checkBluetoothScanPermission(Activity activity, PermissionObserver observer) {
        //蓝牙权限
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                PermissionStatus status;
                // Only the platform level decides between request and check here; the app's
                // targetSdkVersion is not consulted.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    status = PermissionFactory.create(BlePermissionChecker.class.getName()).request(activity);
                }else{
                    status = PermissionFactory.create(BlePermissionChecker.class.getName()).check();
                }
                if(status != PermissionStatus.PERMISSION_ACCESS){
                    observer.onResult(PermissionStatus.BLE_PERMISSION_DENY);
                }else{
                    observer.onStart();
                }
            } else {
                if (observer != null) {
                    observer.onResult(PermissionStatus.BLE_CLOSED);
                }
            }
        } else {
            Toast.makeText(activity, "对不起，您的设备不支持蓝牙,即将退出", Toast.LENGTH_SHORT).show();
            LogHelper.log(tag, "Bluetooth not support!!!");
            if (observer != null) {
                observer.onResult(PermissionStatus.BLE_UNSUPPORT);
            }
        }
    }


    public static void openPermissionSettings(Context context) {
        String brand = Build.BRAND;
        Logger2.info(tag, "brand = " + brand);
        // Brands are compared ignoring case; two brand values share one handler, and any brand not
        // matched gets the system application list.
        if (brand.equalsIgnoreCase("Xiaomi")) { // MIUI
            openMiuiPermissionSettings(context);
        } else if (brand.equalsIgnoreCase("Huawei") || brand.equalsIgnoreCase("Honor")) {
            openHuaweiPermissionSettings(context);
        } else if (brand.equalsIgnoreCase("OPPO")){
            openOppoPermissionSettings(context);
        } else if (brand.equalsIgnoreCase("Lenovo")){
            showLenovoTip(context);
        } else if (brand.equalsIgnoreCase("samsung")){
            showSamsungTip(context);
        }else{
            openAppSettings(context);
        }
    }

    /**
     * 小米权限设置
     */
    private static void openMiuiPermissionSettings(Context context){
        // A vendor-specific action and component, with this app's package name as an extra so the
        // screen opens for this app; any failure to start falls back to openAppSettings.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppSettings(context);
        }
    }

    /**
     * OPPO权限设置
     */
    private static void openOppoPermissionSettings(Context context){
        Intent i = new Intent();
        // NEW_TASK allows starting from a non-activity context; a failed start falls back to the
        // generic settings list.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("packageName", "android.support.v4");
        i.setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity"));
        try {
            context.startActivity(i);
        } catch (Exception e1) {
            e1.printStackTrace();
            openAppSettings(context);
        }
    }


    /**
     * 三星权限Tip
     */
    private static void showSamsungTip(Context context){
        // Shows a toast only; the context argument is not used.
        CommonUtils.showToast("请去设置->安全中打开权限");
    }

    /**
     * 华为权限设置
     */
    private static void openHuaweiPermissionSettings(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the vendor's system manager main screen with no extra naming this app; a failed
        // start falls back to openAppSettings.
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        try {
            context.startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
            openAppSettings(context);
        }
    }

    /**
     * 联想权限Tip
     */
    private static void showLenovoTip(Context context){
        CommonUtils.showToast("请去管家类软件或应用管理里打开权限");
    }

    /**
     * Opens the system list of installed applications rather than this app's details page; unlike
     * the vendor paths, it has no try/catch.
     */
    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        context.startActivity(intent);
    }
}

// Stand-in for the pen SDK (not served): the callbacks the pen adapter reports to the app.
package cn.renrador.pen.adapter;

public interface OnPenConnectListener {
    void onCleanDataCallback(int status);

    void onStartSyncNoteWithPassWord(int status);

    void onReportPageNumberAndOther(int pageNumber, int other);

    void onPenServiceStarted();

    void onSetSyncPwdCallback(int status);

    void onConnectFailed(int status);

    void onRemainBattery(int battery);

    void onConnected(int status);

    void onSupportPenPressureCheck(boolean isSupport);

    void onReceiveDot(long timestamp, int x, int y, int pressure, int status);

    void onStartUploadDataCallback(int status);

    void onCloseUploadDataCallBack(int status);

    void onOfflineDataReceived(Object data, boolean isCharNote);

    void onOfflienSyncProgress(String noteId, int totalDataLen, int receivedDataLen);

    void onOffLineNoteSyncFinished(String noteId, byte[] points);

    void onMemoryFillLevel(int spaceLevel);

    void onDisconnected();

    void onOfflineSyncStart(String noteId);
}

/*
 * Pairs a RobotDevice with a boolean connection status; until their setters run, the device is
 * null and the status false.
 */
package com.obbelix.student_lib.bean;

import cn.renrador.pen.model.RobotDevice;

public class ConnectEvent {
    private RobotDevice robotDevice;
    private boolean connStatus;

    public RobotDevice getRobotDevice() {
        return robotDevice;
    }

    public boolean isConnStatus() {
        return connStatus;
    }

    public void setConnStatus(boolean connStatus) {
        this.connStatus = connStatus;
    }

    public void setRobotDeive(RobotDevice robotDevice) {
        this.robotDevice = robotDevice;
    }
}

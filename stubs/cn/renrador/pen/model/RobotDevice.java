// Stand-in for the pen SDK's device model (not served): the app only passes it around.
package cn.renrador.pen.model;

public class RobotDevice {
}

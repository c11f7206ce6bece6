package cn.renrador.model.entity.note;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One point of a trail; not a table of its own: a trail stores its points as 20-byte records
 * (x, y, width, speed as little-endian floats, then time as a little-endian int).
 */
public class PointEntity {
    /** Bytes of one stored point. */
    public static final int SIZE = 20;

    private float x;
    private float y;
    private float width;
    private float speed;
    private int time;

    /** Sets the point from one 20-byte record. */
    public void initPoint(byte[] data) {
        // Reads only the first 20 bytes. A shorter array throws IndexOutOfBoundsException, and
        // anything past byte 20 is ignored.
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // The read order must match toBytes: x at bytes 0-3, y at 4-7, width at 8-11, speed at
        // 12-15 and time at 16-19.
        x = buffer.getFloat();
        y = buffer.getFloat();
        width = buffer.getFloat();
        speed = buffer.getFloat();
        time = buffer.getInt();
    }

    /** The point as its 20-byte record (the inverse of initPoint). */
    public byte[] toBytes() {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .putFloat(x).putFloat(y).putFloat(width).putFloat(speed).putInt(time).array();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

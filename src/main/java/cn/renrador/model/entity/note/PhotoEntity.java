package cn.renrador.model.entity.note;

/**
 * The area of a photo on a page (a trail of type 1 or 3 holds one): x, y, width, height and the
 * rotation in degrees. Stored in the 20-byte point record, with the height in the speed slot and
 * the rotation in the time slot.
 */
public class PhotoEntity extends PointEntity {

    /**
     * The height lives in the speed slot, so it is stored and read as a speed value.
     */
    public float getHeight() {
        return getSpeed();
    }

    public void setHeight(float height) {
        setSpeed(height);
    }

    /**
     * The rotation lives in the int time slot, so fractional degrees are not kept.
     */
    public int getRotate() {
        return getTime();
    }

    public void setRotate(int rotate) {
        setTime(rotate);
    }
}

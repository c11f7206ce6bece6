/*
 * A mutable point that carries an action, type, pressure, creation time and two cubic curves,
 * which Cubeline fills with setCubicX/Y and samples with evalX/Y. Points come from the obtain
 * methods. These pop a point from a static singly linked free list guarded by sPoolSync, or
 * construct a new one when the list is empty. recycle pushes a point back, with up to 200 kept in
 * the list. A reused point keeps its earlier timeStamp and cubic coefficients, because obtain
 * overwrites only position, action, type and pressure.
 */
package cn.renrador.views.sp;

import android.graphics.PointF;

public class SPoint extends PointF implements RendablePoint {
    
    public int action;
    public int pointType;
    public int presure;

    private final static int MAX_POOL_SIZE = 200;
    
    private static final Object sPoolSync = new Object();
    private static int sPoolSize = 0;
    private long timeStamp;
    private static SPoint sPool;

    /**
     * Link to the next free point while this one sits in the pool; obtain sets it back to null.
     */
    private SPoint next;
    /**
     * Set by every recycle, even when the pool is full, and cleared by obtain. recycle skips
     * flagged points, so a point is never linked into the pool twice.
     */
    private int flags;
    private static final int FLAG_IN_USE = 1 << 0;
    
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_MOVE = 1;
    public static final int ACTION_UP = 2;
    public static final int ACTION_HOVER = 3;
    
    private Cubic cubicX;
    private Cubic cubicY;
    
    
    /**
     * Takes a raw byte code and converts it with map2Action; the int constructor below stores the
     * action unchanged.
     */
    public SPoint(float x, float y, byte action , int pointType, int presure) {
        this.x = x;
        this.y = y;
        this.action = map2Action(action);
        this.pointType = pointType;
        this.presure = presure;
        this.timeStamp = System.currentTimeMillis();
        this.cubicX = new Cubic();
        this.cubicY = new Cubic();
    }
    
    private boolean isInUse(){
        return (flags & FLAG_IN_USE)==1;
    }
    
    // 将设备上报的状态码转换为点的动作
    private static int map2Action(byte action){
    		// Only 16 and 17 are recognised. Every other byte yields ACTION_UP, so this path never
    		// produces ACTION_DOWN.
    		switch(action){
    		case 16:
    			return ACTION_HOVER;
    		case 17:
    			return ACTION_MOVE;
    		}
    		return ACTION_UP;
    }
    
    public static SPoint obtain(float x, float y, byte action , int pointType, int presure){
        SPoint ret;
        synchronized(sPoolSync){
        // When the pool is empty, a new point is built, and its constructor also sets the
        // timestamp and fresh cubics.
        if(sPool == null){
            return new SPoint(x, y, action , pointType, presure);
        }else{
            ret = sPool;
            sPool = sPool.next;
            // The point is detached from the free list and its recycled flag is cleared before
            // reuse.
            ret.next = null;
            ret.flags = 0;
            ret.x = x;
            ret.y = y;
            ret.action = map2Action(action);
            ret.pointType = pointType;
            ret.presure = presure;
            sPoolSize --;
        }
        }
        return ret;
    }
    
    public SPoint(float x, float y, int action, int pointType, int presure) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointType = pointType;
        this.presure = presure;
        this.timeStamp = System.currentTimeMillis();
        this.cubicX = new Cubic();
        this.cubicY = new Cubic();
    }

    public static SPoint obtain(float x, float y, int action, int pointType, int presure){
        SPoint ret;
        synchronized(sPoolSync){
        if(sPool == null){
            return new SPoint(x, y, action , pointType, presure);
        }else{
            ret = sPool;
            sPool = sPool.next;
            ret.next = null;
            ret.flags = 0;
            ret.x = x;
            ret.y = y;
            ret.action = action;
            ret.pointType = pointType;
            ret.presure = presure;
            sPoolSize --;
        }
        }
        return ret;
    }
    
    /**
     * Copies position, action, type and pressure from sPoint. The source's timeStamp and cubics
     * are not copied.
     */
    public static SPoint obtain(SPoint sPoint){
        SPoint ret;
        synchronized(sPoolSync){
        if(sPool == null){
            return new SPoint(sPoint.x, sPoint.y, sPoint.action , sPoint.pointType, sPoint.presure);
        }else{
            ret = sPool;
            sPool = sPool.next;
            ret.next = null;
            ret.flags = 0;
            ret.x = sPoint.x;
            ret.y = sPoint.y;
            ret.action = sPoint.action;
            ret.pointType = sPoint.pointType;
            ret.presure = sPoint.presure;
            sPoolSize --;
        }
        }
        return ret;
    }
    
    private void recycleUnchecked(){
        flags = FLAG_IN_USE;
        synchronized(sPoolSync){
            // Once 200 points are pooled, further recycled points are not linked and are left for
            // garbage collection.
            if(sPoolSize < MAX_POOL_SIZE){
                next = sPool;
                sPool = this;
                sPoolSize ++ ;
            }
        }
    }
    
    public float evalX(double f){
        return (float)cubicX.eval(f);
    }
    
    public float evalY(double f){
        return (float)cubicY.eval(f);
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public int getPointType() {
        return pointType;
    }

    @Override
    public int getPressure() {
        return presure;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    public void recycle(){
        if(!isInUse()){
            recycleUnchecked();
        }
    }
    
    public void release(){
        // Although it is called on an instance, this empties the static pool shared by every
        // SPoint.
        synchronized(sPoolSync){
            sPoolSize = 0;
            sPool = null;
        }
    }
    
    public void setCubicX(double value, double one, double two, double three){
        cubicX.set(value, one, two, three);
    }
    
    public void setCubicY(double value, double one, double two, double three){
        cubicY.set(value, one, two, three);
    }
    
    @Override
    public String toString() {
        return "SPoint{" +
                super.toString() +
                ",action=" + action +
                ", presure=" + presure +
                '}';
    }
}

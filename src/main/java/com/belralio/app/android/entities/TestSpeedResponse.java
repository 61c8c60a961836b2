/*
 * Holds a speed test result as five int fields on top of the IoosResponse fields. Every field is a
 * primitive, so it reads 0 until it is set.
 */
package com.belralio.app.android.entities;

public class TestSpeedResponse extends IoosResponse {

    private int flag;

    private int down_speed;

    private int up_speed;

    private int delay;

    private int ispeed;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getDown_speed() {
        return down_speed;
    }

    public void setDown_speed(int down_speed) {
        this.down_speed = down_speed;
    }

    public int getUp_speed() {
        return up_speed;
    }

    public void setUp_speed(int up_speed) {
        this.up_speed = up_speed;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getIspeed() {
        return ispeed;
    }

    public void setIspeed(int ispeed) {
        this.ispeed = ispeed;
    }

    @Override
	public String toString() {
		// Lists only this class's five fields and leaves out inherited IoosResponse values such as
		// the error, unlike WanStatusResponse.toString.
		return "TestSpeedResponse [flag=" + flag + ", down_speed="
				+ down_speed + ", up_speed=" + up_speed + ", delay=" + delay
				+ ", ispeed=" + ispeed + "]";
	}

}

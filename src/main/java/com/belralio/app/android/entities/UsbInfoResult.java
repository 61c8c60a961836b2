/*
 * Describes one USB entry: its name, its path, its total and used space, and seven BigInteger
 * arrays whose field names match the FileType keys in UsbInfoResultResponse. BigInteger keeps
 * sizes beyond the long range exact, so arithmetic must use its methods. For example,
 * total.subtract(used) with 100 and 40 gives 60.
 */
package com.belralio.app.android.entities;

import java.math.BigInteger;

public class UsbInfoResult {

	String name;
	BigInteger total;//总空间
	BigInteger used;  //已用空间
	String path;
	/**
	 * The array getters and setters hand over the same array reference, so changing an element
	 * through a getter changes this object.
	 */
	BigInteger[] file;
	BigInteger[] music;
	BigInteger[] video;
	BigInteger[] pack;
	BigInteger[] pic;
	BigInteger[] txt;
	BigInteger[] other;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public BigInteger getTotal() {
		return total;
	}
	public void setTotal(BigInteger total) {
		this.total = total;
	}
	public BigInteger getUsed() {
		return used;
	}
	public void setUsed(BigInteger used) {
		this.used = used;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public BigInteger[] getFile() {
		return file;
	}
	public void setFile(BigInteger[] file) {
		this.file = file;
	}
	public BigInteger[] getMusic() {
		return music;
	}
	public void setMusic(BigInteger[] music) {
		this.music = music;
	}
	public BigInteger[] getVideo() {
		return video;
	}
	public void setVideo(BigInteger[] video) {
		this.video = video;
	}
	public BigInteger[] getPack() {
		return pack;
	}
	public void setPack(BigInteger[] pack) {
		this.pack = pack;
	}
	public BigInteger[] getPic() {
		return pic;
	}
	public void setPic(BigInteger[] pic) {
		this.pic = pic;
	}
	public BigInteger[] getTxt() {
		return txt;
	}
	public void setTxt(BigInteger[] txt) {
		this.txt = txt;
	}
	public BigInteger[] getOther() {
		return other;
	}
	public void setOther(BigInteger[] other) {
		this.other = other;
	}
	
	
}

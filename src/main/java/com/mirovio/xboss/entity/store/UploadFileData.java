/*
 * The upload reply keeps its outcome in state and msg, and the image URL sits one level down in
 * the nested BusDataEntity. getBusData returns null when no busData was set, so check it before
 * reading imageurl.
 */
package com.mirovio.xboss.entity.store;

/**
 * 上传图片返回的数据类
 */
public class UploadFileData {

	private String state;
	private String msg;
	private BusDataEntity busData;

	public void setState(String state) {
		this.state = state;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setBusData(BusDataEntity busData) {
		this.busData = busData;
	}

	public String getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}

	public BusDataEntity getBusData() {
		return busData;
	}

	public static class BusDataEntity {

		private String imageurl;

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}

		public String getImageurl() {
			return imageurl;
		}
	}
}

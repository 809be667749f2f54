/*
 * Plain holder for one notice: content, id, time, title, target user and type, all strings passed
 * through unchanged by their getters and setters.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

public class NoticeModel extends BaseModel{
	private String ncContent;
	private String ncID;
	/**
	 * The time is an unparsed string, so ordering notices by it compares text unless a caller
	 * parses it first.
	 */
	private String ncTime;
	private String ncTitle;
	private String ncToUser;
	private String ncType;
	
	public String getNcID() {
		return ncID;
	}
	public void setNcID(String ncID) {
		this.ncID = ncID;
	}
	public String getNcToUser() {
		return ncToUser;
	}
	public void setNcToUser(String ncToUser) {
		this.ncToUser = ncToUser;
	}
	public String getNcContent() {
		return ncContent;
	}
	public void setNcContent(String ncContent) {
		this.ncContent = ncContent;
	}
	public String getNcTime() {
		return ncTime;
	}
	public void setNcTime(String ncTime) {
		this.ncTime = ncTime;
	}
	public String getNcType() {
		return ncType;
	}
	public void setNcType(String ncType) {
		this.ncType = ncType;
	}
	public String getNcTitle() {
		return ncTitle;
	}
	public void setNcTitle(String ncTitle) {
		this.ncTitle = ncTitle;
	}
	
	
}

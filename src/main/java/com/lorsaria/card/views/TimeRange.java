/*
 * Keeps both times as text, converting through Common on each get or set, so every getter call
 * parses the string again.
 */
package com.lorsaria.card.views;

import com.lorsaria.card.wheelview.Common;

import java.util.Date;

public class TimeRange {
	private String start_time;
	private String end_time;
	public Date getEnd_time() {
		return Common.dateTimeFromStr(end_time);
	}
	public Date getStart_time() {
		return Common.dateTimeFromStr(start_time);
	}
	public void setEnd_time(Date end_time) {
		this.end_time = Common.dateTimeToStr(end_time);
	}
	public void setStart_time(Date start_time) {
		this.start_time = Common.dateTimeToStr(start_time);
	}
}

/*
 * Keeps a chosen publishing date and time in a Calendar, mirrored into year, month, day, hour and
 * min fields, and formats and validates it. Every setter writes one side and then resyncs the
 * other: setTimeData(timestamp) loads the Calendar and copies it out, while the field setters
 * round minutes up to a multiple of ten, write them into the Calendar and read the normalized
 * values back. checValidation returns a string resource id for the first limit broken, or 0 when
 * the time is acceptable.
 */
package com.kakao.rocket.util;

import android.content.Context;

import com.kakao.rocket.R;
import com.kakao.rocket.log.Logger;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {
	public final static long LIMIT_10_MINUTE = 1000 * 60 * 10;  //10분
	public final static long LIMIT_30_MINUTE = 1000 * 60 * 30;  //30분
	/**
	 * The 30L keeps the product in long arithmetic; 1000*60*60*24*30 is 2,592,000,000, which would
	 * overflow int.
	 */
	public final static long LIMIT_30_DAYS = 1000 * 60 * 60 * 24 * 30L; //30일
	/**
	 * When above zero, validation switches to edit mode and measures against this time instead of
	 * now.
	 */
	public long previousTime;
	
	public void setTimeData(long timestamp) {
		Date date = new Date(timestamp);
		calendar.setTime(date);
		updateTiemValues();
	}
	
	public void setTimeData(int year, int month, int day, int hour, int min) {
		this.year  = year;
		this.month = month;
		this.day   = day;
		this.hour  = hour;
		this.min   = min;
		updateCalendar();
	}
	
	public void setTimeData(int year, int month, int day) {
		this.year  = year;
		this.month = month;
		this.day   = day;
		updateCalendar();
	}
	
	public void setTimeData(int hour, int min) {
		this.hour  = hour;
		this.min   = min;
		updateCalendar();
	}
	
	public TimePickerHelper(Context _context) {
		context = _context;
		calendar = Calendar.getInstance();
		
		int min = calendar.get(Calendar.MINUTE); 
		// Rounds up to the next ten minutes, e.g. 43 becomes 50; 55 becomes 60, which the lenient
		// Calendar rolls into the next hour.
		min = (int) Math.ceil(min / 10.0) * 10;
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, 0);
		
		
		updateTiemValues();
	}
	
	public int checValidation() {
		if(previousTime > 0) return checkEditValidation();
		
		return checkWriteValidation();
	}
	
	private int checkEditValidation() {
		// The selected time must not be earlier than previousTime and must be at most 30 days
		// after it.
		long limit = calendar.getTimeInMillis() - previousTime;
		//edit check
		if (limit < 0) {
			return R.string.msg_limit_after_previous_time;
		}
		
		if (limit > LIMIT_30_DAYS) {
			return R.string.msg_limit_befor_30_day_created;
		}
		
		return 0;
	}
	
	private int checkWriteValidation() {
		long cur = System.currentTimeMillis();
		long sel = calendar.getTimeInMillis();
		long comp = sel - cur;
		
		Logger.d("checkWriteValidation : LIMIT_30_MINUTE:" + LIMIT_30_MINUTE);
		Logger.d("checkWriteValidation : LIMIT_30_DAYS:" + LIMIT_30_DAYS);
		Logger.d("checkWriteValidation : cur:" + cur + ", sel:" + sel + ", comp:" + comp);
		
		//current check
		if (comp < LIMIT_30_MINUTE) {
			return R.string.msg_limit_after_30_minute;
		}
		
		if (comp > LIMIT_30_DAYS) {
			return R.string.msg_limit_befor_30_day_current;
		}
		
		return 0;
	}
	
	Calendar calendar;
	private Context context;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int min = 0;

	private void updateCalendar() {
		// Same round-up as the constructor; this set call leaves the seconds already in the
		// Calendar unchanged.
		min = (int) Math.ceil(min / 10.0) * 10;
		calendar.set(year, month, day, hour, min);
		updateTiemValues();
	}
	
	private void updateTiemValues() {
		year  = calendar.get(Calendar.YEAR);
		// Month is Calendar's zero-based value, which is why the formatters add 1.
		month = calendar.get(Calendar.MONTH);
		day   = calendar.get(Calendar.DAY_OF_MONTH);
		hour  = calendar.get(Calendar.HOUR_OF_DAY);
		min   = calendar.get(Calendar.MINUTE);
	}
	
	public String getDataAndTimeString() {
		return String.format(context.getString(R.string.post_write_publishing_time_and_date_for_post_write), year, month + 1, day, getTimeString());
	}
	
	public String getDateString() {
		return String.format(context.getString(R.string.post_write_publishing_date), year, month + 1, day);
	}
	public int getHour() {
		return hour;
	}
	
	public int getMinute() {
		return min;
	}
	
	public long getTimeStamp() {
		if(calendar != null) {
			return calendar.getTimeInMillis();
		}
		return 0;
	}
	
	public String getTimeString() {
		String strHour = "";
		// Twelve-hour text with Korean morning and afternoon prefixes: 15 gives afternoon 3, 12
		// gives afternoon 12, and 0 stays morning 0; minutes are padded to two digits, so 5 prints
		// as 05.
		if (hour > 11) {
			if (hour == 12) {
				strHour = "오후 12";
			} else {
				strHour = "오후 " + (hour - 12);
			}
		} else {
			strHour = "오전 " + hour;
		}
		
		String strMin = "";
		if (min>9) {
			strMin = "" + min;
		} else {
			strMin = "0" + min;
		}
		
		StringBuffer timeSb = new StringBuffer(strHour);
		timeSb.append(":").append(strMin);
		
		return timeSb.toString();
	}
}

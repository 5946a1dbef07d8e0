package com.torbeza.gofishingfreeedition;

import android.text.format.Time;

/**
 * Dates arrive as epoch-millisecond strings and are compared by month, day and year fields in the
 * device's default time zone. Every argument must parse as a long.
 */
public class DateCompare {
	/**
	 * Month and day are tested as separate fields, not as one date. With useYear the year must
	 * equal fromYear or toYear; the same-month branch checks toYear only, and a range that runs
	 * past December takes fromMonth to December in fromYear and the rest in toYear. Example, 10
	 * March to 5 June: 2 April passes through the middle clause, 2 March fails, 5 June passes and
	 * 6 June fails.
	 */
	public static boolean isInRange(String fromDate, String toDate, String compareDate, boolean useYear){
		boolean isInRange = false;
		
		Time fromTime = new Time();
		fromTime.set(Long.valueOf(fromDate));
		int fromDay = fromTime.monthDay;
		int fromMonth = fromTime.month+1;
		int fromYear = fromTime.year;
		
		Time toTime = new Time();
		toTime.set(Long.valueOf(toDate));
		int toDay = toTime.monthDay;
		int toMonth = toTime.month+1;
		int toYear = toTime.year;
		
		Time compareTime = new Time();
		compareTime.set(Long.valueOf(compareDate));
		int compareDay = compareTime.monthDay;
		int compareMonth = compareTime.month+1;
		int compareYear = compareTime.year;
		
		if (useYear) {
			if (fromMonth == toMonth) {   // within a single month
				if (compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth && compareDay <= toDay && compareYear == toYear)
					isInRange = true;
			}
			else if (fromMonth < toMonth) {   // could then be between jan and feb, jan and march, feb and aug
				if (toMonth-fromMonth == 1) {  // consecutive months: jan - feb, feb - mar etc
					// In the first clause the day must be at least fromDay in every month before
					// toMonth. For two consecutive months, 5 March to 20 April, 3 March fails and
					// so does 4 March.
					if (((compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth-1 && compareDay <= 31) ||
						(compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)) &&
						(compareYear == fromYear || compareYear == toYear))
						isInRange = true;
				}
				else {   // jan - aug
					if (((compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth-1 && compareDay <= 31) ||
						(compareMonth >= fromMonth+1 && compareDay >= 1 && compareMonth <= toMonth-1 && compareDay <= 31) ||
							(compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)) &&
							(compareYear == fromYear || compareYear == toYear))
						isInRange = true;
				}
			}
			else {		// from month > to month
				// Range runs from fromMonth through December, then January up to toDay.
				if (toMonth == 1) {  // range wraps into january, e.g. sept - jan
					if ((((compareMonth > fromMonth && compareMonth <= 12) ||
						 (compareMonth == fromMonth && compareDay >= fromDay)) && compareYear == fromYear) ||
						 ((compareMonth >= 1 && compareDay >= 1 && compareMonth <= 1 && compareDay <= toDay) && compareYear == toYear))
						isInRange = true;
				}
				else {    // e.g. sept - march
					if ((((compareMonth > fromMonth && compareMonth <= 12) ||
							 (compareMonth == fromMonth && compareDay >= fromDay)) && compareYear == fromYear) ||
							 (((compareMonth >= 1 && compareDay >= 1 && compareMonth <= toMonth-1 && compareDay <= 31) ||
							 (compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)) && compareYear == toYear))
							isInRange = true;
					
				}
			}
		}
		else {
			// Year is ignored, so the same month and day in any year match.
			if (fromMonth == toMonth) {   // within a single month
				if (compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth && compareDay <= toDay) {
					isInRange = true;
				}
			}
			else if (fromMonth < toMonth) {   // could then be between jan and feb, jan and march, feb and aug
				if (toMonth-fromMonth == 1) {  // consecutive months: jan - feb, feb - mar etc
					if (((compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth-1 && compareDay <= 31)   ||
						(compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)))
						isInRange = true;
				}
				else {   // jan - aug
					if (((compareMonth >= fromMonth && compareDay >= fromDay && compareMonth <= toMonth-1 && compareDay <= 31) ||
						(compareMonth >= fromMonth+1 && compareDay >= 1 && compareMonth <= toMonth-1 && compareDay <= 31) ||
							(compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)))
						isInRange = true;
				}
			}
			else {		// from month > to month
				if (toMonth == 1) {  // range wraps into january, e.g. sept - jan
					// Here any day of a month after fromMonth passes; only fromMonth itself needs
					// compareDay at least fromDay.
					if (((compareMonth > fromMonth && compareMonth <= 12) ||
						(compareMonth == fromMonth && compareDay >= fromDay && compareMonth <= 12) ||
							 (compareMonth == 1 && compareDay <= toDay)))
						isInRange = true;
				}
				else {    // e.g. sept - march
					if (((compareMonth > fromMonth && compareMonth <= 12) ||
						 (compareMonth == fromMonth && compareDay >= fromDay && compareMonth <= 12) ||
							 (compareMonth >= 1 && compareDay >= 1 && compareMonth <= toMonth-1 && compareDay <= 31) ||
							 (compareMonth == toMonth && compareDay >= 1 && compareMonth == toMonth && compareDay <= toDay)))
							isInRange = true;
					
				}
			}
			
		}
		
		return isInRange;

	}
	/**
	 * dontUseYear is the reverse sense of isInRange's useYear: true means the year is ignored.
	 */
	public static boolean isDate(String selectedDate, String compareDate, boolean dontUseYear) {
		boolean isDate = false;
		Time selectedTime = new Time();
		selectedTime.set(Long.valueOf(selectedDate));
		int selectedDay = selectedTime.monthDay;
		int selectedMonth = selectedTime.month+1;
		int selectedYear = selectedTime.year;
		
		Time compareTime = new Time();
		compareTime.set(Long.valueOf(compareDate));
		int compareDay = compareTime.monthDay;
		int compareMonth = compareTime.month+1;
		int compareYear = compareTime.year;
		
		if (dontUseYear) {
			if (selectedMonth == compareMonth && selectedDay == compareDay)
				isDate = true;
		}
		else {
			if (selectedMonth == compareMonth && selectedDay == compareDay && selectedYear == compareYear)
				isDate = true;
		}
		
		return isDate;
	}
}

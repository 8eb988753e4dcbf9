package com.seltarel;

import java.util.Comparator;
import java.util.Date;

class dateCompare implements Comparator<Employee> {
	private static final Comparator<Date> NULLS_LAST = Comparator.nullsLast(Date::compareTo);

	/**
	 * Sorts in ascending date order. getDateFromString returns null for unparsable input, and
	 * such records sort last.
	 */
	public int compare(Employee s1, Employee s2) {
		return NULLS_LAST.compare(s1.empdate, s2.empdate);

	}
}

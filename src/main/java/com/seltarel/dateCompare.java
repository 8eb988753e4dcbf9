package com.seltarel;

import java.util.Comparator;
import java.util.Date;

class dateCompare implements Comparator<Employee> {
	/**
	 * Sorts in ascending date order. getDateFromString returns null for unparsable input, and
	 * such records sort last.
	 */
	public int compare(Employee s1, Employee s2) {
		return Comparator.nullsLast(Date::compareTo).compare(s1.empdate, s2.empdate);

	}
}

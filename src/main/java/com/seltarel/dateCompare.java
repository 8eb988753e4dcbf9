package com.seltarel;

import java.util.Comparator;

class dateCompare implements Comparator<Employee> {
	/**
	 * Sorts in ascending date order. Both dates must be non-null, but getDateFromString returns
	 * null for unparsable input.
	 */
	public int compare(Employee s1, Employee s2) {
		return s1.empdate.compareTo(s2.empdate);

	}
}

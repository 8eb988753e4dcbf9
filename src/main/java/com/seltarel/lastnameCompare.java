/*
 * Orders employees by last name for sort option 2 and any unrecognised option.
 */
package com.seltarel;

import java.util.Comparator;

class lastnameCompare implements Comparator<Employee> {
	public int compare(Employee s1, Employee s2) {
		return s1.lname.compareTo(s2.lname);
	}
}

/*
 * Orders employees by first name for sort option 1, compared case-sensitively by character code.
 */
package com.seltarel;

import java.util.Comparator;

class firstnameCompare implements Comparator<Employee> {
	public int compare(Employee s1, Employee s2) {
		return s1.fname.compareTo(s2.fname);
	}
}

/*
 * Holds the nine values of one record in package-private fields that only the constructor sets;
 * there are no getters, so only classes in com.seltarel can read them.
 */
package com.seltarel;

import java.util.Date;

/**
 * One employee record read from the input file.
 */
public class Employee {
	String fname;
	String lname;
	Date empdate;
	String addr1;
	String addr2;
	String city;
	String state;
	String country;
	String zip;

	public Employee(String fname, String lname, Date empdate, String addr1, String addr2, String city,
			String state, String country, String zip) {
		this.fname = fname;
		this.lname = lname;
		this.empdate = empdate;
		this.addr1 = addr1;
		this.addr2 = addr2;
		this.city = city;
		this.state = state;
		this.country = country;
		this.zip = zip;
	}

	@Override
	public String toString() {
		// Writes every field as name=value, even empty or null ones; the test matches this layout
		// exactly, with empdate in Date's own text form.
		return "Employee [fname=" + fname + ", lname=" + lname + ", empdate=" + empdate + ", addr1=" + addr1
				+ ", addr2=" + addr2 + ", city=" + city + ", state=" + state + ", country=" + country
				+ ", zip=" + zip + "]";
	}
}

package com.seltarel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FileProcess {

	public static void main(String[] args) throws IOException {

		// With no arguments the program exits with status 0.
		if (args.length == 0) {
			System.err.println("No arguments passed! Please pass the filename and sortby argument");
			System.out.println("usage :java -classpath FileProcess.jar com.seltarel.FileProcess C:\\comma1.txt 3");
			System.exit(0);
		}

		if (args[0] == null || args[0].trim().isEmpty()) {
			System.out.println("File name not specified.");
			return;
		}

		String filename = args[0];
		// Sort keys are 1 for first name, 2 for last name and 3 for date; any other integer sorts
		// by last name.
		int sortby = 1; // default sort by firstname
		// Check Validity of the argument passed
		if (args.length >= 2) {
			try {
				sortby = Integer.parseInt(args[1]);
			} catch (NumberFormatException nfe) {
				System.out.println("The first argument must be an integer.");
				System.exit(1);
			}
		} else
			System.out.println("No Second args passed use default sorting by FirstName");

		// Get Data from File
		List<Employee> empList = null;
		File f = new File(args[0]);
		if (f.exists())
			empList = getDataFromFile(filename);
		else {
			System.out.println("Error : File is missing " + filename);
			System.exit(1);
		}
		// Sort employee list.
		switch (sortby) {
		case 1:
			System.out.println("Sory by First Name");
			Collections.sort(empList, new firstnameCompare());
			break;
		case 2:
			System.out.println("Sort by Last Name");
			Collections.sort(empList, new lastnameCompare());
			break;
		case 3:
			System.out.println("Sort by Date");
			Collections.sort(empList, new dateCompare());
			break;
		default:
			System.out.println("Sort by Last Name");
			Collections.sort(empList, new lastnameCompare());
			break;
		}

		// Always writes empOutput.txt in the working directory and replaces any earlier file.
		BufferedWriter writer = new BufferedWriter(new FileWriter("empOutput.txt"));// create the output file

		// Formats a date as, for example, "March 15, 2019" in the default locale; a date that did not
		// parse is left empty.
		SimpleDateFormat df_output = new SimpleDateFormat("MMMM dd, yyyy");
		// for Each Employee display his detail
		int count = 0;
		for (Employee emp : empList) {
			count++;
			// Record numbers start at 1.
			writer.write(count + "");
			writer.newLine();
			writer.write(
					" " + emp.fname + " " + emp.lname + ",("
							+ (emp.empdate == null ? "" : df_output.format(emp.empdate)) + ")");
			writer.newLine();
			writer.write(" " + emp.addr1 + " " + emp.addr2);
			writer.newLine();
			writer.write(" " + emp.city + " " + emp.state);
			writer.newLine();
			writer.write(" " + emp.country + "," + emp.zip);
			writer.newLine();
		}
		writer.close();
		for (Employee each : empList) {
			System.out.println(each);
		}
	}

	private static List<Employee> getDataFromFile(String fileName) {
		List<Employee> empList = new ArrayList<Employee>();
		Path pathToFile = Paths.get(fileName);
		try (BufferedReader br = Files.newBufferedReader(pathToFile, StandardCharsets.US_ASCII)) {
			String fileRead = br.readLine();
			boolean CSVfile = false;
			// the first line decides whether the file is comma separated
			if (fileRead != null && fileRead.contains(",")) {
				CSVfile = true;
			}
			while (fileRead != null) 
			{
				Employee emp = null;
				// a blank line, such as a trailing empty one, holds no record
				if (fileRead.trim().isEmpty()) {
					fileRead = br.readLine();
					continue;
				}
				if (CSVfile) {
					// split drops trailing empty strings, so each line needs all nine fields,
					// ending with a non-empty zip.
					String[] empDetail = fileRead.split(",");
					emp = buildCommaEmployee(empDetail); //COMMAFILE
				} else{ // fixed-width file
					emp = buildByteEmployee(fileRead);
				}
				empList.add(emp);
				fileRead = br.readLine();
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			System.exit(1);
		}
		return empList;
	}

	private static Employee buildByteEmployee(String fileRead) {
		final int FNAME = 10;
		final int LNAME = 17;
		final int STDATE = 8;
		final int ADDR1 = 10;
		final int ADDR2 = 10;
		final int CITY = 10;
		final int STATE = 2;
		final int COUNTRY = 3;
		final int ZIP = 10;

		String fname = "";
		String lname = "";
		String addr1 = "";
		String addr2 = "";
		String city = "";
		String state = "";
		String country = "";
		String zip = "";

		// nread is counted in characters, but it ends the zip field, which is taken from the byte
		// array.
		int nread = fileRead.length(); 

		byte[] record = fileRead.getBytes();

		int offset = 0;
		// Needed to detect end of the first field in the record read from
		// address file
		// as trailing chars are blank in the file

		// First name, padded with blanks
		int end = offset + FNAME;
		fname = recordField(record, offset, end - offset);

		// last name, padded with blanks
		offset = end;
		end = offset + LNAME;
		lname = recordField(record, offset, end - offset);

		// date
		offset = end;
		end = offset + STDATE;
		String date = recordField(record, offset, end - offset);
		// address line 1, padded with blanks
		offset = end;
		end = offset + ADDR1;
		addr1 = recordField(record, offset, end - offset);
		// address line 2, padded with blanks
		offset = end;
		end = offset + ADDR2;
		addr2 = recordField(record, offset, end - offset);
		// city, padded with blanks
		offset = end;
		end = offset + CITY;
		city = recordField(record, offset, end - offset);
		city = isNotNullOrEmpty(city) ? city : "None";

		// state, padded with blanks
		offset = end;
		end = offset + STATE;
		state = recordField(record, offset, end - offset);
		state = isNotNullOrEmpty(state) ? state : DefaultName.STATE;

		// Country, padded with blanks
		offset = end;
		end = offset + COUNTRY;
		country = recordField(record, offset, end - offset);
		country = isNotNullOrEmpty(country) ? country : DefaultName.COUNTRY;

		// Zip, padded with blanks
		offset = end;
		// The fixed fields before zip take 10+17+8+10+10+10+2+3 = 70 bytes. Zip therefore runs
		// from offset 70 to the end of the line, not for ZIP bytes.
		end = nread;
		zip = recordField(record, offset, end - offset);
		// A blank or non-numeric zip throws NumberFormatException; the zip itself is kept as written,
		// with any leading zeros.
		Integer.valueOf(zip);

		Date convertedDate = getDateFromString(date);
		Employee emp = new Employee(fname, lname, convertedDate, addr1, addr2, city, state, country, zip);

		return emp;
	}

	private static String recordField(byte[] record, int offset, int length) {
		// ISO_8859_1 maps each byte to one char, so byte offsets and string positions match.
		String field = new String(record, offset, length, StandardCharsets.ISO_8859_1);
		// Anything from the first NUL onward is cut off, and surrounding blanks are trimmed. An
		// all-blank field becomes "".
		int pos = field.indexOf('\0');
		if (pos != -1) {
			field = field.substring(0, pos);
		}
		return field.trim();
	}

	private static boolean isNotNullOrEmpty(String str) {
		if (str != null && !str.isEmpty()) {
			return true;
		}
		return false;
	}

	private static Employee buildCommaEmployee(String[] empDetail) {
		String fname = empDetail[0];
		String lname = empDetail[1];
		String date = empDetail[2];
		String addr1 = empDetail[3];
		String addr2 = empDetail[4];
		String city = empDetail[5];
		String state = empDetail[6];
		String country = empDetail[7];
		String zip = empDetail[8];

		// Only empty state and country get defaults here; an empty city stays empty, unlike the
		// "None" used for fixed-width records.
		state = isNotNullOrEmpty(state) ? state : DefaultName.STATE;
		country = isNotNullOrEmpty(country) ? country : DefaultName.COUNTRY;

		Date convertedDate = getDateFromString(date);
		// A non-numeric zip throws NumberFormatException; the zip itself is kept as written.
		Integer.valueOf(zip);
		Employee emp = new Employee(fname, lname, convertedDate, addr1, addr2, city, state, country,
				zip);

		return emp;
	}

	/**
	 * Parses yyyyMMdd, so "20190315" gives 15 March 2019. Returns null when parsing fails.
	 */
	public static Date getDateFromString(String dtstr) {
		SimpleDateFormat df_input;
		Date convertedDate = null;
		try {
			df_input = new SimpleDateFormat("yyyyMMdd");
			df_input.setLenient(false);
			convertedDate = df_input.parse(dtstr);
		} catch (Exception e) {
			System.out.println("Invalid Date: " + e.getMessage());
		}
		return convertedDate;
	}
}

/*
 * Runs FileProcess.main in the same JVM on files written to a temp directory and checks the report
 * it writes to empOutput.txt. Each employee fills a five-line block: its number, name with date,
 * address, city and state, then country and zip. Argument errors run in a separate JVM so that
 * exit codes and console text can be checked.
 */
package com.seltarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileProcessTest {
	// first names, last names and dates each give another order, and a case-insensitive one would differ
	static final String CSV = "Zoe,Lee,20210101,1 Main,Apt 2,Fresno,NV,MEX,93650\n"
			+ "adam,Zhu,20190315,5 Oak,,,,,94000\n"
			+ "Bob,adams,20200101,9 Elm,Unit 7,Reno,,CAN,09501\n";

	/**
	 * A fresh directory for each test; it is also the working directory of the processes started
	 * by run.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void locale() {
		// Month names in the report are checked in English, so this must be set before any test
		// runs.
		Locale.setDefault(Locale.US);
	}

	@AfterEach
	void removeReport() throws Exception {
		// The report goes to the working directory, not the temp directory, so deleting it stops
		// one test from reading another's output.
		Files.deleteIfExists(Paths.get("empOutput.txt"));
	}

	private String write(String content) throws Exception {
		// Every call in a test uses the same name, so a second write replaces the first file.
		Path file = dir.resolve("employees");
		Files.writeString(file, content);
		return file.toString();
	}

	private List<String> report(String... args) throws Exception {
		FileProcess.main(args);
		return Files.readAllLines(Paths.get("empOutput.txt"));
	}

	private String firstNames(String... args) throws Exception {
		List<String> lines = report(args);
		List<String> names = new ArrayList<String>();
		// Steps by five from index 1 to reach each block's name line, e.g. indexes 1, 6 and 11 for
		// three records.
		for (int i = 1; i < lines.size(); i += 5) {
			names.add(lines.get(i).trim().split(" ")[0]);
		}
		return String.join(" ", names);
	}

	@Test
	void commaFileReportAndPrintout() throws Exception {
		// The trailing empty line must not add a fourth record.
		String file = write(CSV + "\n");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		List<String> lines;
		try {
			lines = report(file, "1");
		} finally {
			System.setOut(out);
		}
		// Key 1 sorts last names without case (adams, Lee, Zhu); an empty state becomes CA and an
		// empty country USA, while an empty addr2 or city leaves a bare space.
		assertEquals(List.of("1", " Bob adams,(January 01, 2020)", " 9 Elm Unit 7", " Reno CA", " CAN,09501",
				"2", " Zoe Lee,(January 01, 2021)", " 1 Main Apt 2", " Fresno NV", " MEX,93650",
				"3", " adam Zhu,(March 15, 2019)", " 5 Oak ", "  CA", " USA,94000"), lines);
		// The expected date text is built with getDateFromString, so Date's print format is never
		// hard-coded.
		assertTrue(printed.toString().contains("Employee [fname=adam, lname=Zhu, empdate="
				+ FileProcess.getDateFromString("20190315")
				+ ", addr1=5 Oak, addr2=, city=, state=CA, country=USA, zip=94000]"));
	}

	@Test
	void otherSortKeys() throws Exception {
		String file = write(CSV);
		// Key 2 gives Lee, Zhu, adams, a case-sensitive last-name order, and an unlisted key such
		// as 7 does the same.
		assertEquals("Zoe adam Bob", firstNames(file, "2"));
		assertEquals("Zoe adam Bob", firstNames(file, "7"));
		assertEquals("adam Bob Zoe", firstNames(file, "3"));
		// With no key, first names are compared case-sensitively, so uppercase B and Z come before
		// a.
		assertEquals("Bob Zoe adam", firstNames(file));
		// a date that does not parse sorts last and is left empty in the report
		assertEquals(" Al Fox,()", report(write(CSV + "Al,Fox,n.a.,2 Elm,,,,,1\n"), "3").get(16));
	}

	@Test
	void fixedWidthFile() throws Exception {
		// Fields are 10, 17, 8, 10, 10, 10, 2 and 3 characters wide; the rest of the line is the
		// zip, so 9400012 keeps all its digits and 03650 its leading zero.
		String format = "%-10s%-17s%-8s%-10s%-10s%-10s%-2s%-3s%s\n";
		String file = write(String.format(format, "Zoe", "Lee", "20210101", "1 Main", "Apt 2", "Fresno", "NV", "MEX", "03650")
				+ String.format(format, "adam", "Zhu", "20190315", "5 Oak", "", "", "", "", " 9400012") + "\n");
		// In this format an empty city prints as None.
		assertEquals(List.of("1", " Zoe Lee,(January 01, 2021)", " 1 Main Apt 2", " Fresno NV", " MEX,03650",
				"2", " adam Zhu,(March 15, 2019)", " 5 Oak ", " None CA", " USA,9400012"), report(file, "1"));
	}

	private String run(int status, String... args) throws Exception {
		List<String> command = new ArrayList<String>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-classpath", new File(FileProcess.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
				"com.seltarel.FileProcess"));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// Reads all output before waitFor, so a full pipe cannot block the child.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(status, process.waitFor(), output);
		return output;
	}

	@Test
	void argumentErrors() throws Exception {
		assertTrue(run(0).contains("usage :java -classpath FileProcess.jar com.seltarel.FileProcess"));
		assertTrue(run(1, write(CSV), "x").contains("The first argument must be an integer."));
		assertTrue(run(1, "missing.csv", "1").contains("Error : File is missing missing.csv"));
		// A blank file name is reported but still exits with status 0.
		assertTrue(run(0, " ", "1").contains("File name not specified."));
		assertTrue(run(1, write("Jos\u00e9,Lee,20210101,1 Main,,,,,1\n"), "1").contains("MalformedInputException"));
	}

	@Test
	void dateFromString() {
		assertEquals(new GregorianCalendar(2019, Calendar.MARCH, 15).getTime(), FileProcess.getDateFromString("20190315"));
		// Text that doesn't match yyyyMMdd gives null instead of an exception, even a valid dashed
		// date.
		assertNull(FileProcess.getDateFromString("March"));
		assertNull(FileProcess.getDateFromString("2019-03-15"));
	}
}

/*
 * Tests Settings' static helpers: the print methods, by capturing System.out in a buffer, and
 * duplicates, on arrays with a repeated value, with distinct values, and with no values.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TreeMap;

import org.junit.Test;

public class SettingsTest {

	@Test
	public void printHelpersWriteTheValues() {
		TreeMap<String, Integer> map = new TreeMap<String, Integer>();
		map.put("a", 1);
		map.put("b", 2);
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The real System.out is restored in the finally block, even if a helper throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			Settings.printArr(new int[] { 2, 0, 1 });
			Settings.printMap(map);
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		// The expected text uses the platform line separator, and the map lines come out in
		// TreeMap key order.
		assertEquals("false: 2 0 1" + nl + "a = 1" + nl + "b = 2" + nl, buffer.toString());
	}

	@Test
	public void duplicatesFindsARepeatedValue() {
		assertTrue(Settings.duplicates(new int[] { 3, 1, 3 }));
		assertFalse(Settings.duplicates(new int[] { 3, 1, 2 }));
		// An empty array is expected to report no duplicates.
		assertFalse(Settings.duplicates(new int[0]));
	}
}

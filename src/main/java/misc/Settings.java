/*
 * Holds shared constants for the genetic search and drawing, plus console helpers that print an
 * int array prefixed by whether it repeats a value, and print a map's entries one per line.
 */
package misc;

import java.awt.Color;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Settings {
	
	public static final int INITIAL_DIMENSION = 1;
	
	public static final int PARENTS_IN_TOURNAMENT = 30;
	
	public static final double COUPLE_PERCENT = 10;
	
	public static final int MUTATION_CHANCE = 1;
	
	public static final int THREAD_SLEEP_TIME = 300;
	
	public static final Color COLOR_POINT = new Color( 0, 0, 255, 255 );
	
	public static final Color COLOR_LINE = new Color( 0, 0, 0, 100 );
	
	
	public static void printArr( int[] arr ) {
		StringBuilder sb = new StringBuilder();
		sb.append( duplicates(arr) + ":" );
		for( int val : arr )
			sb.append( " " + val );	
		System.out.println( sb.toString() );
	}
	
	/**
	 * Returns true at the first value already seen, and false for an empty or all-distinct array;
	 * for example, {2,0,2} stops at the second 2.
	 */
	public static boolean duplicates( int[] arr ) {
		Set<Integer> seen = new HashSet<Integer>(); 
		for( int val : arr ) {
			if( seen.contains( val ) )
				return true;
			seen.add( val );
		}
		return false;
	}
	
	public static void printMap( Map mp ) {
	    Iterator it = mp.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry pair = (Map.Entry)it.next();
	        System.out.println(pair.getKey() + " = " + pair.getValue());
	    }
	}
	
}

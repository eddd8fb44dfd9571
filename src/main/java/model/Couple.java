/*
 * Breeds two child tours from two parent tours by partially mapped crossover. makeChild picks a
 * section. swapSections copies each parent's section into the other child and records value
 * mappings both ways. The complete methods then fill the remaining positions from each child's own
 * parent, following those mappings. A rare random swap mutation follows, and the children are read
 * back with getChildPath.
 */
package model;

import misc.Settings;

import java.util.HashMap;
import java.util.Random;

public class Couple {
	
	private static Random random = new Random( System.currentTimeMillis() );
	
	private Individual[] parent = new Individual[2];
	private HashMap<Integer,Integer> fatherSwapMap;
	private HashMap<Integer,Integer> motherSwapMap;
	private int[] firstChildPath;
	private int[] secondChildPath;
	private int pathLength;
	
	
	/**
	 * The second parent's path must be at least as long as the first, since the length comes from
	 * the first. It must also be 2 or more, because makeChild calls nextInt(pathLength/2), which
	 * throws for 0.
	 */
	public Couple( Individual[] parents ) {
		fatherSwapMap = new HashMap<Integer,Integer>();
		motherSwapMap = new HashMap<Integer,Integer>();
		parent[0] = parents[0];
		parent[1] = parents[1];
		pathLength = parent[0].getPath().length;
		initChildPath();
	}
	
	public void makeChild() {
		// crossover section: start in the first half, end in the second half
		int[] bound = { random.nextInt( pathLength/2 ), (random.nextInt( pathLength/2 ) + pathLength/2) };
		// The maps must be filled before the complete steps read them. With pathLength 10 the
		// section starts at 0 to 4 and ends, exclusive, at 5 to 9.
		swapSections( bound );
		completeFirstSection( bound[0] );
		completeSecondSection( bound[1] );
		applyMutation();
	}
	
	private void applyMutation() {
		// nextInt(100) yields 0 to 99, so with MUTATION_CHANCE 1 the values 0 and 1 pass, which is
		// 2 in 100. The same constant sets the number of swaps, and the two positions may
		// coincide.
		if( random.nextInt(100) <= Settings.MUTATION_CHANCE ) {
			for( int i = 0; i < Settings.MUTATION_CHANCE; i++ ) {
				int posToSwapBegin = random.nextInt( firstChildPath.length );
				int valBegin = firstChildPath[posToSwapBegin];
				int posToSwapEnd = random.nextInt( firstChildPath.length );
				int valEnd = firstChildPath[posToSwapEnd];
				firstChildPath[posToSwapBegin] = valEnd;
				firstChildPath[posToSwapEnd] = valBegin;
			}
		}
		if( random.nextInt(100) <= Settings.MUTATION_CHANCE ) {
			for( int i = 0; i < Settings.MUTATION_CHANCE; i++ ) {
				int posToSwapBegin = random.nextInt( secondChildPath.length );
				int valBegin = secondChildPath[posToSwapBegin];
				int posToSwapEnd = random.nextInt( secondChildPath.length );
				int valEnd = secondChildPath[posToSwapEnd];
				secondChildPath[posToSwapBegin] = valEnd;
				secondChildPath[posToSwapEnd] = valBegin;
			}
		}
	}
	
	private void completeFirstSection( int bound ) {
		for( int i = 0; i < bound; i++ ) {
			int val = parent[0].getPath()[i];
			// A value that lies in the other parent's section is mapped to this parent's value at
			// that position, repeated until the result is no longer a key.
			if( motherSwapMap.containsKey(val) ) {
				while( motherSwapMap.containsKey(val) )
					val = motherSwapMap.get(val);
				firstChildPath[i] = val;
			}
			else
				firstChildPath[i] = val;
			val = parent[1].getPath()[i];
			if( fatherSwapMap.containsKey(val) ) {
				while( fatherSwapMap.containsKey(val) )
					val = fatherSwapMap.get(val);
				secondChildPath[i] = val;
			}
			else 
				secondChildPath[i] = val;
		}
	}
	
	private void completeSecondSection( int bound ) {
		for( int i = bound; i < pathLength; i++ ) {
			int val = parent[0].getPath()[i];
			if( motherSwapMap.containsKey(val) ) {
				while( motherSwapMap.containsKey(val) )
					val = motherSwapMap.get(val);
				firstChildPath[i] = val;
			}
			else
				firstChildPath[i] = val;
			val = parent[1].getPath()[i];
			if( fatherSwapMap.containsKey(val) ) {
				while( fatherSwapMap.containsKey(val) )
					val = fatherSwapMap.get(val);
				secondChildPath[i] = val;
			}
			else 
				secondChildPath[i] = val;
		}
	}
	
	private void initChildPath() {
		firstChildPath = new int[pathLength];
		secondChildPath = new int[pathLength];
	}
	
	private void swapSections( int[] bound ) {
		for( int i = bound[0]; i < bound[1]; i++ ) {
			// fatherSwapMap maps each first-parent section value to the second parent's value at
			// that position, and motherSwapMap holds the reverse.
			fatherSwapMap.put( parent[0].getPath()[i], parent[1].getPath()[i] );
			motherSwapMap.put( parent[1].getPath()[i], parent[0].getPath()[i] );
		}
		for( int i = bound[0]; i < bound[1]; i++ ) {
			firstChildPath[i] = fatherSwapMap.get(parent[0].getPath()[i]);
			secondChildPath[i] = motherSwapMap.get(parent[1].getPath()[i]);
		}
	}
	
	/**
	 * Returns the live array, not a copy; 0 selects the first child and any other number the
	 * second.
	 */
	public int[] getChildPath( int childNum ) {
		if( childNum == 0 )
			return firstChildPath;
		else
			return secondChildPath;
	}
	
	/**
	 * Afterwards getChildPath returns null and makeChild throws NullPointerException on this
	 * couple.
	 */
	public void clearReferences() {
		fatherSwapMap.clear();
		motherSwapMap.clear();
		parent = null;
		firstChildPath = null;
		secondChildPath = null;
	}

}

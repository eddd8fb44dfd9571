/*
 * Runs crossover 2000 times on random parents with path lengths from 2 to 31, using the same
 * individual as both parents on every fifth run, and checks that both children are permutations.
 */
package model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CoupleTest {

	@Test
	public void crossoverGivesTwoPermutations() {
		for (int run = 0; run < 2000; run++) {
			int length = 2 + run % 30;
			Individual father = randomIndividual(length);
			Individual mother = run % 5 == 0 ? father : randomIndividual(length);
			Couple couple = new Couple(new Individual[] { father, mother });
			couple.makeChild();
			for (int child = 0; child < 2; child++) {
				int[] sorted = couple.getChildPath(child).clone();
				Arrays.sort(sorted);
				for (int i = 0; i < length; i++) {
					assertEquals(i, sorted[i]);
				}
			}
		}
	}

	private static Individual randomIndividual(int length) {
		// No data is passed, since only the path order is used here.
		Individual individual = new Individual(null, length);
		individual.shufflePath();
		return individual;
	}
}

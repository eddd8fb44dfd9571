/*
 * Runs a genetic search over orderings of the loaded points. Applying settings builds a random
 * starting population once data is present. Each learnOnce call picks couples by tournament, adds
 * their children, sorts and trims the list back to its set size, shuffles it and records the
 * shortest member. The list, its target size, the shortest index and the generation count are read
 * by the frame and other controllers through the main controller.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.swing.JOptionPane;

import misc.Settings;
import model.Couple;
import model.Individual;

public class LearningC {
	
/**
 * The core component of the application - the universe of existence controller
 * This is where genetic operations are performed
 * Displays information about the last generation and population statistics
 */

	private boolean population;
	private volatile boolean threadActive = false;
	private Controller controller;
	private ArrayList<Individual> individuals;
	/**
	 * Target population size; each generation grows the list by two children per couple and then
	 * cuts it back to this count.
	 */
	private int individualsAmount;
	/**
	 * Position of the shortest individual in the current list, only meaningful until the list is
	 * next replaced and shuffled.
	 */
	private int shortestIndex = 0;
	private int generations = 0;
	private static Random random = new Random(System.currentTimeMillis());

	public LearningC(Controller controller) {
		setController(controller);
		setPopulationStatus(false);
		setIndividuals(new ArrayList<Individual>());
		initListeners();
		setGenerations(0);
		setThreadActive(false);
	}

	private void initListeners() {
		getController().getFrame().getBtnApplySettings().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				updateLearningSettings();
			}
		});

		getController().getFrame().getBtnLearnOnce().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				learnOnce();
				
				getController().getFrame().getLblInfoGenerations()
				.setText(Integer.toString(getController().getLearningC().getGenerations()));
			}
		});
	}

	public void learnOnce() {
		
		if (isPopulation()) {
			// Couples are a percentage of the set population size; for example 100 individuals at
			// 50 percent give 50 couples, which add 100 children before trimming.
			int howManyCouples = (int) (individualsAmount * Settings.COUPLE_PERCENT / 100);
			ArrayList<Couple> couples = new ArrayList<Couple>();

			for (int i = 0; i < howManyCouples; i++) {
				Individual[] parents = new Individual[2];
				
				for (int j = 0; j < 2; j++) {
					// Parents are drawn with replacement, so both parents of a couple can be the
					// same individual.
					parents[j] = individuals.get(random.nextInt(individualsAmount));
					
					// tournament selection: keep the shortest of the sampled individuals
					for (int k = 1; k < Settings.PARENTS_IN_TOURNAMENT; k++) {
						// The first draw counts as one contestant, so this loop adds
						// PARENTS_IN_TOURNAMENT minus one more draws; a tie keeps the earlier pick
						// because the test is strictly less.
						int randomPosition = random.nextInt(individualsAmount);
						if (individuals.get(randomPosition).getPathLength() < parents[j].getPathLength()) {
							parents[j] = individuals.get(randomPosition);
						}
					}
				}
				couples.add(new Couple(parents));
			}

			for (Couple couple : couples) {
				couple.makeChild();
				for (int i = 0; i < 2; i++) {
					Individual childToAdd = new Individual(getController().getDataC(), couple.getChildPath(i).length);
					childToAdd.setPath(couple.getChildPath(i));
					// The length is computed only after setPath, so it comes from the child's path
					// set just above.
					childToAdd.calculatePathLength();
					individuals.add(childToAdd);
				}
				couple.clearReferences();
			}
			couples.clear();

			// Survivors are the first individualsAmount entries under Individual's natural
			// ordering, so that ordering decides who is kept.
			sortIndividuals();

			ArrayList<Individual> resizedIndividuals = new ArrayList<Individual>();
			for (int i = 0; i < individualsAmount; i++) {
				resizedIndividuals.add(individuals.get(i));
			}

			// The list is replaced, not trimmed in place; anyone still holding the list returned
			// earlier by getIndividuals keeps the old, longer one.
			individuals = new ArrayList<Individual>(resizedIndividuals);

			resizedIndividuals.clear();

			shuffleIndividuals();
			// Run after the shuffle because shuffling moves the entries and would make an earlier
			// index point at another individual.
			findShortestIndex();
			setGenerations(getGenerations() + 1);
		}
	}

	private void shuffleIndividuals() {
		Collections.shuffle(individuals);
	}

	private void sortIndividuals() {
		Collections.sort(individuals);
	}

	private void updateLearningSettings() {
		try {
			// A population is built only once, after data is loaded; later clicks do nothing until
			// the application is reset.
			if(!isPopulation() && getController().getDataC().isDataPresent()) {
				int population =  Integer.parseInt(getController().getFrame().getTxtPopulation().getText());

				boolean isOk = true;
				
				// Accepts only even sizes from 40 to 10 000 inclusive, so 41 and 10 002 are
				// rejected; a non-number fails in parseInt and reaches the catch below.
				if (population >= 40 && population <= 10000) {
					if (population % 2 == 1) {
						JOptionPane.showMessageDialog(null, "Population must be even", "Error", JOptionPane.ERROR_MESSAGE);
						isOk = false;
					}
				} else {
					JOptionPane.showMessageDialog(null, "Population must be between 40 - 10 000", "Error", JOptionPane.ERROR_MESSAGE);
					isOk = false;
				}

				if (isOk) {
					generateInitialPopulation(population);
				}
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not parse given string - population", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void generateInitialPopulation(int population) {
		for (int i = 0; i < population; i++) {
			Individual individual = new Individual(getController().getDataC(), getController().getDataC().getHowManyPoints());
			individual.shufflePath();
			individual.calculatePathLength();
			individuals.add(individual);
		}

		setIndividualsAmount(population);
		findShortestIndex();
		setPopulationStatus(true);
		getController().getFrame().getLblInfoPopulation().setText(Integer.toString(population));
	}

	public int getIndividualsAmount() {
		return individualsAmount;
	}

	public void setIndividualsAmount(int individualsAmount) {
		this.individualsAmount = individualsAmount;
	}
	
	/**
	 * This method checks the entire population to find the shortest Individual
	 * Based on the pathLength value
	 * 
	 * It sets the shortest index
	 * And prints the value of fittest (shortest) to the shortest label
	 * 
	 */

	private void findShortestIndex() {
		int shortestIndex = 0;
		for (int i = 0; i < individuals.size(); i++) {
			// Strictly greater keeps the first of equal lengths; the list is not empty here
			// because sizes below 40 are rejected.
			if (getIndividuals().get(shortestIndex).getPathLength() > getIndividuals().get(i).getPathLength()) {
				shortestIndex = i;
			}
		}
		setShortestIndex(shortestIndex);

		getController().getFrame().getLblInfoShortest()
				.setText(Double.toString(getIndividuals().get(shortestIndex).getPathLength()));
		getController().getFrame().repaint();
	}

	public boolean isPopulation() {
		return population;
	}

	public void setPopulationStatus(boolean population) {
		this.population = population;
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	public ArrayList<Individual> getIndividuals() {
		return individuals;
	}

	public void setIndividuals(ArrayList<Individual> individuals) {
		this.individuals = individuals;
	}

	public int getShortestIndex() {
		return shortestIndex;
	}

	public void setShortestIndex(int shortestIndex) {
		this.shortestIndex = shortestIndex;
	}

	public int getGenerations() {
		return generations;
	}

	public void setGenerations(int generations) {
		this.generations = generations;
	}

	public boolean isThreadActive() {
		return threadActive;
	}

	public void setThreadActive(boolean threadActive) {
		this.threadActive = threadActive;
	}
}

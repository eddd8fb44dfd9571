/*
 * Tests the controller by driving the Frame the way a person would: typing into its text fields
 * and clicking its buttons on the event dispatch thread, then checking the DataC and LearningC
 * state and the info labels. Each test gets a fresh Controller and Frame from start, and close
 * turns learning off and disposes every window. Modal dialogs such as the file chooser and error
 * messages are found by searching the component trees of the visible windows and are answered on
 * the event thread. onEdt(() -> null) acts as a barrier: the test waits until all queued
 * event-thread work has run before it asserts.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.Individual;
import model.PointM;
import view.Frame;

/**
 * Drives the program as Main starts it, pressing the real buttons under a display (Xvfb on CI).
 * The helpers at the bottom answer the modal dialogs the way a person does.
 */
public class ControllerTest {

	/**
	 * The first line gives the point count, 8, and each following line holds one tab-separated x
	 * and y pair.
	 */
	private static final String POINTS = "8\n10\t20\n120\t7\n0\t0\n55\t101\n3\t3\n90\t60\n30\t80\n70\t40\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Controller controller;
	private Frame frame;

	@Before
	public void start() throws Exception {
		// The Controller is built on the event thread, as Main builds it, and the Frame it creates
		// is kept for the button and label getters.
		controller = onEdt(Controller::new);
		frame = controller.getFrame();
	}

	@After
	public void close() throws Exception {
		// Turning learning off lets a worker left by a start-learning test wind down before its
		// windows go away.
		controller.getThreadC().setLearning(false);
		onEdt(() -> {
			// Every window is disposed, including frames opened by Main.main or by delete data, so
			// the next test's frame and dialog searches start with no stray windows.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	@Test
	public void mainOpensTheWindow() throws Exception {
		// Main.main queues a second Controller, so waitForFrame looks for a visible Frame other
		// than the one made in start, and the barrier lets pending layout finish before the sizes
		// are read.
		Main.main(new String[0]);
		Frame started = waitForFrame(frame);
		onEdt(() -> null);
		assertTrue(started.isVisible());
		assertEquals("TSP", started.getTitle());
		assertSame(started.getContentPane(), started.getController().getGraphV().getParent());
		assertTrue(started.getController().getGraphV().getHeight() > 0);
		assertInfo(started, "0", "0", "0");
		assertFalse(started.getBtnStopLearning().isEnabled());
	}

	@Test
	public void loadReadsThePointsAndGrowsTheDataArea() throws Exception {
		load("points.txt", POINTS);
		DataC data = controller.getDataC();
		assertTrue(data.isDataPresent());
		assertEquals(8, data.getHowManyPoints());
		List<String> points = new ArrayList<String>();
		for (PointM point : data.getPoints()) {
			points.add(point.getXCoordinate() + "," + point.getYCoordinate());
		}
		// The points are expected in the order they appear in the file.
		assertEquals(Arrays.asList("10,20", "120,7", "0,0", "55,101", "3,3", "90,60", "30,80", "70,40"), points);
		assertEquals("[151, 101]", Arrays.toString(data.getDimension()));
	}

	@Test
	public void loadIgnoresOtherNamesAndStopsAtABadLine() throws Exception {
		// The same content under a .csv name is expected to load nothing, and in bad.txt the
		// second pair is separated by a space instead of a tab, which is expected to leave no data
		// either.
		load("points.csv", POINTS);
		assertFalse(controller.getDataC().isDataPresent());
		assertTrue(controller.getDataC().getPoints().isEmpty());
		load("bad.txt", "2\n1\t2\n3 4\n");
		assertFalse(controller.getDataC().isDataPresent());
	}

	@Test
	public void deleteDataStartsTheProgramAgain() throws Exception {
		load("points.txt", POINTS);
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		click(frame.getBtnDeleteData());
		// Deleting data is expected to dispose the old Frame and open a new one with its own
		// controller, so the later checks go through the new frame.
		Frame again = waitForFrame(frame);
		assertFalse(frame.isDisplayable());
		assertFalse(again.getController().getDataC().isDataPresent());
		assertFalse(again.getController().getLearningC().isPopulation());
		assertInfo(again, "0", "0", "0");
	}

	@Test
	public void applySettingsMakesAPopulation() throws Exception {
		load("points.txt", POINTS);
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		assertEquals(40, controller.getLearningC().getIndividuals().size());
		// The shortest label is expected to show Double.toString of the smallest path length in
		// the population.
		assertInfo(frame, "40", "0", Double.toString(shortest()));
		assertPermutations();
	}

	@Test
	public void applySettingsRejectsBadPopulations() throws Exception {
		// Before any data is loaded, applying a population is expected to show no dialog and to
		// build no population.
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		assertNull(find(JOptionPane.class));
		assertFalse(controller.getLearningC().isPopulation());
		load("points.txt", POINTS);
		// 41 is odd, 20 is below 40, and abc does not parse; each call returns the text of the
		// dialog that the attempt opens.
		assertEquals("Population must be even", applyWithError("41"));
		assertEquals("Population must be between 40 - 10 000", applyWithError("20"));
		assertEquals("Could not parse given string - population", applyWithError("abc"));
		assertFalse(controller.getLearningC().isPopulation());
		assertTrue(controller.getLearningC().getIndividuals().isEmpty());
		assertInfo(frame, "0", "0", "0");
	}

	@Test
	public void learnOnceRunsOneGeneration() throws Exception {
		load("points.txt", POINTS);
		// Learning once before any population exists is expected to leave the generation count at
		// 0.
		click(frame.getBtnLearnOnce());
		assertEquals(0, controller.getLearningC().getGenerations());
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		double before = shortest();
		click(frame.getBtnLearnOnce());
		assertEquals(40, controller.getLearningC().getIndividuals().size());
		// After one generation, the best length must be no longer than it was before.
		assertTrue(shortest() <= before);
		assertInfo(frame, "40", "1", Double.toString(shortest()));
		assertPermutations();
	}

	@Test
	public void startLearningRunsTheGenerationsInTheBackground() throws Exception {
		load("points.txt", POINTS);
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		// A count of 0 and a count that does not parse are both expected to start no thread and to
		// leave the stop button disabled.
		for (String ignored : new String[] { "0", "x" }) {
			enter(frame.getTxtGenerations(), ignored, frame.getBtnStartLearning());
			assertEquals(0, controller.getThreadC().getHowManyThreads());
			assertFalse(frame.getBtnStopLearning().isEnabled());
		}
		enter(frame.getTxtGenerations(), "3", frame.getBtnStartLearning());
		assertTrue(frame.getBtnStopLearning().isEnabled());
		// The test polls until the worker finishes its 3 generations, then uses the barrier so
		// that queued label updates have run before the labels are read.
		waitFor(() -> controller.getThreadC().getHowManyThreads() == 0);
		onEdt(() -> null);
		assertEquals("3", frame.getLblInfoGenerations().getText());
		assertFalse(frame.getBtnStopLearning().isEnabled());
	}

	@Test
	public void stopLearningEndsTheWorker() throws Exception {
		load("points.txt", POINTS);
		enter(frame.getTxtPopulation(), "40", frame.getBtnApplySettings());
		enter(frame.getTxtGenerations(), "1000", frame.getBtnStartLearning());
		// Waiting for at least one finished generation makes sure the stop hits a running worker,
		// and the final check shows it ended before 1000.
		waitFor(() -> controller.getLearningC().getGenerations() > 0);
		click(frame.getBtnStopLearning());
		assertFalse(frame.getBtnStopLearning().isEnabled());
		waitFor(() -> controller.getThreadC().getHowManyThreads() == 0);
		assertTrue(controller.getLearningC().getGenerations() < 1000);
	}

	@Test
	public void pathLengthIsTheClosedTour() {
		// The points (0,0), (3,0) and (3,4) form a 3-4-5 triangle, so every order of the three
		// gives a closed tour of 3 + 4 + 5 = 12, whatever the shuffle picks.
		controller.getDataC().getPoints().addAll(Arrays.asList(new PointM(0, 0), new PointM(3, 0), new PointM(3, 4)));
		Individual triangle = new Individual(controller.getDataC(), 3);
		triangle.shufflePath();
		assertEquals(12.0, triangle.calculatePathLength(), 1e-9);
	}

	/**
	 * Finds the minimum path length by scanning all individuals, and also checks that
	 * getShortestIndex points to an individual with that same length.
	 */
	private double shortest() {
		LearningC learning = controller.getLearningC();
		double shortest = Double.MAX_VALUE;
		for (Individual individual : learning.getIndividuals()) {
			shortest = Math.min(shortest, individual.getPathLength());
		}
		assertEquals(shortest, learning.getIndividuals().get(learning.getShortestIndex()).getPathLength(), 0);
		return shortest;
	}

	/**
	 * Each path, once sorted, must read 0 to 7, which means it visits each of the 8 loaded points
	 * exactly once.
	 */
	private void assertPermutations() {
		for (Individual individual : controller.getLearningC().getIndividuals()) {
			int[] sorted = individual.getPath().clone();
			Arrays.sort(sorted);
			for (int i = 0; i < sorted.length; i++) {
				assertEquals(i, sorted[i]);
			}
			assertEquals(8, sorted.length);
		}
	}

	private static void assertInfo(Frame frame, String population, String generations, String shortest) {
		assertEquals(population, frame.getLblInfoPopulation().getText());
		assertEquals(generations, frame.getLblInfoGenerations().getText());
		assertEquals(shortest, frame.getLblInfoShortest().getText());
	}

	/**
	 * Writes the file into the temporary folder, clicks Load, waits for the chooser to appear,
	 * then selects and approves the file on the event thread. The final barrier lets the load
	 * finish before the caller checks the result.
	 */
	private void load(String name, String content) throws Exception {
		File file = folder.newFile(name);
		Files.writeString(file.toPath(), content);
		click(frame.getBtnLoadData());
		waitFor(() -> find(JFileChooser.class) != null);
		onEdt(() -> {
			JFileChooser chooser = find(JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
		onEdt(() -> null);
	}

	/**
	 * Setting the pane's value closes the message dialog, just as pressing OK would, and the
	 * message is read in the same event-thread task.
	 */
	private String applyWithError(String population) throws Exception {
		enter(frame.getTxtPopulation(), population, frame.getBtnApplySettings());
		waitFor(() -> find(JOptionPane.class) != null);
		String message = onEdt(() -> {
			JOptionPane pane = find(JOptionPane.class);
			pane.setValue(JOptionPane.OK_OPTION);
			return pane.getMessage().toString();
		});
		onEdt(() -> null);
		return message;
	}

	private static void enter(JTextField field, String text, JButton button) throws Exception {
		onEdt(() -> {
			field.setText(text);
			return null;
		});
		click(button);
	}

	/**
	 * Clicks later on the event thread, so a modal dialog the click opens does not block the test.
	 */
	private static void click(JButton button) throws Exception {
		EventQueue.invokeLater(button::doClick);
		// When the click opens a modal dialog, that dialog runs its own event loop, so this
		// barrier still returns; when no dialog opens, the barrier waits for the click to finish.
		onEdt(() -> null);
	}

	private static Frame waitForFrame(Frame old) throws Exception {
		waitFor(() -> frameOtherThan(old) != null);
		return frameOtherThan(old);
	}

	/**
	 * Returns the first visible Frame that is not old, or null when there is none.
	 */
	private static Frame frameOtherThan(Frame old) {
		for (Window window : Window.getWindows()) {
			if (window instanceof Frame && window != old && window.isVisible()) {
				return (Frame) window;
			}
		}
		return null;
	}

	/**
	 * Searches each visible window depth-first and returns the first component of the given type,
	 * or null when none is found.
	 */
	private static <T> T find(Class<T> type) {
		for (Window window : Window.getWindows()) {
			T found = window.isVisible() ? find(type, window) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static <T> T find(Class<T> type, Component component) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(type, child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Polls every 20 ms and fails with "timed out" once 30 seconds have passed.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * Runs the task with invokeAndWait. The result or the exception is stored in a list because a
	 * lambda cannot assign a local variable. Any exception is rethrown on the test thread, and a
	 * null result is returned as null.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception {
		List<T> result = new ArrayList<T>();
		List<Exception> failure = new ArrayList<Exception>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (Exception e) {
				failure.add(e);
			}
		});
		if (!failure.isEmpty()) {
			throw failure.get(0);
		}
		return result.get(0);
	}
}

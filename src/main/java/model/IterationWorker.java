/*
 * Runs the learning loop on a background thread for at most the given number of steps. Each step
 * sleeps and then, holding the learning controller's lock, runs one learning step if the thread
 * controller still reports learning. It then queues the generation count and a repaint on the
 * Swing event thread. Otherwise it stops early.
 */
package model;

import controller.Controller;
import controller.DataC;
import controller.LearningC;
import misc.Settings;

import java.awt.EventQueue;

public class IterationWorker implements Runnable {
	
	private int iterations = 0;
	private DataC dataController = null;
	private LearningC learningController = null;
	private Controller controller = null;
	
	
	
	public IterationWorker( int iterations, Controller controller ) {
		setIterations( iterations  );
		setController( controller );
		setDataController( getController().getDataC() );
		setLearningController( getController().getLearningC() );
	}

	public void run() {
		int steps = 0;
		
		while( steps < iterations ) {
			try {
				// Sleeps THREAD_SLEEP_TIME milliseconds; an interruption is swallowed and the step
				// goes ahead.
				Thread.sleep( Settings.THREAD_SLEEP_TIME );
			}
			catch( Exception e ) {
			}
			// Serializes learnOnce with other code locking the same controller, and checks the
			// learning flag under that lock so a stop takes effect before the next step.
			synchronized ( learningController ) {
				if( getController().getThreadC().isLearning() ) {
					getLearningController().learnOnce();
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							// Swing components are updated only on the event thread, so the label
							// text and repaint are queued rather than done on this worker thread.
							getController().getFrame().getLblInfoGenerations().setText( Integer.toString( getLearningController().getGenerations() ) );
							getController().getFrame().repaint();
							
						}
					});
				}
				else
					break;
			}
			steps++;
		}
		
		// Reached both when the loop ends normally and after the early break. Posted to the Swing
		// event thread, which also counts workers up, so no count is lost and Swing is touched there.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				getController().getThreadC().decreaseThreads();
			}
		});
		
	}

	public int getIterations() {
		return iterations;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public DataC getDataController() {
		return dataController;
	}

	public void setDataController(DataC dataController) {
		this.dataController = dataController;
	}

	public LearningC getLearningController() {
		return learningController;
	}

	public void setLearningController(LearningC learningController) {
		this.learningController = learningController;
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}
	
	
	
}

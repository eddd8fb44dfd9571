/*
 * Starts background learning runs from the start button, counting each one, and keeps the stop
 * button enabled while the count is above zero; decreaseThreads lowers the count and clears the
 * learning flag when it reaches zero.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.IterationWorker;

public class ThreadC {
/**
 * Controls thread activities
 * Makes sure they are logical
 * For example disables the "stop" button while no machine work is being done
 */
	private Controller controller;
	private boolean learning;
	private int howManyThreads = 0;
	
	public ThreadC(Controller controller) {
		setController(controller);
		setLearning(false);
		initListeners();
	}
	
	private void initListeners() {
		getController().getFrame().getBtnStartLearning().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				initThread();
			}
		});
		
		getController().getFrame().getBtnStopLearning().addActionListener(new ActionListener() {
			
			@Override 
			public void actionPerformed(ActionEvent arg0) {
				// Stopping only clears the flag and disables the button; it does not interrupt the
				// running threads.
				setLearning(false);
				getController().getFrame().getBtnStopLearning().setEnabled(false);
			}
		});
	}
	
	private void initThread() {
		try {
			// Text that is not a whole number throws here and is swallowed by the empty catch, so
			// nothing starts; zero or negative counts also start nothing.
			int iterations = Integer.parseInt(getController().getFrame().getTxtGenerations().getText());
			
			if(iterations > 0) {
				Thread myThread = new Thread(new IterationWorker(iterations, getController()));
				setLearning(true);
				// Each click starts another concurrent worker, so the count can exceed one.
				setHowManyThreads(getHowManyThreads() + 1);
				getController().getFrame().getBtnStopLearning().setEnabled(true);
				myThread.start();

			}
		} catch(Exception e) {
		}
	}

	public Controller getController() {
		return controller;
	}
	
	public void setController(Controller controller) {
		this.controller = controller;
	}

	public boolean isLearning() {
		return learning;
	}

	public void setLearning(boolean learning) {
		this.learning = learning;
	}

	public int getHowManyThreads() {
		return howManyThreads;
	}

	public void setHowManyThreads(int howManyThreads) {
		this.howManyThreads = howManyThreads;
	}
	
	/**
	 * Decreases the number of running threads
	 * Once no thread is left, learning stops
	 * and the stop button becomes disabled  
	 */
	
	public void decreaseThreads() {
		howManyThreads--;
		// For example two starts give a count of 2, so after one decrease the stop button stays
		// enabled until the second decrease.
		if(howManyThreads == 0) {
			setLearning(false);
			getController().getFrame().getBtnStopLearning().setEnabled(false);
			getController().getFrame().getBtnStopLearning().repaint();
		}
	}
}

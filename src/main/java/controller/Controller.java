package controller;

import java.awt.EventQueue;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import view.Frame;
import view.GraphV;

public class Controller {
	
/**
 * Acts as a gateway for the entire project
 * Reduces coupling between controllers
 * 
 * Every controller has a reference to the
 * main controller and is able to communicate
 * with all controllers through it
 */
	
	private Frame frame;
	private DataC dataC;
	private GraphV graphV;
	private LearningC learningC;
	private ThreadC threadC;
	
	public Controller() {
		
		// Set before any component is built so every window uses the system look; on failure the
		// default look is kept and only a stack trace is printed.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		
		createObjects();
		createReferences();
	}
	
	private void createReferences() {
		getFrame().setGraphV(getGraphV());
		getFrame().getBtnStopLearning().setEnabled(false);
	}
	
	private void createObjects() {
		// Frame must be created first: the DataC, LearningC and ThreadC constructors attach
		// listeners to its buttons.
		setFrame(new Frame(this));
		setDataC(new DataC(this));
		setGraphV(new GraphV(this));
		setLearningC(new LearningC(this));
		setThreadC(new ThreadC(this));
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public DataC getDataC() {
		return dataC;
	}

	public void setDataC(DataC dataC) {
		this.dataC = dataC;
	}

	public GraphV getGraphV() {
		return graphV;
	}

	public void setGraphV(GraphV graphV) {
		this.graphV = graphV;
	}

	public LearningC getLearningC() {
		return learningC;
	}

	public void setLearningC(LearningC learningC) {
		this.learningC = learningC;
	}
	
	/**
	 * This method resets the entire application
	 * Simple and easy way to "remove"
	 * of every existing reference 
	 */
	
	public void revertChanges() {
		getFrame().dispose();
		// The new Controller is created on the event dispatch thread, and every component starts
		// again from its initial values.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Controller();
			}
		});
	}

	public ThreadC getThreadC() {
		return threadC;
	}

	public void setThreadC(ThreadC threadC) {
		this.threadC = threadC;
	}

}

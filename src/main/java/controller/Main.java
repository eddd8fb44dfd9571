package controller;

import java.awt.EventQueue;

public class Main {

/**
 * Starts the application
 * The Controller is created on the event dispatch thread
 */

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Controller();
			}
		});
	}

}

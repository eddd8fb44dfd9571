package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import misc.Settings;
import model.PointM;

public class DataC {
	
/**
 * Controls all activities connected
 * with data which can be entered by the user
 * 
 * Indicates if specific data was loaded
 * or it needs to be once again approved
 */
	
	private Controller controller;
	/**
	 * Starts at 1 and 1, and grows only in steps of 50, so each side stays 1 + 50k. For example, x
	 * = 120 grows the width 1, 51, 101, 151.
	 */
	private int[] dimension = new int[2];
	private int howManyPoints;
	private ArrayList<PointM> points;
	private boolean dataPresent = false;
	
	
	public DataC(Controller controller) {
		setController(controller);
		initListeners();
		setPoints(new ArrayList<PointM>());
		initDimension(Settings.INITIAL_DIMENSION);
	}
	
	private void initDimension(int initialValue) {
		for (int i = 0; i < 2; i++) {
			dimension[i] = initialValue;
		}
	}

	private void initListeners() {
		getController().getFrame().getBtnLoadData().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {				
				showFileChooser();
			}
		});
		
		getController().getFrame().getBtnDeleteData().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {				
				deleteData();
			}
		});
	}
	
	/**
	 * Removes data by rebuilding the whole application instead of clearing fields.
	 */
	protected void deleteData() {
		getController().revertChanges();
	}
	
	/**
	 * Opens new JFileChooser window
	 * Allows only ".txt" FileExtension
	 * Starts from C: and forces the user to use ".txt" extension
	 * Then propagates and sends the context to next methods
	 * 
	 */

	private void showFileChooser() {
		JFileChooser chooser = new JFileChooser("C:\\");
		FileNameExtensionFilter filter = new FileNameExtensionFilter("txt files", "txt");
		chooser.setFileFilter(filter);
		
		int returnVal = chooser.showOpenDialog(getController().getFrame());
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			checkDataType(chooser.getSelectedFile().getAbsolutePath());
		}
	}
	
	/**
	 * Method is given a String file path
	 * Then tries to create a new File object
	 * In order to validate if the selected
	 * file is actually a ".txt" file
	 * 
	 */
	
	private void checkDataType(String chosenFilePath) {
		
		// Every exception from reading or parsing ends here with no message to the user.
		try {
			File chosenFile = new File(chosenFilePath);
			
			if(isTxtFile(chosenFile)) {
				readDataFromFile(chosenFile);
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Read the data line by line
	 * First line indicates how many points it contains
	 * Every next line includes point coordinates - X and Y
	 * Then the coordinates are split using a TAB place
	 * After that, the OX and OY are placed in a table
	 * Every ONE point is mapped to a specific coordinates at the map
	 * The dimensions grow in steps of 50 to cover the edge Points (X; Y)
	 * 
	 * FileReader - used for reading character files
	 * BufferedReader - used to wrap FileReader for performance and encapsulation
	 * Allows to use readLine method
	 * 
	 */
	
	private void readDataFromFile(File chosenFile) {
		
        BufferedReader reader = null;
        
        try {
        	reader = new BufferedReader(new FileReader(chosenFile));
        	
        	String line = reader.readLine();	
        	        	
        	if(line != null) {
        		// Keeps only digits and dots, so "points: 12" gives 12. Any dot left in makes
        		// parseInt fail.
        		line = line.replaceAll("[^\\d.]", "");
        		try {
        			// Reset first so a header that fails to parse leaves 0 rather than the
        			// previous count.
        			setHowManyPoints(0);
        			setHowManyPoints(Integer.parseInt(line));
        		} catch(Exception e) {
        			e.printStackTrace();
        		}
        	}
        	
        	// Each line needs two tab-separated integers. A bad line throws past these catches to
        	// checkDataType, which swallows it. Points already added stay, and dataPresent stays
        	// false.
        	while ((line = reader.readLine()) != null)
        	{
        	   String[] coordinates = line.split("\t");
        	   int x = Integer.parseInt(coordinates[0]);
        	   int y = Integer.parseInt(coordinates[1]);
        	   
        	   // The sides only ever grow, never shrink, so a second load keeps the larger bounds.
        	   while (dimension[0] < x ) {
        		   dimension[0] += 50;
        	   }
        	   
        	   while (dimension[1] < y ) {
        		   dimension[1] += 50;
        	   }
        	   
        	   // Appends to any points already loaded, because the list is never cleared here.
        	   points.add(new PointM(x, y));
        	}
        	
        	// howManyPoints comes from the header, not from the lines read, so it can differ from
        	// points.size().
        	setDataPresent(true);
        	getController().getFrame().repaint();
        	
        } catch(FileNotFoundException e) {
        	e.printStackTrace();
        } catch(IOException e) {
        	e.printStackTrace();
        } finally {
        	// Closed here so a bad line, which throws past the catches above, also releases the file.
        	if(reader != null) {
        		try {
        			reader.close();
        		} catch(IOException e) {
        			e.printStackTrace();
        		}
        	}
        }
	}
	
	/**
	 * Checks if the given file is ".txt"
	 * by comparing the last four characters of its path
	 * 
	 */
	
	private boolean isTxtFile(File file) {
		int pathLength = file.getAbsolutePath().length();
		// The comparison is case-sensitive, so ".TXT" files are rejected.
		if(file.getAbsolutePath().substring(pathLength-4, pathLength).equals(".txt")) {
			return true;
		}
		return false;
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	public int getHowManyPoints() {
		return howManyPoints;
	}

	public void setHowManyPoints(int howManyPoints) {
		this.howManyPoints = howManyPoints;
	}

	public boolean isDataPresent() {
		return dataPresent;
	}

	public void setDataPresent(boolean dataPresent) {
		this.dataPresent = dataPresent;
	}

	public ArrayList<PointM> getPoints() {
		return points;
	}

	public void setPoints(ArrayList<PointM> points) {
		this.points = points;
	}
	
	public PointM getPoint(int i) {
		return points.get(i);
	}

	public int[] getDimension() {
		return dimension;
	}

	public void setDimension(int[] dimension) {
		this.dimension = dimension;
	}

}

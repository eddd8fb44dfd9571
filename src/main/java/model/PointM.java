/*
 * Stores an integer 2D point in a two-element array and computes the straight-line distance
 * between points.
 */
package model;

public class PointM {
	
	private int[] coordinates = new int[2];
	
	
	
	public PointM( int x, int y ) {
		setXCoordinate( x );
		setYCoordinate( y );
	}
	
	/**
	 * Returns the backing array, so writes to it change the point.
	 */
	public int[] getCoordinates() {
		return coordinates;
	}
	
	public void setCoordinates(int[] coordinates) {
		this.coordinates = coordinates;
	}
	
	public int getXCoordinate() {
		return coordinates[0];
	}
	
	public int getYCoordinate() {
		return coordinates[1];
	}
	
	public void setXCoordinate( int newCoordinate ) {
		coordinates[0] = newCoordinate;
	}
	
	public void setYCoordinate( int newCoordinate ) {
		coordinates[1] = newCoordinate;
	}

	/**
	 * Takes the square root of the summed squared differences; for example, (0,0) to (3,4) gives
	 * 5.0.
	 */
	public static double getLengthBetween( PointM startPoint, PointM endPoint ) {
		double x = Math.pow( (startPoint.getXCoordinate() - endPoint.getXCoordinate()), 2 );
		double y = Math.pow( (startPoint.getYCoordinate() - endPoint.getYCoordinate()), 2 );
		return Math.pow( (x+y), 0.5 );
	}
	
}

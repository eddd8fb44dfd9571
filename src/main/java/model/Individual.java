/*
 * Represents one candidate tour as an order of point indices, scored by the closed tour length
 * through the points held by DataC. compareTo orders by the cached length, shortest first, so
 * calculatePathLength must run before sorting.
 */
package model;

import controller.DataC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Individual implements Comparable {
	
	private int[] path;
	private double pathLength;
	private DataC dataC;
	
	
	
	public Individual( DataC dataC, int pathLength  ) {
		setDataC( dataC );
		setPath( new int[pathLength] );
	}
	
	/**
	 * Fills the path with 0 to n-1 in random order, so each index appears once.
	 */
	public void shufflePath() {
		List<Integer> list = new ArrayList<Integer>();
		for( int i = 0; i < path.length; i++ )
			list.add( i );
		Collections.shuffle( list );
		for( int i = 0; i < list.size(); i++ )
			path[i] = list.get( i );
	}
	
	public int[] getPath() {
		return path;
	}

	public void setPath(int[] path) {
		this.path = path;
	}
	
	/**
	 * Adds each leg plus the return leg, so path {0,1,2} sums 0-1, 1-2 and 2-0. The result is
	 * cached, and an empty path throws on path[-1].
	 */
	public double calculatePathLength() {
		double length = 0;
		for( int i = 0; i < (path.length -1); i++ ) {
			PointM startPoint = getDataC().getPoint( path[i] );
			PointM endPoint = getDataC().getPoint( path[i+1] );
			length += PointM.getLengthBetween( startPoint, endPoint );
		}
		PointM startPoint = getDataC().getPoint( path[path.length -1] );
		PointM endPoint = getDataC().getPoint( path[0] );
		length += PointM.getLengthBetween( startPoint, endPoint );
		setPathLength( length );
		return length;
	}

	public DataC getDataC() {
		return dataC;
	}

	public void setDataC(DataC dataC) {
		this.dataC = dataC;
	}

	public void setPathLength(double pathLength) {
		this.pathLength = pathLength;
	}
	
	public int compareTo( Object o ) {
		double compareLength = ((Individual) o ).getPathLength();
		if( (this.getPathLength() - compareLength ) > 0 )
			return 1;
		else if( (this.getPathLength() - compareLength ) < 0 )
			return -1;
		else
			return 0;
	}

	public double getPathLength() {
		return pathLength;
	}
	
}

/*
 * Draws the data points and, once a population exists, the closed tour of its shortest individual,
 * scaling data coordinates to the current panel size. paintComponent recomputes the scale factors
 * through updateDimension before any drawing, because getGraphX and getGraphY read them. The tour
 * is drawn before the points, so the point markers stay on top of the lines.
 */
package view;

import controller.Controller;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import misc.Settings;

import model.Individual;
import model.PointM;

public class GraphV extends JPanel
{
	private static final long	serialVersionUID	= 1L;
	private int					width;
	private int					height;
	private float				stepX;
	private float				stepY;

	private Controller			controller;

	public GraphV(Controller controller)
	{
		setController(controller);
		setVisible(true);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		// Must run before the helpers below: with width 450 and an x dimension of 90, stepX is 5,
		// so data x=10 maps to pixel 50.
		updateDimension();

		if (getController().getDataC().isDataPresent())
		{
			if (getController().getLearningC() != null)
			{
				if (getController().getLearningC().isPopulation())
				{
					int shortestIndex = getController().getLearningC().getShortestIndex();
					paintShortestPath((Graphics2D) g, getController().getLearningC().getIndividuals().get(shortestIndex));
				}
			}
		}

		paintPoints((Graphics2D) g);

	}

	private void paintShortestPath(Graphics2D g, Individual individual)
	{
		g.setColor(Settings.COLOR_LINE);

		int[] path = individual.getPath();

		for (int i = 0; i < path.length - 1; i++)
		{
			g.drawLine(getGraphX(getController().getDataC().getPoint(path[i]).getXCoordinate()),
					getGraphY(getController().getDataC().getPoint(path[i]).getYCoordinate()),
					getGraphX(getController().getDataC().getPoint(path[i + 1]).getXCoordinate()),
					getGraphY(getController().getDataC().getPoint(path[i + 1]).getYCoordinate()));
		}

		// Joins the last city back to the first, so the drawn tour is closed.
		g.drawLine(getGraphX(getController().getDataC().getPoint(path[path.length - 1]).getXCoordinate()),
				getGraphY(getController().getDataC().getPoint(path[path.length - 1]).getYCoordinate()),
				getGraphX(getController().getDataC().getPoint(path[0]).getXCoordinate()),
				getGraphY(getController().getDataC().getPoint(path[0]).getYCoordinate()));
	}

	private void paintPoints(Graphics2D g)
	{
		for (PointM p : getController().getDataC().getPoints())
		{
			paintSinglePoint(p, g);
		}
	}

	private void paintSinglePoint(PointM point, Graphics2D g)
	{
		g.setColor(Settings.COLOR_POINT);
		// The 4x4 oval is shifted by 2 pixels so it is centered on the point.
		g.drawOval(getGraphX(point.getXCoordinate()) - 2, getGraphY(point.getYCoordinate()) - 2, 4, 4);
	}

	public Controller getController()
	{
		return controller;
	}

	public void setController(Controller controller)
	{
		this.controller = controller;
	}

	private void updateDimension()
	{
		width = getWidth();
		height = getHeight();
		stepX = (float) width / getController().getDataC().getDimension()[0];
		stepY = (float) height / getController().getDataC().getDimension()[1];
	}

	public int getGraphX(int xValue)
	{
		return (int) (xValue * stepX);
	}

	public int getGraphY(double yValue)
	{
		// Flips the axis because Swing's y grows downward. With height 400 and stepY 4, data y=25
		// maps to 400-100=300.
		return height - (int) (yValue * stepY);
	}
}

/*
 * Builds the main Swing window of the TSP tool and hands its live widgets to callers. The content
 * pane is a GridBagLayout with three rows. Row 0 stays empty until setGraphV places the drawing
 * panel there, and it is the only row with weight, so it takes all extra height. Row 1 is an
 * information panel that pairs three captions with three value labels. Row 2 holds the Data,
 * Options and Learning panels. The frame attaches no listeners itself; callers reach the buttons,
 * fields and value labels through the getters to wire actions and to write values.
 */
package view;

import controller.Controller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Das Hauptfenster.
 *
 */
public class Frame extends JFrame
{

	/**
	 * Only stored and returned by getController; initFrame never reads it.
	 */
	private Controller controller;

	private JPanel contentPane;
	/**
	 * Stays null until setGraphV is called after construction.
	 */
	private GraphV graphV;
	private JTextField txtGenerations;
	private JTextField txtPopulation;
	private JButton btnStartLearning;
	private JButton btnStopLearning;
	private JButton btnLearnOnce;
	private JButton btnLoadData;
	private JButton btnDeleteData;
	private JButton btnApplySettings;
	/**
	 * Value labels start with the text "0"; callers overwrite them through the getters.
	 */
	private JLabel lblInfoPopulation;
	private JLabel lblInfoGenerations;
	private JLabel lblInfoShortest;

	/**
	 * The controller is stored before the widgets are built, and the window is made visible only
	 * after initFrame has filled it.
	 */
	public Frame(Controller controller)
	{
		setController(controller);

		initFrame();

		setVisible(true);
	}

	private void initFrame()
	{
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Opens at screen position 100,100 with a size of 450 by 600 pixels.
		setBounds(100, 100, 450, 600);
		setTitle("TSP");

		// HAUPT AUFTEILUNG
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// Zero widths and heights let the components set their own minimum sizes. Each array has
		// one extra trailing entry with weight Double.MIN_VALUE, the usual GridBagLayout padding
		// cell.
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]
		{ 0, 0 };
		gbl_contentPane.rowHeights = new int[]
		{ 0, 0, 0, 0 };
		gbl_contentPane.columnWeights = new double[]
		{ 1.0, Double.MIN_VALUE };
		// Only row 0 (the graph) has weight 1.0, so resizing the window grows the graph while the
		// info and action rows keep their preferred height.
		gbl_contentPane.rowWeights = new double[]
		{ 1.0, 0.0, 0.0, Double.MIN_VALUE };
		contentPane.setLayout(gbl_contentPane);

		JPanel panelInfo = new JPanel();
		panelInfo.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		GridBagConstraints gbc_panelInfo = new GridBagConstraints();
		// The 5-pixel bottom inset separates the info panel from the action row below it.
		gbc_panelInfo.insets = new Insets(0, 0, 5, 0);
		gbc_panelInfo.fill = GridBagConstraints.BOTH;
		gbc_panelInfo.gridx = 0;
		gbc_panelInfo.gridy = 1;
		contentPane.add(panelInfo, gbc_panelInfo);

		GridBagLayout gbl_panelInfo = new GridBagLayout();
		gbl_panelInfo.columnWidths = new int[]
		{ 0, 0, 0, 0 };
		gbl_panelInfo.rowHeights = new int[]
		{ 0, 0 };
		// Column 0 holds the fixed "Information" caption, and columns 1 and 2 split the remaining
		// width equally between captions and values.
		gbl_panelInfo.columnWeights = new double[]
		{ 0.0, 1.0, 1.0, Double.MIN_VALUE };
		gbl_panelInfo.rowWeights = new double[]
		{ 1.0, Double.MIN_VALUE };
		panelInfo.setLayout(gbl_panelInfo);

		JLabel lblInformation = new JLabel("Information");
		GridBagConstraints gbc_lblInformation = new GridBagConstraints();
		gbc_lblInformation.insets = new Insets(0, 0, 0, 5);
		gbc_lblInformation.gridx = 0;
		gbc_lblInformation.gridy = 0;
		panelInfo.add(lblInformation, gbc_lblInformation);

		JPanel panelInfoLabels = new JPanel();
		GridBagConstraints gbc_panelInfoLabels = new GridBagConstraints();
		gbc_panelInfoLabels.insets = new Insets(0, 0, 0, 5);
		gbc_panelInfoLabels.fill = GridBagConstraints.BOTH;
		gbc_panelInfoLabels.gridx = 1;
		gbc_panelInfoLabels.gridy = 0;
		panelInfo.add(panelInfoLabels, gbc_panelInfoLabels);
		// Three rows, one per caption. Add order here must match the value labels added to
		// panelInfoValues, so that Population, Generations and Shortest line up row by row.
		panelInfoLabels.setLayout(new GridLayout(3, 1, 0, 0));

		JLabel lblPopulation = new JLabel("Population:");
		lblPopulation.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoLabels.add(lblPopulation);

		JLabel lblGenerations = new JLabel("Generations:");
		lblGenerations.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoLabels.add(lblGenerations);

		JLabel lblShortest = new JLabel("Shortest:");
		lblShortest.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoLabels.add(lblShortest);

		JPanel panelInfoValues = new JPanel();
		GridBagConstraints gbc_panelInfoValues = new GridBagConstraints();
		gbc_panelInfoValues.fill = GridBagConstraints.BOTH;
		gbc_panelInfoValues.gridx = 2;
		gbc_panelInfoValues.gridy = 0;
		panelInfo.add(panelInfoValues, gbc_panelInfoValues);
		// The same 3-by-1 grid as panelInfoLabels, so each value sits beside its caption.
		panelInfoValues.setLayout(new GridLayout(3, 1, 0, 0));

		lblInfoPopulation = new JLabel("0");
		lblInfoPopulation.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoValues.add(lblInfoPopulation);

		lblInfoGenerations = new JLabel("0");
		lblInfoGenerations.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoValues.add(lblInfoGenerations);

		lblInfoShortest = new JLabel("0");
		lblInfoShortest.setHorizontalAlignment(SwingConstants.CENTER);
		panelInfoValues.add(lblInfoShortest);

		JPanel panelActions = new JPanel();
		panelActions.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		GridBagConstraints gbc_panelActions = new GridBagConstraints();
		gbc_panelActions.fill = GridBagConstraints.BOTH;
		gbc_panelActions.gridx = 0;
		gbc_panelActions.gridy = 2;
		contentPane.add(panelActions, gbc_panelActions);
		// Zero rows with three columns gives one row of equal-width cells. The add order of Data,
		// Options and Learning decides their order from left to right.
		panelActions.setLayout(new GridLayout(0, 3, 0, 0));

		JPanel panelData = new JPanel();
		panelData.setBorder(null);
		panelActions.add(panelData);
		GridBagLayout gbl_panelData = new GridBagLayout();
		gbl_panelData.columnWidths = new int[]
		{ 0, 0, 0, 0 };
		gbl_panelData.rowHeights = new int[]
		{ 0, 0, 0, 0, 0 };
		gbl_panelData.columnWeights = new double[]
		{ 1.0, 0.0, 1.0, Double.MIN_VALUE };
		// Row 3 is empty but has weight 1.0, so it takes the spare height and keeps the two
		// buttons at the top.
		gbl_panelData.rowWeights = new double[]
		{ 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		panelData.setLayout(gbl_panelData);

		JLabel lblData = new JLabel("Data");
		GridBagConstraints gbc_lblData = new GridBagConstraints();
		gbc_lblData.gridwidth = 3;
		gbc_lblData.insets = new Insets(0, 0, 5, 5);
		gbc_lblData.gridx = 0;
		gbc_lblData.gridy = 0;
		panelData.add(lblData, gbc_lblData);

		btnLoadData = new JButton("Load From File");
		GridBagConstraints gbc_btnLoadData = new GridBagConstraints();
		gbc_btnLoadData.gridwidth = 3;
		gbc_btnLoadData.fill = GridBagConstraints.BOTH;
		gbc_btnLoadData.insets = new Insets(0, 0, 5, 5);
		gbc_btnLoadData.gridx = 0;
		gbc_btnLoadData.gridy = 1;
		panelData.add(btnLoadData, gbc_btnLoadData);

		btnDeleteData = new JButton("Delete Data");
		GridBagConstraints gbc_btnDeleteData = new GridBagConstraints();
		gbc_btnDeleteData.gridwidth = 3;
		gbc_btnDeleteData.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnDeleteData.insets = new Insets(0, 0, 5, 5);
		gbc_btnDeleteData.gridx = 0;
		gbc_btnDeleteData.gridy = 2;
		panelData.add(btnDeleteData, gbc_btnDeleteData);

		JPanel panelOptions = new JPanel();
		panelOptions.setBorder(null);
		panelActions.add(panelOptions);
		GridBagLayout gbl_panelOptions = new GridBagLayout();
		gbl_panelOptions.columnWidths = new int[]
		{ 0, 0, 0, 0 };
		gbl_panelOptions.rowHeights = new int[]
		{ 0, 0, 0, 0, 0 };
		gbl_panelOptions.columnWeights = new double[]
		{ 0.0, 1.0, 1.0, Double.MIN_VALUE };
		// All row weights are zero, so GridBagLayout centers the option rows vertically instead of
		// stretching them.
		gbl_panelOptions.rowWeights = new double[]
		{ 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panelOptions.setLayout(gbl_panelOptions);

		JLabel lblOptions = new JLabel("Options");
		GridBagConstraints gbc_lblOptions = new GridBagConstraints();
		gbc_lblOptions.gridwidth = 3;
		gbc_lblOptions.insets = new Insets(0, 0, 5, 0);
		gbc_lblOptions.gridx = 0;
		gbc_lblOptions.gridy = 0;
		panelOptions.add(lblOptions, gbc_lblOptions);

		JLabel lblOptionsPopulation = new JLabel("Population:");
		GridBagConstraints gbc_lblOptionsPopulation = new GridBagConstraints();
		// The EAST anchor right-aligns each caption against its text field in the next column.
		gbc_lblOptionsPopulation.anchor = GridBagConstraints.EAST;
		gbc_lblOptionsPopulation.insets = new Insets(0, 0, 5, 5);
		gbc_lblOptionsPopulation.gridx = 0;
		gbc_lblOptionsPopulation.gridy = 1;
		panelOptions.add(lblOptionsPopulation, gbc_lblOptionsPopulation);

		// Placed in row 2, beside the "Generations:" label. Grid coordinates decide placement, not
		// the order in which fields are created or added.
		txtGenerations = new JTextField();
		GridBagConstraints gbc_txtGenerations = new GridBagConstraints();
		gbc_txtGenerations.gridwidth = 2;
		gbc_txtGenerations.insets = new Insets(0, 0, 5, 0);
		gbc_txtGenerations.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtGenerations.gridx = 1;
		gbc_txtGenerations.gridy = 2;
		panelOptions.add(txtGenerations, gbc_txtGenerations);
		txtGenerations.setColumns(10);

		JLabel lblOptionsGenerations = new JLabel("Generations:");
		GridBagConstraints gbc_lblOptionsGenerations = new GridBagConstraints();
		gbc_lblOptionsGenerations.anchor = GridBagConstraints.EAST;
		gbc_lblOptionsGenerations.insets = new Insets(0, 0, 5, 5);
		gbc_lblOptionsGenerations.gridx = 0;
		gbc_lblOptionsGenerations.gridy = 2;
		panelOptions.add(lblOptionsGenerations, gbc_lblOptionsGenerations);

		// Placed in row 1, beside the "Population:" label.
		txtPopulation = new JTextField();
		GridBagConstraints gbc_txtPopulation = new GridBagConstraints();
		gbc_txtPopulation.gridwidth = 2;
		gbc_txtPopulation.insets = new Insets(0, 0, 5, 0);
		gbc_txtPopulation.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtPopulation.gridx = 1;
		gbc_txtPopulation.gridy = 1;
		panelOptions.add(txtPopulation, gbc_txtPopulation);
		txtPopulation.setColumns(10);

		// Spans all three columns so the button is as wide as the fields and captions together.
		btnApplySettings = new JButton("ApplySettings");
		GridBagConstraints gbc_btnApplySettings = new GridBagConstraints();
		gbc_btnApplySettings.fill = GridBagConstraints.BOTH;
		gbc_btnApplySettings.gridwidth = 3;
		gbc_btnApplySettings.insets = new Insets(0, 0, 0, 5);
		gbc_btnApplySettings.gridx = 0;
		gbc_btnApplySettings.gridy = 3;
		panelOptions.add(btnApplySettings, gbc_btnApplySettings);

		JPanel panelLearning = new JPanel();
		panelLearning.setBorder(null);
		panelActions.add(panelLearning);
		GridBagLayout gbl_panelLearning = new GridBagLayout();
		gbl_panelLearning.columnWidths = new int[]
		{ 0, 0, 0, 0 };
		gbl_panelLearning.rowHeights = new int[]
		{ 0, 0, 0, 0, 0 };
		gbl_panelLearning.columnWeights = new double[]
		{ 1.0, 0.0, 1.0, Double.MIN_VALUE };
		gbl_panelLearning.rowWeights = new double[]
		{ 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panelLearning.setLayout(gbl_panelLearning);

		JLabel lblLearning = new JLabel("Learning");
		lblLearning.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblLearning = new GridBagConstraints();
		gbc_lblLearning.insets = new Insets(0, 0, 5, 0);
		gbc_lblLearning.gridwidth = 3;
		gbc_lblLearning.gridx = 0;
		gbc_lblLearning.gridy = 0;
		panelLearning.add(lblLearning, gbc_lblLearning);

		// All three learning buttons span columns 0 to 2 and fill horizontally, so they have the
		// same width.
		btnLearnOnce = new JButton("Learn Once");
		GridBagConstraints gbc_btnLearnOnce = new GridBagConstraints();
		gbc_btnLearnOnce.gridwidth = 3;
		gbc_btnLearnOnce.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnLearnOnce.insets = new Insets(0, 0, 5, 5);
		gbc_btnLearnOnce.gridx = 0;
		gbc_btnLearnOnce.gridy = 1;
		panelLearning.add(btnLearnOnce, gbc_btnLearnOnce);

		btnStartLearning = new JButton("Start Learning");
		GridBagConstraints gbc_btnStartLearning = new GridBagConstraints();
		gbc_btnStartLearning.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnStartLearning.gridwidth = 3;
		gbc_btnStartLearning.insets = new Insets(0, 0, 5, 5);
		gbc_btnStartLearning.gridx = 0;
		gbc_btnStartLearning.gridy = 2;
		panelLearning.add(btnStartLearning, gbc_btnStartLearning);

		btnStopLearning = new JButton("Stop Learning");
		GridBagConstraints gbc_btnStopLearning = new GridBagConstraints();
		gbc_btnStopLearning.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnStopLearning.gridwidth = 3;
		gbc_btnStopLearning.insets = new Insets(0, 0, 0, 5);
		gbc_btnStopLearning.gridx = 0;
		gbc_btnStopLearning.gridy = 3;
		panelLearning.add(btnStopLearning, gbc_btnStopLearning);
	}

	/**
	 * Puts the panel into the empty weighted row 0. Fill BOTH together with that row's weight
	 * makes the graph stretch with the window.
	 */
	public void setGraphV(GraphV graphV)
	{
		this.graphV = graphV;
		GridBagConstraints gbc_graphPanel = new GridBagConstraints();
		gbc_graphPanel.insets = new Insets(0, 0, 5, 0);
		gbc_graphPanel.fill = GridBagConstraints.BOTH;
		gbc_graphPanel.gridx = 0;
		gbc_graphPanel.gridy = 0;

		contentPane.add(this.graphV, gbc_graphPanel);
		// The frame is already shown, so the new graph needs a fresh layout and paint.
		contentPane.revalidate();
		contentPane.repaint();
	}

	public Controller getController()
	{
		return controller;
	}

	public void setController(Controller controller)
	{
		this.controller = controller;
	}

	/**
	 * The getters return the live components, so reading text or adding listeners acts on exactly
	 * the widgets shown.
	 */
	public JTextField getTxtGenerations()
	{
		return txtGenerations;
	}

	public JTextField getTxtPopulation()
	{
		return txtPopulation;
	}

	public JButton getBtnStartLearning()
	{
		return btnStartLearning;
	}

	public JButton getBtnStopLearning()
	{
		return btnStopLearning;
	}

	public JButton getBtnLearnOnce()
	{
		return btnLearnOnce;
	}

	public JButton getBtnLoadData()
	{
		return btnLoadData;
	}

	public JButton getBtnDeleteData()
	{
		return btnDeleteData;
	}

	public JButton getBtnApplySettings()
	{
		return btnApplySettings;
	}

	/**
	 * Setting text on the returned label changes the display at once, because it is the label
	 * inside panelInfoValues.
	 */
	public JLabel getLblInfoPopulation()
	{
		return lblInfoPopulation;
	}

	public JLabel getLblInfoGenerations()
	{
		return lblInfoGenerations;
	}

	public JLabel getLblInfoShortest()
	{
		return lblInfoShortest;
	}
}

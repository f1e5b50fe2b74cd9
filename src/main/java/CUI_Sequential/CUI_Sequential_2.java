/*
 * Builds a scrolling list over the given data to stand in for another representation. Size,
 * previous location and current index come from infos, and the selectedElemListener entries in
 * addedListeners are registered on a new selectedElemSupport. Each settled selection in the list
 * is sent to those listeners as [int[]{index}, value]. The scroll pane is given explicit bounds,
 * so the container is expected to place its children absolutely.
 */
package CUI_Sequential;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import IndependentInteraction.IndependentInteraction_2;

import selectedElemListener.selectedElemListener_2;
import selectedElemListener.selectedElemSupport;

/**
 * The composed CUI: takes over from a representation that can no longer show its data, and puts
 * a list of the same data in its place.
 */
public class CUI_Sequential_2
{
	IndependentInteraction_2 independentObjectInter;

	public void setIndependentInteraction(IndependentInteraction_2 theInter)
	{
		independentObjectInter=theInter;
	}

	/**
	 * infos is [0] size int[]{w, h}, [1] sizeAdaptation, [2] previous location int[]{x, y},
	 * [3] current element int[]{index}; addedListeners holds ["selectedElemListener", [listener]].
	 */
	public void makeAdaptation(String name,Container container,Vector data,Vector infos,Vector contextInfos,Vector addedListeners,IndependentInteraction_2 inter)
	{
		int[] size=(int[]) infos.elementAt(0);
		int[] location=(int[]) infos.elementAt(2);
		int current=((int[]) infos.elementAt(3))[0];
		final JList list=new JList(data);
		final selectedElemSupport selectedElemSpt=new selectedElemSupport();
		// Each entry is a Vector [name, Vector of arguments]. Only entries named
		// "selectedElemListener" are used, with their first argument cast to
		// selectedElemListener_2; entries with any other name are skipped.
		for(int i=0;i<addedListeners.size();i++)
		{
			Vector added=(Vector) addedListeners.elementAt(i);
			if(added.elementAt(0).equals("selectedElemListener"))
			{
				selectedElemSpt.addselectedElemListener((selectedElemListener_2) ((Vector) added.elementAt(1)).elementAt(0));
			}
		}
		// An index outside the data, such as -1 or data.size(), leaves the list with nothing
		// selected instead of throwing.
		if((current>=0)&&(current<data.size()))
		{
			// The index is selected before the selection listener exists, so restoring the current
			// element reports no click to the listeners.
			list.setSelectedIndex(current);
		}
		list.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				int index=list.getSelectedIndex();
				// Adjusting events from a mouse drag are dropped, so one settled selection gives
				// one report. A cleared selection gives index -1 and is not reported.
				if((!event.getValueIsAdjusting())&&(index>=0))
				{
					Vector selectedElementInfos=new Vector();
					selectedElementInfos.add(new int[]{index});
					selectedElementInfos.add(list.getSelectedValue());
					selectedElemSpt.fireElemClicked(selectedElementInfos);
				}
			}
		});
		JScrollPane scrollPane=new JScrollPane(list);
		scrollPane.setBounds(location[0],location[1],size[0],size[1]);
		container.add(scrollPane);
		// Validating first lets the scroll pane lay out its viewport before scrolling. With no
		// selection the index is -1, and ensureIndexIsVisible then finds no cell bounds and does
		// nothing.
		container.validate();
		list.ensureIndexIsVisible(list.getSelectedIndex());
		container.repaint();
	}
}

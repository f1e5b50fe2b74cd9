/*
 * Keeps selectedElemListener_2 listeners in the order they were added and calls each of them per
 * event. A listener added twice is called twice, and remove drops only its first occurrence.
 */
package selectedElemListener;

import java.util.Vector;

/**
 * Keeps the selectedElemListener_2 listeners of a representation and fires its events to them.
 */
public class selectedElemSupport
{
	Vector listeners=new Vector();

	public synchronized void addselectedElemListener(selectedElemListener_2 sListener)
	{
		listeners.add(sListener);
	}

	public synchronized void removeselectedElemListener(selectedElemListener_2 sListener)
	{
		listeners.remove(sListener);
	}

	public void fireMouseMovingOnElem()
	{
		// Iterating over a clone lets a listener add or remove listeners during the call without
		// disturbing the current round.
		Vector copy=(Vector) listeners.clone();
		for(int i=0;i<copy.size();i++)
		{
			((selectedElemListener_2) copy.elementAt(i)).mouseMovingOnElem();
		}
	}

	public void fireElemClicked(Vector selectedElementInfos)
	{
		Vector copy=(Vector) listeners.clone();
		for(int i=0;i<copy.size();i++)
		{
			((selectedElemListener_2) copy.elementAt(i)).elemClicked(selectedElementInfos);
		}
	}
}
